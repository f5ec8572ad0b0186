package com.mirevik.oa.contactpicker.model.result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选人结果：部门和人员
 */
public class StaffMemberCollection implements Serializable {

    public ArrayList<StaffMember> depts = new ArrayList<>();
    public ArrayList<StaffMember> users = new ArrayList<>();

    /**
     * Departments and users are counted together with no de-duplication. For example, 2
     * departments and 3 users give 5.
     */
    public int getAllMemberNum() {
        return depts.size() + users.size();
    }

    /**
     * 部门和人员的名字，以顿号分隔，如 "销售部、张明"
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (StaffMember member : depts) {
            // The separator goes only between names, so an empty result gives "". A null name is
            // appended as "null".
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(member.name);
        }
        for (StaffMember member : users) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(member.name);
        }
        return builder.toString();
    }
}
