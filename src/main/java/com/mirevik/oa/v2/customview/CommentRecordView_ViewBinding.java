/*
 * Assigns CommentRecordView's voice icon, comment box and send button by resource id from a root
 * view, and clears them again on unbind.
 */
package com.mirevik.oa.v2.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CommentRecordView_ViewBinding implements Unbinder {
    private CommentRecordView target;

    public CommentRecordView_ViewBinding(CommentRecordView target) {
        // The view itself serves as the root that the ids are looked up in.
        this(target, target);
    }

    public CommentRecordView_ViewBinding(CommentRecordView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has a different type; the
        // field-name string is used in that error.
        target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
        target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'mTvSendMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentRecordView target = this.target;
        // unbind may run only once, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVoice = null;
        target.mEtComment = null;
        target.mTvSendMessage = null;
    }
}
