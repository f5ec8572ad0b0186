/*
 * Holds the estimated collection data for a list: one Total with the aggregate money figures, all
 * kept as strings, plus the record rows.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Des：列表预计收回款数据
 * <p/>
 */
public class EstimateList implements Serializable{


    public Total total;

    /**
     * Inner class that is not static, so each Total is tied to an enclosing EstimateList instance.
     */
    public class Total implements Serializable{
        public String proMoney;
        public String backMoney;
        public String dealMoney;
        public String backMoneyRate;
        public String billingMoney;
        public String notBackMoney;
    }

    public ArrayList<EstimateAdd> records;
}
