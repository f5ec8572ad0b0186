/*
 * A filter option that pairs a time field with a sort order. Its value joins both keys with a
 * space, and its name joins both display values the same way.
 */
package com.mirevik.oa.v2.common.filter;

import com.mirevik.oa.filtermenu.menu.FilterOption;

public class TimeFilterModel implements FilterOption {

    private FilterByTime time;
    private SortOrder order;
    private boolean isSelected;

    public TimeFilterModel(FilterByTime time, SortOrder order) {
        this.time = time;
        this.order = order;
    }

    @Override
    public String getFilterValue() {
        // The constructor does not check time or order for null, so a null one makes both getters
        // throw.
        return time.getKey() + " " + order.getKey();
    }

    @Override
    public String getFilterName() {
        return time.getValue() + " " + order.getValue();
    }

}
