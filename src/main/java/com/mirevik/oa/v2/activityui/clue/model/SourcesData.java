/*
 * Response bean whose data is a list of id and name pairs.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import com.mirevik.oa.v2.beans.BaseBean;

import java.util.ArrayList;

public class SourcesData extends BaseBean {
    public ArrayList<IdName> data;
}
