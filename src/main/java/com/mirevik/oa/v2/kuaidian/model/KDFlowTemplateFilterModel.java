/*
 * Filter option for a flow template: the filter value is the template id and the shown name is its
 * title.
 */
package com.mirevik.oa.v2.kuaidian.model;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.io.Serializable;

public class KDFlowTemplateFilterModel implements FilterOption, Serializable {
    public String id;
    public String title;

    @Override
    public String getFilterValue() {
        return id;
    }

    @Override
    public String getFilterName() {
        return title;
    }
}
