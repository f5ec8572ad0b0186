package com.mirevik.oa.v2.activityui.clue.model;

import com.mirevik.oa.v2.clue.model.SimpleItemTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销售线索
 */
public class ClueSales implements Serializable {
    public String id;
    public String name;
    public String companyName;
    public String cellphone;
    public String tel;
    public String responsorName;
    public String status;
    public String statusName;
    public String source;
    /**
     * lastActAt is a long. In the clue search list, 0 is shown as "--".
     */
    public long lastActAt;
    public long createdAt;
    public ArrayList<SimpleItemTag> tags;
    public String tagsString;
}
