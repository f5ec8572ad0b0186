package com.mirevik.oa.v2.customview.base.entity;

/**
 * 多类型列表的条目，getItemType 决定使用的布局
 */
public interface MultiItemEntity {
    /**
     * Items returning the same value are drawn with the same layout.
     */
    int getItemType();
}
