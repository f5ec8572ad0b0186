/*
 * Callback for two-level filters, receiving a list of integer index sets and the list of parent
 * options.
 */
package com.mirevik.oa.filtermenu.callback;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;

import java.util.HashSet;
import java.util.List;

/**
 * 二级菜单筛选的点击回调接口
 */
public interface TwoLevelFilterCallback extends FilterCallback {
      void onSelectTwoLevelOptions(List<HashSet<Integer>> select, List<ParentFilterOption> dataSet);
}
