/*
 * Shows one comment as its creator's name in blue followed by the comment title. It lets the
 * creator delete the comment with a long press unless readOnly is set. It uses the comment and
 * readOnly fields inherited from CommentVH.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.kuaidian.KDEventDetailActivity;

public class TextCommentViewHolder extends CommentVH {

    TextView contentView;


    public static TextCommentViewHolder instance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kd_text_comment_vh, parent, false);
        return new TextCommentViewHolder(view);
    }

    public TextCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setComment(CommentModel comment, KDEventDetailActivity.DetailAdapter adapter) {

        // The else branch clears the listener so that a recycled holder cannot delete a comment
        // written by someone else.
        if (UserManager.getInstance().getUser().id.equals(comment.creatorId) && !readOnly) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Removal goes through the detail adapter, and the handler consumes the long
                    // press.
                    adapter.removeComment(comment);
                    return true;
                }
            });
        } else {
            itemView.setOnLongClickListener(null);
        }

        // comment must be assigned before getName and getComment, which read it.
        this.comment = comment;
        String name = this.getName();
        String c = this.getComment();
        SpannableStringBuilder builder = new SpannableStringBuilder(name + c);

        try {
            // The span covers the whole name part including ": "; for example, creator "Li" gives
            // "Li: ", whose first four characters are blue.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2C9DFC")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        this.contentView.setText(builder);
    }

    public String getName() {
        if (comment == null) {
            // With no comment, the name part is just the separator.
            return " : ";
        }
        return comment.creatorName + ": ";
    }

    public String getComment() {
        if (comment == null) {
            return "";
        }
        return comment.title;
    }
}
