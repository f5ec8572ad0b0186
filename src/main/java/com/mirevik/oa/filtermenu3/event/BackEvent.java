/*
 * Event carrying chosen clue tag parameters back, plus the previously selected index lists.
 */
package com.mirevik.oa.filtermenu3.event;

import com.mirevik.oa.v2.clue.model.TagsParam;
import com.mirevik.oa.v2.common.event.CommonEvent;

import java.util.List;

/**
 * 线索筛选标签返回事件
 */
public class BackEvent extends CommonEvent<List<TagsParam>> {

    public List<List<Integer>> selectedPos;// 上一次已选中的 index choose
}
