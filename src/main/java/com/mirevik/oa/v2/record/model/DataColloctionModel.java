package com.mirevik.oa.v2.record.model;

import java.io.Serializable;

/**
 * One usage record as uploaded: who, what ("launch") and when (seconds).
 */
public class DataColloctionModel implements Serializable {
    public String userId;
    public String type;
    public long time;

    /**
     * time is in seconds, copied unchanged from UserDataModel.
     */
    public DataColloctionModel(String userId, String type, long time) {
        this.userId = userId;
        this.type = type;
        this.time = time;
    }
}
