package com.mirevik.oa.v2.service.model;

import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GET api/v2/organization/all 的 data：全部部门和全部成员
 */
public class OrganizationModel implements Serializable {

    /**
     * Every nested type is Serializable too, so the whole model serializes in one piece.
     */
    public ArrayList<DBDepartment> departments;
    public ArrayList<OrgUser> users;

    public static class OrgUser implements Serializable {
        public String id;
        public String name;
        public String avatar;
        public String mobile;
        public int gender;
        public String birthDay;
        public String weixinId;
        public String positionName;
        public String shortDeptNames;
        public long createdAt;
        public ArrayList<OrgUserDept> depts;
    }

    public static class OrgUserDept implements Serializable {
        /**
         * A department of the user and the position held there, each as an id and a name.
         */
        public IdName shortDept;
        public IdName shortPosition;
    }

    public static class IdName implements Serializable {
        public String id;
        public String name;
    }
}
