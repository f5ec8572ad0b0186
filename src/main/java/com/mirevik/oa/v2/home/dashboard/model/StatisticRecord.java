package com.mirevik.oa.v2.home.dashboard.model;

/**
 * 统计详情中一个人的一行：跟进/通话用 total、totalCustomer、totalLength（秒）；增量存量用 addCount、count；
 * 订单用 orderNum、target、rate（百分比）；回款用 backMoney、notBackMoney
 */
public class StatisticRecord {

    public String userId;
    public String name;
    public int total;
    public int totalCustomer;
    /**
     * Call length is in seconds. rate is a percentage held as a double.
     */
    public long totalLength;
    public int addCount;
    public int count;
    public double orderNum;
    public double target;
    public double rate;
    public double backMoney;
    public double notBackMoney;
}
