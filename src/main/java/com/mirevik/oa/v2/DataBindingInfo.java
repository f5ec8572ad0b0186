/*
 * Declares an empty class with no fields or methods.
 */
package com.mirevik.oa.v2;

public class DataBindingInfo {}
