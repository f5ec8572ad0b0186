/*
 * Holds one static, mutable list of users that the whole app shares.
 */
package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * 描述：可见范围的model
 */
public class CanVisiblePerson {

    public static List<DBUser> canVisiblePersons;
}
