/*
 * Holds a label filter's display state: the expanded flag, the selected option positions, and the
 * options, typed as filtermenu.menu's FilterOption rather than this package's interface.
 */
package com.mirevik.oa.filtermenu3.filter.model;

import java.util.List;

public class LableFilterViewStatusModel {
   public boolean isExpand=false;
   public List<Integer> selectedPos;
   public List<com.mirevik.oa.filtermenu.menu.FilterOption> options;
   public LableFilterViewStatusModel(){}
    public LableFilterViewStatusModel(boolean isExpand, List<Integer> selectedPos, List<com.mirevik.oa.filtermenu.menu.FilterOption> options) {
        this.isExpand = isExpand;
        this.selectedPos = selectedPos;
        this.options = options;
    }
}
