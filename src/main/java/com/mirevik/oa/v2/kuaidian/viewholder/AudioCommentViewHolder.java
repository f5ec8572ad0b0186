/*
 * Shows a comment's creator name followed by ": " in a single text view, drawn in one fixed color.
 * instance() inflates the row layout without attaching it to the parent. The constructor binds the
 * view and shows the placeholder " : ", because no comment is set yet. setComment stores the model
 * before it rebuilds the text through getName, so those two steps must stay in that order.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;

public class AudioCommentViewHolder extends CommentVH {

    /**
     * Filled by the generated binding class during ButterKnife.bind in the constructor.
     */
    @BindView(R.id.contentView)
    TextView contentView;

    public static AudioCommentViewHolder instance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.kd_audio_comment_vh, parent, false);
        return new AudioCommentViewHolder(view);
    }

    public AudioCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        contentView.setText(getName());
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
        String name = getName();
        // name.length() also covers the trailing ": ", so for creatorName "ab" the span runs from
        // index 0 to 4 and colors all of "ab: ".
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder("" + name);
        try {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2C9DFC"));
            spanableInfo.setSpan(foregroundColorSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }
        contentView.setText(spanableInfo);
    }

    /**
     * Returns " : " while no comment is bound; a null creatorName yields "null: " through string
     * concatenation.
     */
    public String getName() {
        if (comment == null) {
            return " : ";
        }
        return comment.creatorName + ": ";
    }
}
