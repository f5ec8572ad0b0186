package com.mirevik.oa.v2.beans;

import com.mirevik.oa.v2.jpush.HttpJpushNotification;

import java.io.Serializable;

/**
 * A push message fetched by the poll: notification title and text, and its data.
 */
public class MessageModel implements Serializable {
    private String title;
    private String alert;
    /**
     * No default, so this is null for a message without data. Callers check it before reading.
     */
    private HttpJpushNotification extras;

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public HttpJpushNotification getExtras() {
        return extras;
    }
}
