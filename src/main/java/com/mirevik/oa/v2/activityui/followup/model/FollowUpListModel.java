package com.mirevik.oa.v2.activityui.followup.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 跟进详情（api/v2/saleactivity/detail 的 data）
 */
public class FollowUpListModel extends FollowUp implements Serializable {

    public String id;
    public String customerId;
    public String customerName;
    public int customerType;
    public String sealsleadId;
    public String salesleadCompanyName;
    public Creator creator;
    public String creatorId;
    public String creatorName;
    public String avatar;
    public long createdAt;
    public String content;
    public String typeId;
    public String typeName;
    public int visitType;
    public String contactId;
    public String contactName;
    public String contactRole;
    public String contactPhone;
    public String mobile;
    public String atNameAndDepts;
    public String address;
    public String distance;
    public LocationModule location;
    public boolean hiddenContact;
    public boolean hiddenSaleactivity;
    public boolean isRemark;
    /**
     * The default of -1 marks a reply that carries no statusType.
     */
    public int statusType = -1;
    public String followRemindId;
    public long remindAt;
    public long endTime;
    public String remindUserName;
    public String remindCreatorName;
    public int audioLength;
    public String audioUrl;
    /**
     * The lists start empty, but a null assigned later is passed on by every getter except
     * getComments, which replaces it with an empty list.
     */
    public ArrayList<AudioModel> audioInfo = new ArrayList<>();
    public ArrayList<Attachment> imgAttachments = new ArrayList<>();
    public ArrayList<Attachment> attachments = new ArrayList<>();
    public ArrayList<CommentModel> comments = new ArrayList<>();
    public Map<String, DynamicModel> extFields;

    /**
     * The nested creator is the fallback when the flat creatorId, creatorName or avatar is empty.
     */
    public static class Creator implements Serializable {
        public String id;
        public String name;
        public String avatar;
    }

    @Override
    public boolean isOverTime() {
        return false;
    }

    @Override
    public boolean isRemark() {
        return isRemark;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getFollowType() {
        return 0;
    }

    @Override
    public int getVisitType() {
        return visitType;
    }

    @Override
    public int getCustomerType() {
        return customerType;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getContactRole() {
        return contactRole;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getSealsleadId() {
        return sealsleadId;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getRemindUserName() {
        // The remind names and followRemindId never return null: a missing value becomes "".
        return remindUserName == null ? "" : remindUserName;
    }

    @Override
    public String getRemindCreatorName() {
        return remindCreatorName == null ? "" : remindCreatorName;
    }

    @Override
    public String getCustomerAddress() {
        return address;
    }

    @Override
    public int getStatusType() {
        return statusType;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public int getAudioLength() {
        return audioLength;
    }

    @Override
    public ArrayList<AudioModel> getAudioInfo() {
        return audioInfo;
    }

    @Override
    public String getAtNameAndDepts() {
        return atNameAndDepts;
    }

    @Override
    public boolean getHiddenSaleactivity() {
        return hiddenSaleactivity;
    }

    @Override
    public String getFollowRemindId() {
        return followRemindId == null ? "" : followRemindId;
    }

    @Override
    public ArrayList<CommentModel> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    @Override
    public long getRemindAt() {
        return remindAt;
    }

    @Override
    public long getCreateAt() {
        return createdAt;
    }

    @Override
    public ArrayList<Attachment> getImgAttachments() {
        return imgAttachments;
    }

    @Override
    public String getAvatar() {
        // Unlike getCreatorName, this can return null. An empty avatar with no creator gives null,
        // not "".
        if (TextUtils.isEmpty(avatar)) {
            return creator == null ? null : creator.avatar;
        }
        return avatar;
    }

    @Override
    public boolean getHiddenContact() {
        return hiddenContact;
    }

    @Override
    public String getSalesleadCompanyName() {
        return salesleadCompanyName;
    }

    @Override
    public LocationModule getLocation() {
        return location;
    }

    @Override
    public String getOffset() {
        // The distance string is returned as is, with no parsing.
        return distance;
    }

    @Override
    public String getCreatorName() {
        if (TextUtils.isEmpty(creatorName)) {
            return creator == null ? "" : creator.name;
        }
        return creatorName;
    }

    @Override
    public String getCreatorId() {
        if (TextUtils.isEmpty(creatorId)) {
            return creator == null ? "" : creator.id;
        }
        return creatorId;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getContactPhone() {
        // mobile wins over contactPhone. When mobile is empty, contactPhone is returned even if it
        // is null.
        return TextUtils.isEmpty(mobile) ? contactPhone : mobile;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Map<String, DynamicModel> getExtFields() {
        return extFields;
    }

    @Override
    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }
}
