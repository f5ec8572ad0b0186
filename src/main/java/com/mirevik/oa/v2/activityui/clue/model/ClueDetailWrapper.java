/*
 * Response bean that wraps a clue's detail, pairing its sale activity with its sales record under
 * one data field.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.beans.SaleActivity;

import java.io.Serializable;

public class ClueDetailWrapper extends BaseBean {

    public ClueDetail data;

    public class ClueDetail implements Serializable {

        public SaleActivity activity;
        public ClueSales sales;

    }

}
