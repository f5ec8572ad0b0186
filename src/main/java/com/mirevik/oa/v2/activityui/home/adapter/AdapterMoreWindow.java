/*
 * Backs a list or grid with MoreWindowItem entries. Each row shows the item's image resource and
 * name. Rows are inflated once and reused through a ViewHolder kept in the view's tag. setData
 * swaps the whole list and refreshes the widget.
 */
package com.mirevik.oa.v2.activityui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.bean.MoreWindowItem;

import java.util.ArrayList;

public class AdapterMoreWindow extends BaseAdapter {
    public Context mContext;
    /**
     * Must not be null; getCount and getView read it directly.
     */
    public ArrayList<MoreWindowItem> data;

    public AdapterMoreWindow(ArrayList<MoreWindowItem> data, Context ctx) {
        this.data = data;
        this.mContext = ctx;
    }

    /**
     * Replaces the list reference rather than copying entries, then notifies so the attached view
     * redraws every row.
     */
    public void setData(ArrayList<MoreWindowItem> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when items are
        // inserted or removed.
        return position;
    }

    class ViewHolder {
        public ImageView img;
        public TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // Only a new row inflates the layout and looks up its views. A recycled row gets its
        // holder back from the tag, which skips both lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quick_add_module, null);
            mHolder = new ViewHolder();
            mHolder.img = (ImageView) convertView.findViewById(R.id.img_module);
            mHolder.name = (TextView) convertView.findViewById(R.id.txt_module);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        MoreWindowItem item = data.get(position);
        // item.img is used as a drawable resource id, so it must name an existing resource.
        mHolder.img.setImageResource(item.img);
        mHolder.name.setText(item.name);
        return convertView;
    }
}
