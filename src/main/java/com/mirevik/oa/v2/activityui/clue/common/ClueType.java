package com.mirevik.oa.v2.activityui.clue.common;

/**
 * 线索列表的范围
 */
public enum ClueType {
    /**
     * This is the only scope. It is also the default when a caller passes no "type".
     */
    MY_CLUE
}
