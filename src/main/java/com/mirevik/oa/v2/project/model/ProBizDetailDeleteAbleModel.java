/*
 * Holds a single editable flag, which is false by default.
 */
package com.mirevik.oa.v2.project.model;

public class ProBizDetailDeleteAbleModel {

    public boolean isCanEdit;
}
