package com.mirevik.oa.v2.activityui.callrecorder.model;

/**
 * A call made through the smart office phone or call assistant and its recording (greenDAO
 * entity, table CALL_RECORD_MODEL). Times: dates from the call log in ms, follow-up date in seconds.
 */
public class CallRecordModel {

    /**
     * Boxed so it can be null before the row is inserted.
     */
    private Long id;
    private long fileId;
    private String data;
    private long size;
    private long dateAdded;
    private long dateModified;
    private String mimeType;
    private int duration;
    private String title;
    private long callLogId;
    private String callLogName;
    private String callLogNumber;
    /**
     * Milliseconds, as read from the call log.
     */
    private long callLogDate;
    private int callLogDuration;
    private long startTime;
    private long endTime;
    private int bizType;
    private String messageId;
    private String contactId;
    private String contactName;
    private String phoneNum;
    private String customerName;
    private String customerId;
    private String saleId;
    private String followId;
    private int visitType;
    private boolean isHangUp;
    private int isDialPad;
    /**
     * Seconds, unlike the call-log dates.
     */
    private long followCreateDate;
    private boolean createdFollow;
    private boolean isUploadCallLength;
    private boolean uploadRecord;
    private boolean hasRecord;
    private boolean hasFoudCallLog;
    private int permissionType;
    private int readRecordTime;
    private long readRecordFirstTime;

    /** The row whose recording is playing in the list (not stored). */
    public transient boolean isPlay;
    /** Upload state shown in the list (not stored): 1 uploading, 2 uploaded, 3 failed. */
    public transient int uploadStatus;

    /**
     * The full constructor greenDAO uses when loading a row. The parameter order must follow the
     * entity's property order, so add or move fields in both places together.
     */
    public CallRecordModel(Long id, long fileId, String data, long size, long dateAdded, long dateModified, String mimeType, int duration, String title, long callLogId, String callLogName, String callLogNumber, long callLogDate, int callLogDuration, long startTime, long endTime, int bizType, String messageId, String contactId, String contactName, String phoneNum, String customerName, String customerId, String saleId, String followId, int visitType, boolean isHangUp, int isDialPad, long followCreateDate, boolean createdFollow, boolean isUploadCallLength, boolean uploadRecord, boolean hasRecord, boolean hasFoudCallLog, int permissionType, int readRecordTime, long readRecordFirstTime) {
        this.id = id;
        this.fileId = fileId;
        this.data = data;
        this.size = size;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.mimeType = mimeType;
        this.duration = duration;
        this.title = title;
        this.callLogId = callLogId;
        this.callLogName = callLogName;
        this.callLogNumber = callLogNumber;
        this.callLogDate = callLogDate;
        this.callLogDuration = callLogDuration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.bizType = bizType;
        this.messageId = messageId;
        this.contactId = contactId;
        this.contactName = contactName;
        this.phoneNum = phoneNum;
        this.customerName = customerName;
        this.customerId = customerId;
        this.saleId = saleId;
        this.followId = followId;
        this.visitType = visitType;
        this.isHangUp = isHangUp;
        this.isDialPad = isDialPad;
        this.followCreateDate = followCreateDate;
        this.createdFollow = createdFollow;
        this.isUploadCallLength = isUploadCallLength;
        this.uploadRecord = uploadRecord;
        this.hasRecord = hasRecord;
        this.hasFoudCallLog = hasFoudCallLog;
        this.permissionType = permissionType;
        this.readRecordTime = readRecordTime;
        this.readRecordFirstTime = readRecordFirstTime;
    }

    /**
     * Needed for building an entity before it has values.
     */
    public CallRecordModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCallLogId() {
        return callLogId;
    }

    public void setCallLogId(long callLogId) {
        this.callLogId = callLogId;
    }

    public String getCallLogName() {
        return callLogName;
    }

    public void setCallLogName(String callLogName) {
        this.callLogName = callLogName;
    }

    public String getCallLogNumber() {
        return callLogNumber;
    }

    public void setCallLogNumber(String callLogNumber) {
        this.callLogNumber = callLogNumber;
    }

    public long getCallLogDate() {
        return callLogDate;
    }

    public void setCallLogDate(long callLogDate) {
        this.callLogDate = callLogDate;
    }

    public int getCallLogDuration() {
        return callLogDuration;
    }

    public void setCallLogDuration(int callLogDuration) {
        this.callLogDuration = callLogDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    /**
     * boolean accessors use the get prefix in this entity. isUploadRecord and isCreatedFollow
     * below are second readers of the same fields.
     */
    public boolean getIsHangUp() {
        return isHangUp;
    }

    public void setIsHangUp(boolean isHangUp) {
        this.isHangUp = isHangUp;
    }

    public int getIsDialPad() {
        return isDialPad;
    }

    public void setIsDialPad(int isDialPad) {
        this.isDialPad = isDialPad;
    }

    public long getFollowCreateDate() {
        return followCreateDate;
    }

    public void setFollowCreateDate(long followCreateDate) {
        this.followCreateDate = followCreateDate;
    }

    public boolean getCreatedFollow() {
        return createdFollow;
    }

    public void setCreatedFollow(boolean createdFollow) {
        this.createdFollow = createdFollow;
    }

    public boolean getIsUploadCallLength() {
        return isUploadCallLength;
    }

    public void setIsUploadCallLength(boolean isUploadCallLength) {
        this.isUploadCallLength = isUploadCallLength;
    }

    public boolean getUploadRecord() {
        return uploadRecord;
    }

    public void setUploadRecord(boolean uploadRecord) {
        this.uploadRecord = uploadRecord;
    }

    public boolean getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public boolean getHasFoudCallLog() {
        return hasFoudCallLog;
    }

    public void setHasFoudCallLog(boolean hasFoudCallLog) {
        this.hasFoudCallLog = hasFoudCallLog;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public int getReadRecordTime() {
        return readRecordTime;
    }

    public void setReadRecordTime(int readRecordTime) {
        this.readRecordTime = readRecordTime;
    }

    public long getReadRecordFirstTime() {
        return readRecordFirstTime;
    }

    public void setReadRecordFirstTime(long readRecordFirstTime) {
        this.readRecordFirstTime = readRecordFirstTime;
    }

    /**
     * Returns the same field as getUploadRecord.
     */
    public boolean isUploadRecord() {
        return uploadRecord;
    }

    /**
     * Returns the same field as getCreatedFollow.
     */
    public boolean isCreatedFollow() {
        return createdFollow;
    }

}
