/*
 * Nested-list adapter for comments under a follow-up entry. Each row shows the commenter's name
 * and text and links the comment's audio views through setRecordUI. A tap on the audio indicator
 * goes to the AudioPlayCallBack, and a long press on the text goes to the owning FollowUpListView,
 * which is asked to delete that comment by id.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.common.FollowUpListView;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;

import java.util.List;

public class FollowupCommentsAdapter extends NestListViewAdapter<CommentModel> {
    private AudioPlayCallBack audioCb;
    /**
     * List view that hosts these comments; it receives the delete request for a long-pressed
     * comment.
     */
    private FollowUpListView crolView;
    public FollowupCommentsAdapter(int layoutRes, List<CommentModel> data, AudioPlayCallBack cb, FollowUpListView cls) {
        super(layoutRes, data);
        audioCb = cb;
        crolView=cls;
    }

    @Override
    public void onBind(int pos, final CommentModel item, NestViewHolder holder) {
        // The name ends with a colon and a space so that the title reads as the rest of the line.
        holder.setText(R.id.tv_name, item.creatorName + ": ");
        TextView title = (TextView) holder.getView(R.id.tv_title);
        title.setText(item.title);
        final TextView tv_Calls = (TextView) holder.getView(R.id.iv_calls);
        item.setRecordUI((LinearLayout) holder.getView(R.id.layout_audio), tv_Calls,
                (TextView) holder.getView(R.id.tv_audio_length));
        tv_Calls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the comment's audioInfo rather than the comment itself; the first argument
                // is null.
                audioCb.playVoice(null, item.audioInfo, tv_Calls);

            }
        });
        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                crolView.deleteCommentEmbl(item.id);
                // Returning false leaves the long press unconsumed, so Android treats it as not
                // handled.
                return false;
            }
        });
    }

}
