/*
 * Orders departments by the natural ordering of id; a null id on the left side throws.
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.Comparator;

/**
 * 部门按ID比较大小
 */

public class DepartmentIDComparator implements Comparator<DBDepartment> {

    @Override
    public int compare(DBDepartment lhs, DBDepartment rhs) {
        return lhs.id.compareTo(rhs.id);
    }

}
