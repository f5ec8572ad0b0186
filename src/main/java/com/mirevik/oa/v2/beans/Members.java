package com.mirevik.oa.v2.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The participants of a task: users and whole departments.
 */
public class Members implements Serializable {
    public ArrayList<OrganizationalMember> users = new ArrayList<>();
    public ArrayList<OrganizationalMember> depts = new ArrayList<>();

    /** Departments first, then users. */
    public ArrayList<OrganizationalMember> getAllData() {
        ArrayList<OrganizationalMember> all = new ArrayList<>();
        if (depts != null) all.addAll(depts);
        if (users != null) all.addAll(users);
        return all;
    }
}
