package com.mirevik.oa.v2.home.dashboard.model;

import com.mirevik.oa.common.utils.NumberFormatTool;

/**
 * 订单金额与数量统计：实际与目标，及完成百分比
 */
public class MoneyStatistic {

    private double totalAmount;
    private double totalNumber;
    private double targetAmount;
    private double targetNumber;
    private int moneyPercent;
    private int numberPercent;
    private String moneyDisplayTitle;
    private String numberDisplayTitle;

    /**
     * Amounts are formatted with 2 decimals and counts with 0. The third argument is true only for
     * amounts.
     */
    public String getTotalAmount() {
        return NumberFormatTool.format(totalAmount, 2, true);
    }

    public String getTotalNumber() {
        return NumberFormatTool.format(totalNumber, 0, false);
    }

    public String getTargetAmount() {
        return NumberFormatTool.format(targetAmount, 2, true);
    }

    public String getTargetNumber() {
        return NumberFormatTool.format(targetNumber, 0, false);
    }

    /**
     * Percents are stored as whole ints and returned unchanged. Counts are doubles but shown
     * without decimals.
     */
    public int getMoneyPercent() {
        return moneyPercent;
    }

    public int getNumberPercent() {
        return numberPercent;
    }

    public String getMoneyDisplayTitle() {
        return moneyDisplayTitle;
    }

    public String getNumberDisplayTitle() {
        return numberDisplayTitle;
    }
}
