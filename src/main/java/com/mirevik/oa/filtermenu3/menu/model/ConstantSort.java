/*
 * String constants asc and desc for sort direction; SortType has source retention, so it is
 * dropped at compile time.
 */
package com.mirevik.oa.filtermenu3.menu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 排序的常量
 *
 */

public class ConstantSort {


    //asc(升)、desc(降)
    public static final String ASC = "asc";
    public static final String DESC = "desc";



    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
    }

}
