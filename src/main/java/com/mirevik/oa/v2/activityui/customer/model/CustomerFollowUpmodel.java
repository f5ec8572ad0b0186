/*
 * Holds one follow-up record of a customer visit and serves it through the FollowUp contract,
 * mostly by returning fields as stored. Several getters pick between two sources: creator id, name
 * and avatar fall back to the nested creator when the flat field is empty. The creation time
 * prefers createdAt over createAt, the contact phone prefers mobile, and the contact name prefers
 * salesleadName. When visitType is 1, the location is rebuilt from the position and gpsInfo
 * strings instead of the stored location object. The remind-related string getters turn null into
 * an empty string, while the other getters pass null through.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import android.text.TextUtils;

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
 * 客户拜访跟进记录
 */

public class CustomerFollowUpmodel extends FollowUp implements Serializable {

    private String id;//跟进记录ID
    private String companyId;//账户ID
    private String creatorId;
    private String customerId;//客户ID
    private String customerName;//客户名称
    private String avatar;//创建人头像
    private String uuid;//GUID
    private CreatorModel creator;//创建人信息
    private String creatorName;//创建人名字
    private String mobile;//手机号码
    /**
     * Read by getCreateAt only when createdAt is 0; the two fields have separate setters and
     * nothing keeps them in step.
     */
    private long createAt;//跟进记录创建时间
    private long createdAt;//跟进记录创建时间
    private String content;//文字说明
    private LocationModule location;//坐标信息
    private String typeId;//拜访记录类型ID
    private String typeName;//拜访记录类型名
    private String contactName;//联系人名字
    private String contactId;//联系人Id
    private String contactRoleId;//联系人角色ID
    private String contactRole;//联系人角色
    private String contactPhone;//联系人电话
    private String sealsleadId;//机会id
    private int customerType;//客户类型
    private String atNameAndDepts;//@姓名和部门
    private String address;//拜访记录地址
    private String position;//位置地址
    private String gpsInfo;//坐标信息

    /**
     * Returned unchanged by both getOffset and getDistance; offsetDistance below is set on its own
     * and is not derived from this string.
     */
    private String distance;//当前位置距离跟进记录位置距离
    private double offsetDistance;//当前位置距离跟进记录位置距离整数
    private boolean isSync; //表示是否已同步数据
    private boolean hiddenContact;
    private boolean hiddenSaleactivity;

    /**
     * When non-null, even if empty, this replaces contactName in getContactName.
     */
    private String salesleadName;//机会名称
    private String salesleadCompanyName;//机会公司名称
    /**
     * Starts at -1, so a record whose status was never set reads -1 from getStatusType rather than
     * 0.
     */
    private int statusType = -1;//客户拜访状态

    private int extUpdateAt;
    /**
     * Both attachment lists start empty, but their setters accept null and their getters return
     * the field unchanged, so a caller can still receive null after a set.
     */
    private ArrayList<Attachment> imgAttachments = new ArrayList<>();//图片附件
    private ArrayList<Attachment> attachments = new ArrayList<>();//用于保存附件

    /**
     * Has no initializer, so getAtUserIds returns null until setAtUserIds is called.
     */
    private ArrayList<String> atUserIds;//选择@用户Id

    /**
     * Starts empty; getComments rebuilds it if setComments stored null.
     */
    private ArrayList<CommentModel> comments = new ArrayList<>();//评论

    private int audioLength;//录音时长
    private String audioUrl;//录音地址

    /**
     * Starts empty, but getAudioInfo has no null guard, so setAudioInfo(null) makes the getter
     * return null.
     */
    private ArrayList<AudioModel> audioInfo = new ArrayList<>();//录音
    private boolean isRemark;//是否是批注

    /**
     * Kept as an int, while the creation and end times are longs.
     */
    private int updatedAt;//更新时间
    /**
     * The value 1 makes getLocation build a fresh location from position and gpsInfo; any other
     * value returns the stored location field.
     */
    private int visitType;
    private String followRemindId;//跟进提醒ID

    private long endTime;//结束时间

    private String remindUserName;
    private String remindCreatorName;
    private long remindAt;

    /**
     * Null until setExtFields is called; getExtFields returns whatever map was stored, without
     * copying it.
     */
    private Map<String,DynamicModel> extFields;//拓展字段

    @Override
    public boolean getHiddenContact() {
        return hiddenContact;
    }

    @Override
    public boolean getHiddenSaleactivity() {
        return hiddenSaleactivity;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRemindUserName(String remindUserName) {
        this.remindUserName = remindUserName;
    }

    public void setRemindCreatorName(String remindCreatorName) {
        this.remindCreatorName = remindCreatorName;
    }

    /**
     * Null becomes an empty string here, as it does in getRemindUserName and getRemindCreatorName,
     * so callers can compare these three without a null check.
     */
    @Override
    public String getFollowRemindId() {
        return followRemindId == null ? "" : followRemindId;
    }


    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getRemindUserName() {
        return remindUserName == null ? "" : remindUserName;
    }

    @Override
    public String getRemindCreatorName() {
        return remindCreatorName == null ? "" : remindCreatorName;
    }

    @Override
    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setSalesleadCompanyName(String salesleadCompanyName) {
        this.salesleadCompanyName = salesleadCompanyName;
    }

    public String getSalesleadName() {
        return salesleadName;
    }

    public void setSalesleadName(String salesleadName) {
        this.salesleadName = salesleadName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSealsleadId(String sealsleadId) {
        this.sealsleadId = sealsleadId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * The getter is isRemark and the setter is setRemark, both backed by the isRemark field.
     */
    @Override
    public boolean isRemark() {
        return isRemark;
    }

    public void setRemark(boolean remark) {
        isRemark = remark;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * An empty flat id, whether null or "", defers to the nested creator; for example creatorId ""
     * with a creator whose id is "u1" returns "u1". The result is "" only when no creator is
     * attached.
     */
    @Override
    public String getCreatorId() {
        if (TextUtils.isEmpty(creatorId)) {
            return creator == null ? "" : creator.getId();
        } else {
            return creatorId;
        }
    }

    /**
     * Returns the same address field as getAddress.
     */
    @Override
    public String getCustomerAddress() {
        return address;
    }

    /**
     * Uses the same fallback as getCreatorId: a non-empty creatorName wins, otherwise the
     * creator's name is used, or "" when there is no creator.
     */
    @Override
    public String getCreatorName() {
        if (TextUtils.isEmpty(creatorName)) {
            return creator == null ? "" : creator.getName();
        } else {
            return creatorName;
        }
    }

    /**
     * Returns the distance string; the numeric offsetDistance is not consulted.
     */
    @Override
    public String getOffset() {
        return distance;
    }
    public void setId(String id) {
        this.id = id;
    }


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    @Override
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }


    @Override
    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getSealsleadId() {
        return sealsleadId;
    }

    /**
     * Same fallback as the id and name getters, but with no creator it returns null rather than
     * "".
     */
    @Override
    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return creator == null ? null : creator.getAvatar();
        } else {
            return avatar;
        }
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public CreatorModel getCreator() {
        return creator;
    }

    public void setCreator(CreatorModel creator) {
        this.creator = creator;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw createdAt field, which may be 0; getCreateAt applies the fallback to
     * createAt.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public LocationModule getLocation() {
        // Only visitType 1 uses the flat position and gpsInfo strings, and the module is created
        // anew on each call, so edits to the returned object are not kept.
        if (visitType == 1) {
            LocationModule locationModule = new LocationModule();
            locationModule.addr = position;
            if (!TextUtils.isEmpty(gpsInfo)) {
                // gpsInfo must contain a comma, because strings[1] is read unconditionally. The
                // parts are swapped, so for "120.1,30.2" loc becomes {"30.2", "120.1"}, with
                // latitude first and longitude second.
                String[] strings = gpsInfo.split(",");//经度在前 纬度在后
                String[] loc = new String[2];
                loc[0] = strings[1];
                loc[1] = strings[0];
                locationModule.loc = loc;
            }
            // When gpsInfo is empty, the module carries only the address and loc is left as
            // LocationModule sets it.
            return locationModule;
        } else {
            return location;
        }
    }

    @Override
    public String getSalesleadCompanyName() {
        return salesleadCompanyName;
    }

    public void setLocation(LocationModule location) {
        this.location = location;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    /**
     * createdAt wins unless it is 0; for example, createdAt 0 and createAt 1000 gives 1000, while
     * createdAt 2000 and createAt 1000 gives 2000.
     */
    @Override
    public long getCreateAt() {
        return createdAt == 0 ? createAt : createdAt;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Only null is checked, so a record with salesleadName "" shows an empty contact name even
     * when contactName is set; with salesleadName null and contactName "Li", the result is "Li".
     */
    @Override
    public String getContactName() {
        return salesleadName == null ? contactName : salesleadName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGpsInfo() {
        return gpsInfo;
    }

    public void setGpsInfo(String gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getOffsetDistance() {
        return offsetDistance;
    }

    public void setOffsetDistance(double offsetDistance) {
        this.offsetDistance = offsetDistance;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public int getExtUpdateAt() {
        return extUpdateAt;
    }

    public void setExtUpdateAt(int extUpdateAt) {
        this.extUpdateAt = extUpdateAt;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    @Override
    public String getAtNameAndDepts() {
        return atNameAndDepts;
    }

    public void setAtNameAndDepts(String atNameAndDepts) {
        this.atNameAndDepts = atNameAndDepts;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    /**
     * Unlike getContactName, this checks emptiness, so a mobile of "" falls through to
     * contactPhone; a mobile of "138" is returned even when contactPhone is set.
     */
    @Override
    public String getContactPhone() {
        return TextUtils.isEmpty(mobile) ? contactPhone : mobile;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactRoleId() {
        return contactRoleId;
    }

    public void setContactRoleId(String contactRoleId) {
        this.contactRoleId = contactRoleId;
    }


    @Override
    public String getContactRole() {
        return contactRole;
    }

    public void setContactRole(String contactRole) {
        this.contactRole = contactRole;
    }

    @Override
    public Map<String, DynamicModel> getExtFields() {
        return extFields;
    }

    public void setExtFields(Map<String, DynamicModel> extFields) {
        this.extFields = extFields;
    }

    @Override
    public long getRemindAt() {
        return remindAt;
    }

    public void setRemindAt(long remindAt) {
        this.remindAt = remindAt;
    }


    @Override
    public ArrayList<Attachment> getImgAttachments() {
        return imgAttachments;
    }

    public void setImgAttachments(ArrayList<Attachment> imgAttachments) {
        this.imgAttachments = imgAttachments;
    }

    @Override
    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<String> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(ArrayList<String> atUserIds) {
        this.atUserIds = atUserIds;
    }

    /**
     * Rebuilds the list lazily after setComments(null), so callers always get a list they can add
     * to; the 10 is only the initial capacity.
     */
    @Override
    public ArrayList<CommentModel> getComments() {
        if (comments == null)
            this.comments = new ArrayList<>(10);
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

    /**
     * Always 0 for this type, whatever the fields hold.
     */
    @Override
    public int getFollowType() {
        return 0;
    }

    /**
     * Always false for this type; no time field is checked.
     */
    @Override
    public boolean isOverTime() {
        return false;
    }
}
