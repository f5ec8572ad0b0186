/*
 * Orders departments by sort letter, then pinyin: "@" sorts before everything and "#" after
 * everything, two "@" or two "#" tie, and every other pair compares by pinyin(). For example, "@"
 * against "#" returns -1 from the second branch.
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.Comparator;

/**
 * 部门按汉语拼音排序
 */

public class DepartmentPinyinComparator implements Comparator<DBDepartment> {

    @Override
    public int compare(DBDepartment lhs, DBDepartment rhs) {
        if (("@".equals(lhs.getSortLetter()) && "@".equals(rhs.getSortLetter()))
                || ("#".equals(lhs.getSortLetter()) && "#".equals(rhs.getSortLetter()))) {
            return 0;
        } else if ("@".equals(lhs.getSortLetter())
                || "#".equals(rhs.getSortLetter())) {
            return -1;
        } else if ("#".equals(lhs.getSortLetter())
                || "@".equals(rhs.getSortLetter())) {
            return 1;
        } else {
            return lhs.pinyin().compareTo(rhs.pinyin());
        }
    }

}
