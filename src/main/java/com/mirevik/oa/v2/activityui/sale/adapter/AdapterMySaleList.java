package com.mirevik.oa.v2.activityui.sale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;

/**
 * 我的销售机会列表
 */
public class AdapterMySaleList extends BaseAdapter {

    private FragmentActivity mActivity;
    /**
     * Owned list; setData replaces its contents rather than keeping the caller's list.
     */
    private ArrayList<SaleRecord> mData = new ArrayList<>();

    public AdapterMySaleList(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public void setData(ArrayList<SaleRecord> data) {
        mData.clear();
        // A null list just clears the rows.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it show only after notifyDataSetChanged.
     */
    public ArrayList<SaleRecord> getData() {
        return mData;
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_sale_list, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.tv_sale_name);
        TextView customer = ViewHolder.get(convertView, R.id.tv_sale_customer);
        TextView stage = ViewHolder.get(convertView, R.id.tv_sale_stage);
        TextView amount = ViewHolder.get(convertView, R.id.tv_sale_amount);
        TextView time = ViewHolder.get(convertView, R.id.tv_sale_time);

        SaleRecord record = mData.get(position);
        name.setText(record.name);
        customer.setText("客户：" + (record.cusName == null ? "" : record.cusName));
        // Without a stage name the whole text, win rate included, is blank.
        stage.setText(record.stageName == null ? "" : record.stageName + "(" + record.prob + "%)");
        amount.setText("预估金额：¥" + NumberFormatTool.format(record.estimatedAmount));
        // An estimated time of 0 or less counts as unset, so the creation time is shown instead.
        time.setText(record.estimatedTime > 0 ? "预估成交：" + DateTool.getDateReal(record.estimatedTime) : "创建时间：" + DateTool.getDateReal(record.createdAt));
        return convertView;
    }
}
