package com.mirevik.oa.v2.order.cell;

import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 订单新建页各列表（产品、回款记录、回款计划）的行基类：index 为行号，事件经监听交给所在页面
 */
public class OrderAddBaseCell extends RecyclerView.ViewHolder {

    /**
     * Rewritten on every bind. It must equal the adapter position, since listeners use it to index
     * the page's list.
     */
    public int index;
    public ActionListener actionListener;
    public StatisticsListener statisticsListener;
    public PlanCapitalReturnListener planCapitalReturnListener;

    public OrderAddBaseCell(View itemView) {
        super(itemView);
    }

    /**
     * 输入框里的数字；空的或读不出时为 0
     */
    protected static double parse(Editable s) {
        // Any failure, including "." or "-" alone, gives 0 instead of an exception.
        try {
            return Double.parseDouble(s.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public interface ActionListener {
        /**
         * Called by the trailing add-button row.
         */
        void onAdd();

        void onDeleteAtIndex(int index);
    }

    /**
     * 金额、数量等会影响合计的输入变化
     */
    public interface StatisticsListener {
        void onStatisticsChange(int index);
    }

    public interface PlanCapitalReturnListener {
        void onFundingDateForIndex(int index);

        void onPaymentForIndex(int index);

        void onRemainTypeForIndex(int index);
    }
}
