/*
 * Holds shared state for the comment header and footer rows: the total and visible counts, a
 * read-only flag and a click callback. setCounts calls both setters, so subclass overrides run and
 * update their views.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;

public class CommentHeaderFooter extends ReusableCell {
    public HeaderFooterCallback callback;
    protected int totalCount;
    protected int listCount;
    /**
     * Stays false until setReadOnly(true) is called, so until then clicks reach the callback.
     */
    protected boolean readOnly = false;

    public CommentHeaderFooter(View itemView) {
        super(itemView);
    }

    // 表示评论的总数
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    // 表示当前可见的评论列表
    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public void setCounts(int totalCount, int listCount) {
        setTotalCount(totalCount);
        setListCount(listCount);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public interface HeaderFooterCallback {
        void onClick(CommentHeaderFooter headerFooter);
    }
}
