package com.mirevik.oa.v2.home.dashboard.model;

import java.io.Serializable;

/**
 * 一个客户状态的存量（total）与所选时间内的增量（increase）
 */
public class StockStatistic implements Serializable {

    /**
     * There is no serialVersionUID, so adding, removing or retyping fields changes the default
     * serialized form.
     */
    public String tagItemId;
    public String tagItemName;
    public int total;
    public int increase;
}
