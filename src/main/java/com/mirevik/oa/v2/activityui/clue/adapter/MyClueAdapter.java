/*
 * Turns a list of clue items into rows of a recycler list, each with a call button. setData
 * replaces the backing list and refreshes the view. Each bind fills a holder with name, company
 * and last-activity time, and passes row taps to the inherited item-click listener. The call icon
 * either shows a disabled image and a toast, or opens a phone-list dialog built from the item's
 * cellphone and landline, shown through the activity's fragment manager.
 */
package com.mirevik.oa.v2.activityui.clue.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerViewAdapter;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;

import java.util.ArrayList;

public class MyClueAdapter extends LoyoRecyclerViewAdapter {
    private FragmentActivity activity;
    private LayoutInflater inflater;
    private ArrayList<ClueListItem> mData;

    public MyClueAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The inflater exists only when an activity is given, and onCreateViewHolder relies on it
        // to build rows.
        if (activity != null)
            inflater = LayoutInflater.from(activity);
    }

    public void setData(ArrayList<ClueListItem> items) {
        // The list is kept by reference, so later changes to it reach the screen only after
        // another notify call.
        mData = items;
        notifyDataSetChanged();
    }

    public ClueListItem getItemData(int position) {
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyClueAdapter.Holder(inflater.inflate(R.layout.item_myclue, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MyClueAdapter.Holder holder = (MyClueAdapter.Holder) viewHolder;
        holder.setContentView(getItemData(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same position is passed as both position and id, matching getItemId. The
                // AdapterView argument is null because no AdapterView is involved here.
                if (onItemClickListener != null) onItemClickListener.onItemClick(null, v, position, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the count is zero, so getItemData is never
        // reached for binding.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item when the data changes.
        return position;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tv_company_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.ivCall)
        ImageView ivCall;

        public Holder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        public void setContentView(ClueListItem item) {
            tv_name.setText(item.name);
            tv_company_name.setText(item.companyName);
            // A last-activity time of zero means none was recorded, and the row shows a
            // placeholder instead.
            if (item.lastActAt != 0) {
                tv_time.setText(DateTool.getDateTimeFriendly(item.lastActAt));
            } else {
                tv_time.setText("--");
            }

            // The icon is disabled only when both numbers are empty. One nonempty number is enough
            // to enable calling.
            if (TextUtils.isEmpty(item.cellphone) && TextUtils.isEmpty(item.tel)) {
                ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_disable);
                ivCall.setOnClickListener(v -> ToastUtil.toast("没有可联系号码"));
            } else {
                ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_nor);
                ivCall.setOnClickListener(v -> {
                    ContactPhoneListDialog contactPhoneDialog = new ContactPhoneListDialog();
                    Bundle mBundle = new Bundle();
                    ArrayList<ContactPhone> mList = new ArrayList<>();
                    // The cellphone goes first, then the landline. For example, both set gives a
                    // two-entry list, and only tel set gives one entry.
                    if (!TextUtils.isEmpty(item.cellphone))
                        mList.add(new ContactPhone(item.id, item.name, item.cellphone));
                    if (!TextUtils.isEmpty(item.tel))
                        mList.add(new ContactPhone(item.id, item.name, item.tel));
                    mBundle.putSerializable("phoneData", mList);
                    contactPhoneDialog.setArguments(mBundle);
                    // Without an activity there is no fragment manager, so the dialog is built but
                    // not shown.
                    if (activity != null)
                        contactPhoneDialog.show(activity.getSupportFragmentManager(), "ContactList");
                });
            }
        }
    }
}
