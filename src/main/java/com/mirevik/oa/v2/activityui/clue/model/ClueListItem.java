/*
 * One clue row in a list: id, company and contact names, two phone numbers, the responsible
 * person's name and the last activity time as a long.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import com.mirevik.oa.v2.beans.BaseBean;

public class ClueListItem extends BaseBean {
	public String id;
	public String companyName;
    public String name;
    public String tel;
    public String cellphone;
    public String responsorName;
    public long lastActAt;
}
