/*
 * Holds one follow-up record and supplies it through the accessors declared by FollowUp, so code
 * typed against FollowUp reads values that were set here field by field. Most getters return a
 * stored field. The creator id, name and avatar getters fall back to the nested creator object and
 * keep what they copy. The getters from getCustomerAddress onward ignore all state and return
 * fixed values. Setters store the given lists, maps and objects by reference.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.model.LocationModule;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.project.model.CreatorModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements Serializable directly; Java serialization of an instance also writes every list, map
 * and nested model object it references.
 */
public class FollowUpModel extends FollowUp implements Serializable {
    /**
     * Public field read by getCustomerType. It has no setter here, so callers assign it directly,
     * and it stays 0 until they do.
     */
    public int customerType;

    /**
     * Like the other setters, this keeps the reference as given, with no copy or null check. Later
     * changes the caller makes to the same map therefore show through getExtFields.
     */
    public void setExtFields(Map<String, DynamicModel> extFields) {
        this.extFields = extFields;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setRemindAt(long remindAt) {
        this.remindAt = remindAt;
    }

    public void setAtNameAndDepts(String atNameAndDepts) {
        this.atNameAndDepts = atNameAndDepts;
    }

    public void setImgAttachments(ArrayList<Attachment> imgAttachments) {
        this.imgAttachments = imgAttachments;
    }

    private String id;
    private String creatorId;
    private String creatorName;
    /**
     * The creator id, name and avatar getters read from this object only while their own fields
     * are null.
     */
    private CreatorModel creator;
    private String avatar;
    private long createAt;
    private String content;
    private long remindAt;

    @Override
    public ArrayList<Attachment> getImgAttachments() {
        return imgAttachments;
    }

    /**
     * Public, unlike the neighbouring fields. It can be written directly as well as through
     * setImgAttachments, and either way getImgAttachments returns whatever list was stored last.
     */
    public ArrayList<Attachment> imgAttachments;

    private String typeId;
    private String typeName;
    private String contactId;
    private String contactName;
    private String customerId;
    private String customerName;
    private String uuid;
    private String audioUrl;
    private String atNameAndDepts;
    private int audioLength;
    private LocationModule location;
    private String contactPhone;
    private String contactRole;
    /**
     * One field backs two getter/setter pairs, isOverTime/setOverTime and
     * isIsOverTime/setIsOverTime. A value written by either setter is returned by both getters.
     */
    private boolean isOverTime;
    private ArrayList<Attachment> attachments;
    private ArrayList<CommentModel> comments;
    private ArrayList<AudioModel> audioInfo;
    private String salesleadCompanyName;
    private String sealsleadId;

    private Map<String, DynamicModel> extFields;

    @Override
    public Map<String, DynamicModel> getExtFields() {
        return extFields;
    }

    public void setSealsleadId(String sealsleadId) {
        this.sealsleadId = sealsleadId;
    }

    public void setSalesleadCompanyName(String salesleadCompanyName) {
        this.salesleadCompanyName = salesleadCompanyName;
    }

    @Override
    public ArrayList<CommentModel> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentModel> comments) {
        this.comments = comments;
    }

    @Override
    public ArrayList<AudioModel> getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(ArrayList<AudioModel> audioInfo) {
        this.audioInfo = audioInfo;
    }

    @Override
    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    @Override
    public boolean isOverTime() {
        return isOverTime;
    }

    public boolean isIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(boolean isOverTime) {
        this.isOverTime = isOverTime;
    }

    public void setOverTime(boolean isOverTime) {
        this.isOverTime = isOverTime;
    }

    @Override
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String getContactRole() {
        return contactRole;
    }

    public void setContactRole(String contactRole) {
        this.contactRole = contactRole;
    }

    @Override
    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    @Override
    public LocationModule getLocation() {
        return location;
    }

    public void setLocation(LocationModule location) {
        this.location = location;
    }

    @Override
    public String getAtNameAndDepts() {
        return atNameAndDepts;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getCreatorId() {
        // Fills creatorId from creator on a read where it is null, and keeps the copy. A later
        // change to creator is therefore not seen. If creator.getId() gives null, the copy is
        // tried again on the next call. Example: creatorId null and creator id "u1" returns "u1"
        // and stores it.
        if (creatorId == null && null != creator) {
            creatorId = creator.getId();
        }
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public String getCreatorName() {
        // Uses the same one-time fallback as getCreatorId, copying creator.getName(). Calling
        // setCreatorName(null) makes the next read fall back to creator again.
        if (creatorName == null && null != creator) {
            creatorName = creator.getName();
        }
        return creatorName;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getSealsleadId() {
        return sealsleadId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @Override
    public String getAvatar() {
        // Uses the same lazy copy for the avatar. With both avatar and creator null the result is
        // null.
        if (avatar == null && null != creator) {
            avatar = creator.getAvatar();
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public long getCreateAt() {
        return createAt;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getRemindAt() {
        return remindAt;
    }

    @Override
    public int getCustomerType() {
        return customerType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String getSalesleadCompanyName() {
        return salesleadCompanyName;
    }
    @Override
    public String toString() {
        // Prints the raw fields instead of calling the getters. A creator id, name or avatar known
        // only through creator shows null until one of those fallback getters has copied it.
        // customerId, customerName, customerType, creator and extFields are not printed.
        return "FollowUpModel{" +
                "id='" + id + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", sealsleadId='" + sealsleadId + '\'' +
                ", salesleadCompanyName='" + salesleadCompanyName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", createAt=" + createAt +
                ", content='" + content + '\'' +
                ", remindAt=" + remindAt +
                ", typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                ", contactId='" + contactId + '\'' +
                ", contactName='" + contactName + '\'' +
                ", uuid='" + uuid + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", atNameAndDepts='" + atNameAndDepts + '\'' +
                ", audioLength=" + audioLength +
                ", location=" + location +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactRole='" + contactRole + '\'' +
                ", isOverTime=" + isOverTime +
                ", attachments=" + attachments +
                ", imgAttachments=" + imgAttachments +
                ", comments=" + comments +
                ", audioInfo=" + audioInfo +
                '}';
    }

    /**
     * From here to the end, each override ignores instance state and returns a fixed null, 0,
     * false, -1 or 1. Setting fields on this object never changes what these methods report.
     */
    @Override
    public String getCustomerAddress() {
        return null;
    }

    @Override
    public long getEndTime() {
        return 0;
    }

    @Override
    public String getFollowRemindId() {
        return null;
    }

    @Override
    public int getFollowType() {
        return 0;
    }

    @Override
    public boolean getHiddenContact() {
        return false;
    }

    @Override
    public boolean getHiddenSaleactivity() {
        return false;
    }

    @Override
    public String getOffset() {
        return null;
    }

    @Override
    public String getRemindCreatorName() {
        return null;
    }

    @Override
    public String getRemindUserName() {
        return null;
    }

    @Override
    public int getStatusType() {
        // Fixed at -1, while getFollowType returns 0 and getVisitType returns 1. Any branch a
        // caller makes on these values takes the same path for every instance of this class.
        return -1;
    }

    @Override
    public int getVisitType() {
        return 1;
    }

    @Override
    public boolean isRemark() {
        return false;
    }

}
