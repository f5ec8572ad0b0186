/*
 * Declares an enum with no constants, so it has no values.
 */
package com.mirevik.oa.filtermenu3.filter.model;

public enum TimeTypeModel {
  ;
}
