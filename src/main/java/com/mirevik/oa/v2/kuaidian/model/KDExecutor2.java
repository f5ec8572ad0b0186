package com.mirevik.oa.v2.kuaidian.model;

import java.io.Serializable;

/**
 * 事件执行人（id、姓名）
 */
public class KDExecutor2 implements Serializable {
    public String id;
    public String name;

    public String getExecutorId() {
        return id;
    }

    public String getExecutorName() {
        return name;
    }
}
