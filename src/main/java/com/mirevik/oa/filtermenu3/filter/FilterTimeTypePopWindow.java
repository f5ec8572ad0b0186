/*
 * Shows a popup sized to its content, whose view the constructor inflates from
 * pop_layout_time_type. The stored context serves that inflation and the inner adapter's row
 * inflation.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

public class FilterTimeTypePopWindow extends PopupWindow {

    private Context context;

    public FilterTimeTypePopWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent ignores the layout root's layout_ attributes; the popup's
        // own wrap-content size applies instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_layout_time_type, null);
        setContentView(contentView);
    }

    class FilterTimeTypeAdapter extends RecyclerView.Adapter<FilterTimeTypeAdapter.Viewholder> {

        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot false leaves adding the row to the RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_time_type, parent, false);
            Viewholder viewholder = new Viewholder(itemView);
            return viewholder;
        }

        @Override
        public void onBindViewHolder(Viewholder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }


        class Viewholder extends RecyclerView.ViewHolder {

            public Viewholder(View itemView) {
                super(itemView);
            }

        }

    }
}
