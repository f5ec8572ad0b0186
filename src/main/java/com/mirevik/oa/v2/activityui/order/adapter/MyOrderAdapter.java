package com.mirevik.oa.v2.activityui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.order.common.OrderStatus2;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class MyOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * setData copies the entries into this list, so the caller's list can change afterwards
     * without affecting the adapter.
     */
    private ArrayList<OrderListItem> mData = new ArrayList<>();

    public MyOrderAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<OrderListItem> data) {
        mData.clear();
        // Null data leaves the list empty.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public OrderListItem getItemData(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_list, parent, false);
        }
        TextView title = ViewHolder.get(convertView, R.id.tv_order_title);
        TextView status = ViewHolder.get(convertView, R.id.tv_order_status);
        TextView customer = ViewHolder.get(convertView, R.id.tv_order_customer);
        TextView money = ViewHolder.get(convertView, R.id.tv_order_money);
        TextView product = ViewHolder.get(convertView, R.id.tv_order_product);
        TextView time = ViewHolder.get(convertView, R.id.tv_order_time);

        OrderListItem item = mData.get(position);
        title.setText(item.title);
        status.setText(statusName(item.status));
        customer.setText("客户：" + (item.customerName == null ? "" : item.customerName));
        // A null amount shows "--" rather than 0.
        money.setText("成交金额：¥" + (item.dealMoney == null ? "--" : NumberFormatTool.format(item.dealMoney)));
        product.setText("购买产品：" + (item.proName == null ? "" : item.proName));
        // The director is appended after two spaces, and only when a name is present.
        time.setText(DateTool.getDateTimeFriendly(item.createdAt) + (item.directorName == null ? "" : "  负责人：" + item.directorName));
        return convertView;
    }

    /**
     * 订单状态码的名称，未知的为空
     */
    public static String statusName(int code) {
        // Linear scan over the status values. An unknown code returns an empty string, so the row
        // shows no status.
        for (OrderStatus2 status : OrderStatus2.values()) {
            if (status.code == code) {
                return status.getFilterName();
            }
        }
        return "";
    }
}
