/*
 * Read-only record of one user's call line: server domain, port and ip, extension and password,
 * phone, bill id, prefix, remark, company name, type, a pack flag with minute counters, creation
 * and update times, index and user name. Each getter returns its field directly.
 */
package com.mirevik.oa.v2.activityui.followup.model;

public class UserJunyuCallline{

    public String getPrefix() {
        return prefix;
    }

    public String getBillId() {
        return billId;
    }

    public int getIndex() {
        return index;
    }

    public int getExtension() {
        return extension;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getDomain() {
        return domain;
    }

    public int getIsPack() {
        return isPack;
    }

    public long getUnusedPackMinute() {
        return unusedPackMinute;
    }

    public long getPackMinute() {
        return packMinute;
    }

    public long getExceedMinute() {
        return exceedMinute;
    }

    public String getPassword() {
        return password;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * With no setters or constructor here, a new instance starts at Java defaults: null for each
     * String, zero for each number.
     */
    private String domain;
    private int port;
    private  String ip;
    private  int extension;
    private  String password;
    private  String phone;
    private  String billId;
    private  String prefix;
    private  String remark;
    private  String companyName;
    private  int type;
    /**
     * The pack flag is kept as an int, not a boolean, so callers compare it as a number.
     */
    private int isPack;
    private long unusedPackMinute;//剩余公有分钟
    private long packMinute;//剩余独有分钟
    private long exceedMinute;//超出公有分钟
    /**
     * Both timestamps are plain longs; this class fixes no unit for them.
     */
    private long createdAt;
    private long updatedAt;
    private int index;
    private String userName;
}
