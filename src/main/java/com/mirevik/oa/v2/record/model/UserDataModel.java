package com.mirevik.oa.v2.record.model;

/**
 * A usage record kept locally until it is uploaded (greenDAO entity).
 */
public class UserDataModel {
    private Long id;
    private String userId;
    private String type;
    /** Seconds. */
    private long time;

    public UserDataModel(Long id, String userId, String type, long time) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.time = time;
    }

    /**
     * id stays null for a record that is not yet stored.
     */
    public UserDataModel(String userId, String type, long time) {
        this.userId = userId;
        this.type = type;
        this.time = time;
    }

    public UserDataModel() {
    }

    /**
     * Drops the local id. Only user, type and time are uploaded.
     */
    public DataColloctionModel convert2DataColloctionModel() {
        return new DataColloctionModel(userId, type, time);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
