/*
 * Declares an empty public class with no fields or methods.
 */
package com.mirevik.oa.v2.hotfix;

public class HotFix {
}
