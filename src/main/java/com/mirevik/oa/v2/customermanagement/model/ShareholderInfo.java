package com.mirevik.oa.v2.customermanagement.model;

import java.io.Serializable;

/**
 * 股东信息
 */

public class ShareholderInfo implements Serializable {

    /**
     *"allSubscription": "5400.00万元", //认缴
     "publicDate": 1475251200000, //
     "planPayedNumber": "1.00元（人民币）", //应实缴
     "planPayedDate": 1632931200000, //作出资日期
     "planPayedMode": "货币 1.00元（人民币）", //
     "payedMode": "货币 10.00元（人民币）", //
     "paymented": "0.00万元（人民币）", //实际出资
     "payedNumber": "10.00元（人民币）", //
     "regitType": "有限公司股东", //类型
     "payedDate": 1585065600000, //实缴出资日期
     "planPublicDate": 1632931200000, //出资期限
     "name": 股东名称
     "type": "企业法人" //股东属性
     */

    public String name;
    /**
     * The sample shows this holds an amount with a unit, e.g. "10.00元（人民币）". Keep it as text.
     */
    public String payedNumber;//付款次数
    /**
     * Epoch milliseconds, e.g. 1585065600000. A primitive long reads 0 when the key is missing.
     */
    public long payedDate;//付款日期
    public long planPayedDate;//计划付款日期
    public String planPayedNumber;

    /**
     * Private and without accessors, so only reflection-based code such as a JSON parser can fill
     * or read these fields.
     */
    private String payedMode;
    private String regitType;
    private String type;
    private String paymented;
    private String planPayedMode;
    private String allSubscription;
    private long planPublicDate;
    private long publicDate;
}
