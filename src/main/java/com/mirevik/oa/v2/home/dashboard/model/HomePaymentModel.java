package com.mirevik.oa.v2.home.dashboard.model;

/**
 * 回款统计：已回款、计划回款（订单金额）、未回款和回款目标
 */
public class HomePaymentModel {

    /**
     * These are raw amounts with no rounding or formatting applied here.
     */
    public double backMoney;
    public double planMoney;
    public double notBackMoney;
    public double backMoneyTarget;
}
