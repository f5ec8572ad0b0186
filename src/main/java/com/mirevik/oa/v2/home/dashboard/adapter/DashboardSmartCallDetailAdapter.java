package com.mirevik.oa.v2.home.dashboard.adapter;

import android.view.View;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.model.StatisticRecord;
import com.recyclerviewhelper.base.BaseQuickAdapter;
import com.recyclerviewhelper.base.BaseViewHolder;

import java.util.List;

/**
 * 统计详情列表：每人一行，列与 DashboardType.getTableHead 对应
 */
public class DashboardSmartCallDetailAdapter extends BaseQuickAdapter<StatisticRecord, BaseViewHolder> {

    private DashboardType type;

    public DashboardSmartCallDetailAdapter(List<StatisticRecord> data, DashboardType type) {
        super(R.layout.item_dashboard_detail, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticRecord item) {
        // Three or four cells per type, in the same order as the table head for that type.
        String[] columns;
        switch (type) {
            case COMMON:
                columns = new String[]{item.name, String.valueOf(item.addCount), String.valueOf(item.count)};
                break;
            case ORDER_NUMBER:
                // Order counts have no decimals and amounts have two. Rate already is a
                // percentage, so only "%" is appended.
                columns = new String[]{item.name, NumberFormatTool.format(item.orderNum, 0, false),
                        NumberFormatTool.format(item.target, 0, false), NumberFormatTool.format(item.rate, 2, true) + "%"};
                break;
            case ORDER_MONEY:
                columns = new String[]{item.name, NumberFormatTool.format(item.orderNum, 2, true),
                        NumberFormatTool.format(item.target, 2, true), NumberFormatTool.format(item.rate, 2, true) + "%"};
                break;
            case PAYMENT:
                columns = new String[]{item.name, NumberFormatTool.format(item.backMoney, 2, true),
                        NumberFormatTool.format(item.notBackMoney, 2, true)};
                break;
            case CUS_FOLLOWUP:
            case SALE_FOLLOWUP:
            case CUS_SIGNIN:
                columns = new String[]{item.name, String.valueOf(item.total), String.valueOf(item.totalCustomer)};
                break;
            default:
                // Every other type (the call statistics) adds a fourth column for total call time.
                columns = new String[]{item.name, String.valueOf(item.total), String.valueOf(item.totalCustomer),
                        formatLength(item.totalLength)};
                break;
        }
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        // With three columns text4 keeps whatever a reused row last held, which is why its parent
        // is hidden below.
        for (int i = 0; i < columns.length; i++) {
            helper.setText(ids[i], columns[i]);
        }
        ((View) helper.getView(R.id.text4).getParent()).setVisibility(columns.length < 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * 通话时长：秒 → "1时2分3秒"
     */
    private static String formatLength(long seconds) {
        // 3723 s gives h=1, m=2, s=3 and "1时2分3秒". 65 s gives "1分5秒". 7 s gives "7秒". Minutes are
        // kept when hours are shown: 3605 s gives "1时0分5秒".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) sb.append(h).append("时");
        if (h > 0 || m > 0) sb.append(m).append("分");
        sb.append(s).append("秒");
        return sb.toString();
    }
}
