/*
 * Orders departments by createdAt ascending, returning 1, -1 or 0 from direct comparisons, so
 * large values cannot overflow as a subtraction could.
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.Comparator;

/**
 * 部门按创建日期排序
 */

public class DepartmentCreatTimeComparator implements Comparator<DBDepartment> {

    @Override
    public int compare(DBDepartment lhs, DBDepartment rhs) {
        if (lhs.createdAt > rhs.createdAt) {
            return 1;
        } else if (lhs.createdAt < rhs.createdAt) {
            return -1;
        } else {
            return 0;
        }
    }

}
