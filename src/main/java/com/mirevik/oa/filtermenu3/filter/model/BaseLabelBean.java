/*
 * Contract for items that supply a label name and a label value.
 */
package com.mirevik.oa.filtermenu3.filter.model;

public interface BaseLabelBean {
    public String getLabelName();
    public String getLabelValue();
}
