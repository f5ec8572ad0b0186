package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点详情：节点本身加上创建人、可见人员、评论和附件
 */
public class NodeDetailModel extends NodeModel {
    public CreatorModel creator;
    private ArrayList<UserModel> users = new ArrayList<>();
    private ArrayList<CommentModel> comments = new ArrayList<>();
    private ArrayList<ProAttachmentModel> attachments = new ArrayList<>();

    public CreatorModel getCreator() {
        return creator;
    }

    /**
     * Never returns null. If deserialization nulled the list, it is replaced by an empty list that
     * callers may add to.
     */
    public List<UserModel> getUsers() {
        if (users == null) {
            users = new ArrayList<>();
        }
        return users;
    }

    /**
     * Same null rule as getUsers.
     */
    public List<CommentModel> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    /**
     * 节点的全部附件，录音（wav）也在其中，由 ProAttachmentModel 的类型区分
     */
    public List<ProAttachmentModel> getAttachmentWithAudio() {
        return attachments;
    }
}
