/*
 * Filter menu data for clues. A parent option with an id and name holds a list of FilterItem
 * children. Both levels report the id as the filter value and the name as the filter name through
 * ParentFilterOption. FilterItem also serves as a label through BaseLabelBean, and its toString
 * returns the name. One shared static ALL item is built once, when the class loads.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu3.filter.model.BaseLabelBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClueFilterModel implements Serializable, ParentFilterOption<ClueFilterModel.FilterItem> {
    public String id;
    public String name;

    public ArrayList<FilterItem> items;

    public static FilterItem ALL;

    static {
        // 作为全部
        ALL = new ClueFilterModel.FilterItem();
        ALL.id = "";
        ALL.name = "全部";
    }

    @Override
    public ArrayList<FilterItem> getSubOptions() {
        return items;
    }

    /**
     * Copies only id and name, so the clone's items stay null and its sub-options must be set
     * again with setSubOptions.
     */
    @Override
    public ParentFilterOption clone() {
        ClueFilterModel temp = new ClueFilterModel();
        temp.id = id;
        temp.name = name;
        return temp;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show
     * through getSubOptions.
     */
    @Override
    public void setSubOptions(ArrayList<FilterItem> items) {
        this.items = items;
    }

    @Override
    public String getFilterValue() {
        return id;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    /**
     * Child option that can nest further FilterItems through its own items. It returns the same id
     * as both its filter value and its label value, and the same name as both its filter name and
     * its label name.
     */
    public static class FilterItem implements ParentFilterOption<FilterItem>, Serializable , BaseLabelBean {
        public String id;
        public String name;

        public ArrayList<FilterItem> items;

        @Override
        public String getFilterValue() {
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public ArrayList<FilterItem> getSubOptions() {
            return items;
        }

        /**
         * As with the parent clone, only id and name are copied and items is left null.
         */
        @Override
        public ParentFilterOption clone() {
            FilterItem temp = new FilterItem();
            temp.id = id;
            temp.name = name;
            return temp;
        }

        @Override
        public void setSubOptions(ArrayList<FilterItem> items) {
            this.items = items;
        }

        @Override
        public String getLabelName() {
            return name;
        }

        @Override
        public String getLabelValue() {
            return id;
        }

    }
}
