/*
 * Shows a list of discussion items in a RecyclerView and opens an item's detail screen when it is
 * tapped. updataList copies the given items into the adapter's own list and redraws everything.
 * Each bind fills a DiscussCell through openItem and sets a click listener that starts
 * DiscussDetialActivity for result with request code 100.
 */
package com.mirevik.oa.v2.activityui.discuss.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.DiscussDetialActivity;
import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;
import com.mirevik.oa.v2.activityui.discuss.MyDiscussActivity;
import com.mirevik.oa.v2.activityui.discuss.viewholder.DiscussCell;

import java.util.ArrayList;
import java.util.List;

public class DiscussAdapter2 extends RecyclerView.Adapter<DiscussCell> {

    /**
     * Owned by the adapter and never reassigned, so it is never null; updataList refills it
     * instead of keeping the caller's list.
     */
    private List<HttpDiscussItem> datas = new ArrayList();
    private LayoutInflater inflater;
    private Context context;

    public DiscussAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
    }

    public void updataList(List<HttpDiscussItem> list) {
        // A null list is treated as empty, so passing null clears the screen instead of throwing.
        List<HttpDiscussItem> listnew = list == null ? new ArrayList<HttpDiscussItem>() : list;
        datas.clear();
        datas.addAll(listnew);
        // Full redraw: every visible cell is rebound, with no per-item change animation.
        notifyDataSetChanged();
    }

    @Override
    public DiscussCell onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the attach step to RecyclerView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_mydiscuss_layout, parent, false);
        DiscussCell discussCell = new DiscussCell(contentView);
        return discussCell;
    }

    @Override
    public void onBindViewHolder(DiscussCell holder, int position) {
        final HttpDiscussItem itemData = datas.get(position);
        holder.openItem(itemData);
        // A new listener replaces the old one on every bind, so a recycled cell always opens the
        // item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item's type, attachment id, business id and summary id as extras. The
                // context must be a MyDiscussActivity, because it is cast to start the screen for
                // result; any other context throws ClassCastException on tap.
                Intent intent = new Intent(context, DiscussDetialActivity.class);
                intent.putExtra("extra_type",itemData.bizType.getBizType());
                intent.putExtra("extra_uuid",itemData.attachmentUUId); //附件的id
                intent.putExtra("extra_type_id",itemData.bizId);
                intent.putExtra("extra_id",itemData.summaryId);
                ((MyDiscussActivity)context).startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Built from the hash of the item's id string, so an item with a null id throws here.
        return datas.get(position).id.hashCode();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
