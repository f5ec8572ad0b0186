/*
 * Filter choice exposed as two strings, a name and a value.
 */
package com.mirevik.oa.filtermenu.menu;

public interface FilterOption {
    String getFilterName();

    String getFilterValue();
}
