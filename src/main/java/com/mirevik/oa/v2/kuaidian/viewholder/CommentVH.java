/*
 * Base cell for one comment row; it holds the comment model and a read-only flag that subclasses
 * read.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;

import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.kuaidian.KDEventDetailActivity;

public class CommentVH extends ReusableCell {
    protected CommentModel comment;
    /**
     * Stays false until setReadOnly is called.
     */
    protected boolean readOnly = false;

    public CommentVH(View itemView) {
        super(itemView);
    }

    public void setComment(CommentModel comment, KDEventDetailActivity.DetailAdapter adapter) {
        this.comment = comment;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
