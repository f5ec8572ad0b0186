/*
 * Supplies a fixed list of departments as the data set of a filter menu. The constructor copies
 * the given list, so later changes to the caller's list are not seen. getDataSet returns that copy
 * itself, not a new one.
 */
package com.mirevik.oa.contactpicker.filtermenu;

import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OrgDataProvider extends DataSetProvider<List<DBDepartment>> {
    List<DBDepartment> dataSet = new ArrayList<>();

    public OrgDataProvider(ArrayList<DBDepartment> departments) {
        this.dataSet = new ArrayList<>(departments);
    }

    HashSet<Integer> defaultSelect = new HashSet<Integer>() {
        {
            add(0);
        }
    };

    @Override
    public List<DBDepartment> getDataSet() {
        return dataSet;
    }
}
