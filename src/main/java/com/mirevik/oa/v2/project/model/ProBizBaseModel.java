/*
 * Abstract serializable base that requires each subclass to supply a business id and a display
 * name.
 */
package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

public abstract class ProBizBaseModel implements Serializable {

    public abstract String getBizId();

    public abstract String getBizName();
}
