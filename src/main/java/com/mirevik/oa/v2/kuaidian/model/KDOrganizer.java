package com.mirevik.oa.v2.kuaidian.model;

import java.io.Serializable;

/**
 * 流程组织者（id、姓名）
 */
public class KDOrganizer implements Serializable {
    public String id;
    public String name;

    public String getOrganizerId() {
        return id;
    }

    public String getOrganizerName() {
        return name;
    }
}
