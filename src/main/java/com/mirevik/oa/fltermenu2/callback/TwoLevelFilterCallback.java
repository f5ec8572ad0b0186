/*
 * Reports a two-level choice as lists of selected index sets and parent options.
 */
package com.mirevik.oa.fltermenu2.callback;

import com.mirevik.oa.fltermenu2.menu.ParentFilterOption;

import java.util.HashSet;
import java.util.List;

public interface TwoLevelFilterCallback extends FilterCallback {
    void onSelectTwoLevelOptions(List<HashSet<Integer>> selectedPositions, List<ParentFilterOption> positionOptions);
}
