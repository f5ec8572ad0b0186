package com.mirevik.oa.v2.home.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;

import java.util.ArrayList;

/**
 * 仪表盘 存量与增量：每个客户状态一行，显示名称、增量和存量
 */
public class StockListAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private ArrayList<StockStatistic> data;

    public StockListAdapter(FragmentActivity activity, ArrayList<StockStatistic> data) {
        this.activity = activity;
        // The list is held by reference, not copied. Changes the caller makes appear after
        // notifyDataSetChanged.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the row rather than the item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused: the holder is stored in the view's tag and read back when convertView
        // is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_dashboard_stock, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_stock_name);
            holder.increase = (TextView) convertView.findViewById(R.id.tv_stock_increase);
            holder.total = (TextView) convertView.findViewById(R.id.tv_stock_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockStatistic item = data.get(position);
        holder.name.setText(item.tagItemName);
        holder.increase.setText(String.valueOf(item.increase));
        holder.total.setText(String.valueOf(item.total));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView increase;
        TextView total;
    }
}
