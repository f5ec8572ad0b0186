/*
 * A filter option that also owns a replaceable list of child options.
 */
package com.mirevik.oa.fltermenu2.menu;

import java.util.ArrayList;

public interface ParentFilterOption<T extends FilterOption> extends FilterOption {

    ArrayList<T> getSubOptions();

    void setSubOptions(ArrayList<T> options);

    ParentFilterOption clone();

}
