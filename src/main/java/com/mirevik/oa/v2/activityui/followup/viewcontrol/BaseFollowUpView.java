/*
 * Callbacks shared by the follow-up view contracts; the detail presenter calls rushListData after
 * a comment is deleted and commentSuccessEmbl with the returned CommentModel after a comment
 * request.
 */
package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;

public interface BaseFollowUpView {

    void rushListData(NestListView list,int post);

    void commentSuccessEmbl(CommentModel comment);

    void deleteCommentEmbl(NestListView list,int post,String commentId);

    void commentEmbl(FollowUp item);


}
