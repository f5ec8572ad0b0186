/*
 * Header row above the comment list that shows the total comment count, capped at "99+", and
 * passes taps to the shared callback. Taps on the whole row and taps on the comment button both
 * call callback.onClick, but only while a callback is set and readOnly is false. Only the row tap
 * also records a tracking event. setCounts from the parent class drives the count text and the
 * visibility of the arrow and spacer.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;

public class CommentHeader extends CommentHeaderFooter {

    @BindView(R.id.comment_btn)
    ViewGroup commentBtn;
    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.header_arrow)
    View arrow;
    @BindView(R.id.header_margin)
    View margin;
    @BindView(R.id.comment_icon)
    ImageView mCommentIcon;

    /**
     * Wired by the generated binding with a debouncing listener, so rapid repeated taps on the
     * button are filtered out.
     */
    @OnClick(R.id.comment_btn)
    void onComment() {
        if (callback != null && !readOnly) {
            callback.onClick(CommentHeader.this);
        }
    }

    public static CommentHeader instance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.kd_event_comment_header_vh, parent, false);
        return new CommentHeader(view);
    }

    public CommentHeader(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Runs right after construction, when readOnly still holds its default false, so the icon
        // starts disabled; setReadOnly does not update it later.
        mCommentIcon.setEnabled(readOnly);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null && !readOnly) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_comment);
                    callback.onClick(CommentHeader.this);
                }
            }
        });
    }

    @Override
    public void setTotalCount(int totalCount) {
        super.setTotalCount(totalCount);
        // For example, 100 shows "99+" and 99 shows "99".
        commentCount.setText(totalCount > 99 ? "99+" : String.valueOf(totalCount));
    }

    @Override
    public void setListCount(int listCount) {
        super.setListCount(listCount);
        boolean shown = listCount > 0;
        arrow.setVisibility(shown? View.VISIBLE: View.GONE);
        margin.setVisibility(shown? View.VISIBLE: View.GONE);
    }

}
