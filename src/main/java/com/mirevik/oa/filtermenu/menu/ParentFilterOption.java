/*
 * Option that owns a replaceable list of sub-options of type T and can be cloned.
 */
package com.mirevik.oa.filtermenu.menu;

import java.util.ArrayList;

public interface ParentFilterOption<T extends FilterOption> extends FilterOption{
    ArrayList<T> getSubOptions();

    void setSubOptions(ArrayList<T> subOptions);
    ParentFilterOption clone();
}
