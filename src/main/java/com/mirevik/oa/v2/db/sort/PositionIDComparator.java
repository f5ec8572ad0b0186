/*
 * Orders positions by the natural ordering of id; a null id on the left side throws.
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.db.bean.DBPosition;

import java.util.Comparator;

/**
 * 职位按ID比较大小
 */

public class PositionIDComparator implements Comparator<DBPosition> {

    @Override
    public int compare(DBPosition lhs, DBPosition rhs) {
        return lhs.id.compareTo(rhs.id);
    }

}
