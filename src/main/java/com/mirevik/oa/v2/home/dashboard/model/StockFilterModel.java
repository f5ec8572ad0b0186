/*
 * Holds a filter option with a display name, an id used as its value, and a list of child
 * FilterItem entries. It adapts them to ParentFilterOption so label, value and children come from
 * the same object. FilterItem has the same shape and can hold its own items, so options form a
 * tree of any depth.
 */
package com.mirevik.oa.v2.home.dashboard.model;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;

import java.io.Serializable;
import java.util.ArrayList;

public class StockFilterModel implements Serializable , ParentFilterOption<StockFilterModel.FilterItem> {
    public String name;//"名称",
    public String id;
    /**
     * Null until setSubOptions or a direct assignment fills it, and getSubOptions then returns
     * null.
     */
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
    public ArrayList<FilterItem> getSubOptions() {
        return items;
    }


    @Override
    public ParentFilterOption clone() {
        StockFilterModel stockFilterModel=new StockFilterModel();
        stockFilterModel.id=this.id;
        stockFilterModel.name=this.name;
        return stockFilterModel;
    }

    @Override
    public void setSubOptions(ArrayList<FilterItem> subOptions) {
        this.items=subOptions;
    }

    public static class FilterItem implements ParentFilterOption<FilterItem>,Serializable
    {
        public String name;//"名称",
        public String id;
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

        @Override
        public ParentFilterOption clone() {
            StockFilterModel stockFilterModel=new StockFilterModel();
            stockFilterModel.id=this.id;
            stockFilterModel.name=this.name;
            return stockFilterModel;
        }

        @Override
        public void setSubOptions(ArrayList<FilterItem> subOptions) {
            this.items=subOptions;
        }
    }
}
