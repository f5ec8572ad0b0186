/*
 * Orders users by the natural ordering of id; a null left id throws.
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.Comparator;

/**
 * 成员按ID比较大小
 */

public class UserIDComparator implements Comparator<DBUser> {

    @Override
    public int compare(DBUser lhs, DBUser rhs) {
        return lhs.id.compareTo(rhs.id);
    }

}
