/*
 * Holds the annual report detail as read from a JSON response. The top-level figures are fields of
 * this class, and the social security figures sit in a nested SocialSecurity object held in
 * socialSecurity. The class has no methods, so it only carries data.
 */
package com.mirevik.oa.v2.customermanagement.model;

/**
 * 工商年报详情 返回的json 对应的实体类
 */
public class AnnualReportDetail {


    /**
     * taxTotal : 35000.0
     * socialSecurity : {"yanglaobxNum":"13","dwYanglaobxJe":"30000.0","dwYanglaobxJs":"60010.0","bqShengyubxJe":"0.0","dwShiyebxJs":"6000.0","dwGongshangbxJe":"0.0","gongshangbxNum":"0","dwShengyubxJe":"13851.5","shengyubxNum":"13","shiyebxNum":"13","dwShiyebxJe":"30001.5","bqShiyebxJe":"9999.0","bqGongshangbxJe":"0.0","dwShengyubxJs":"6000.0","yiliaobxNum":"3","bqYanglaobxJe":"0.0","dwYiliaobxJe":"13687.7","dwGongshangbxJs":"6000.0","bqYiliaobxJe":"3000.0","dwYiliaobxJs":"6000.0"}
     * debitAmount : 120000.0
     * profitTotal : 9000000.0
     * netAmount : 21144.0
     * saleIncome : 1114414.0
     * servFareIncome : 3343433.0
     * totalEquity : 5600000.0
     * profitReta : 4000000.0
     */

    public SocialSecurity socialSecurity;
    /**
     * Every figure is a String, not a number, so a caller must parse a value such as "35000.0"
     * before doing any arithmetic or comparison with it.
     */
    public String taxTotal;
    public String debitAmount;
    public String profitTotal;
    public String netAmount;
    public String saleIncome;
    public String servFareIncome;
    public String totalEquity;
    public String profitReta;

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * AnnualReportDetail. Code outside the class would have to create one as outer.new
     * SocialSecurity().
     */
    public class SocialSecurity {
        /**
         * yanglaobxNum : 13
         * dwYanglaobxJe : 30000.0
         * dwYanglaobxJs : 60010.0
         * bqShengyubxJe : 0.0
         * dwShiyebxJs : 6000.0
         * dwGongshangbxJe : 0.0
         * gongshangbxNum : 0
         * dwShengyubxJe : 13851.5
         * shengyubxNum : 13
         * shiyebxNum : 13
         * dwShiyebxJe : 30001.5
         * bqShiyebxJe : 9999.0
         * bqGongshangbxJe : 0.0
         * dwShengyubxJs : 6000.0
         * yiliaobxNum : 3
         * bqYanglaobxJe : 0.0
         * dwYiliaobxJe : 13687.7
         * dwGongshangbxJs : 6000.0
         * bqYiliaobxJe : 3000.0
         * dwYiliaobxJs : 6000.0
         */


        public String yanglaobxNum;
        /**
         * Counts and amounts alike are Strings here, for example "13" next to "30000.0", so each
         * one needs parsing before it can be used as a number.
         */
        public String dwYanglaobxJe;
        public String dwYanglaobxJs;
        public String bqShengyubxJe;
        public String dwShiyebxJs;
        public String dwGongshangbxJe;
        public String gongshangbxNum;
        public String dwShengyubxJe;
        public String shengyubxNum;
        public String shiyebxNum;
        public String dwShiyebxJe;
        public String bqShiyebxJe;
        public String bqGongshangbxJe;
        public String dwShengyubxJs;
        public String yiliaobxNum;
        public String bqYanglaobxJe;
        public String dwYiliaobxJe;
        public String dwGongshangbxJs;
        public String bqYiliaobxJe;
        public String dwYiliaobxJs;
    }

}
