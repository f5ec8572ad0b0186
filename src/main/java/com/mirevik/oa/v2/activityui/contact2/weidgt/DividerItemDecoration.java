package com.mirevik.oa.v2.activityui.contact2.weidgt;

/**
 * 通讯录列表的分割线，与 indexablelist 的分割线相同
 */
public class DividerItemDecoration extends com.mirevik.oa.indexablelist.widget.DividerItemDecoration {

    /**
     * This adds nothing; both arguments pass straight to the indexablelist decoration.
     */
    public DividerItemDecoration(int dividerColor, int dividerHeight) {
        super(dividerColor, dividerHeight);
    }
}
