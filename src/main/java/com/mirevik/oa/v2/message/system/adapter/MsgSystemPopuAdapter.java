package com.mirevik.oa.v2.message.system.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.message.system.popu.MsgSystemFilterModel;

import java.util.ArrayList;

/**
 * 系统消息筛选弹框的格子；selectedPos 为选中的一项
 */
public class MsgSystemPopuAdapter extends BaseAdapter {

    /**
     * Index into data of the highlighted row; 0 highlights the first item. getView compares every
     * position with it, so after changing it the list must be refreshed (notifyDataSetChanged) for
     * rows to repaint.
     */
    public int selectedPos = 0;
    private ArrayList<MsgSystemFilterModel> data;
    private Activity activity;

    public MsgSystemPopuAdapter(ArrayList<MsgSystemFilterModel> data, Activity activity) {
        this.data = data;
        this.activity = activity;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so text colour and background are set on every call in both states;
        // otherwise a reused row would keep its previous highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_msg_system_popu, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.msg_popu_name);
        name.setText(data.get(position).getName());
        name.setTextColor(activity.getResources().getColor(position == selectedPos ? R.color.white : R.color.text66));
        name.setBackgroundResource(position == selectedPos ? R.drawable.msg_popu_item_selected : R.drawable.msg_popu_item_normal);
        return convertView;
    }
}
