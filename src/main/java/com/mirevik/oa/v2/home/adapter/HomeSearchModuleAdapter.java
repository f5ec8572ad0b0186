/*
 * Lists one module's search results as customer rows, using the same row layout and binding rules
 * as the row branch of HomeSearchAllAdapter. onCreateViewHolder inflates
 * item_home_search_module_result for every position. onBindViewHolder fills in the name, status
 * and tags. It then shows or hides the follow-up, reminder, deal-amount and recycled-time sections
 * according to the item's code. Tapping a row opens the customer detail screen. The call button's
 * behaviour depends on the customer's number count.
 */
package com.mirevik.oa.v2.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.businessphone.ChooseContactsPhonesActivity;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.home.model.HomeSearchResultModel;

import java.util.List;

public class HomeSearchModuleAdapter extends RecyclerView.Adapter<HomeSearchModuleAdapter.ViewHolderItem> {

    /**
     * Held by reference; after changing it, the caller must notify the adapter before the list
     * reflects it.
     */
    private List<HomeSearchResultModel> list;
    private FragmentActivity activity;

    public HomeSearchModuleAdapter(List<HomeSearchResultModel> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolderItem onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is a single view type, so viewType is not consulted.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_search_module_result, null);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderItem holder, int i) {
        final HomeSearchResultModel item = list.get(i);
        holder.txtName.setText(item.getName());
        holder.txtStatus.setText(item.getStatusName());
        // An empty or null tag string shows 无, overwriting whatever the recycled view held.
        if (!TextUtils.isEmpty(item.getTagsString())) {
            holder.txtTag.setText(item.getTagsString());
        } else {
            holder.txtTag.setText("无");
        }
        // Codes 0205 and 0247 show the follow-up section, and every other code hides it. Both
        // branches are needed because a reused holder may come from a row with a different code.
        if (TextUtils.equals(item.getCode(), "0205")
                || TextUtils.equals(item.getCode(), "0247")) {
            holder.llFollowTime.setVisibility(View.VISIBLE);
            // A zero last-activity time switches the label to 暂无跟进 and clears the time, so no
            // stale date remains.
            if (item.getLastActAt() != 0) {
                holder.txtKeyFollowTime.setText("跟进时间：");
                holder.txtFollowTime.setText(DateTool.getDateTimeReal(item.getLastActAt()));
            } else {
                holder.txtKeyFollowTime.setText("暂无跟进");
                holder.txtFollowTime.setText("");
            }
        } else {
            holder.llFollowTime.setVisibility(View.GONE);
        }
        if (TextUtils.equals(item.getCode(), "0205")) {
            holder.llRemind.setVisibility(View.VISIBLE);
            String str1 = item.getActivityRecycleRemind();
            String str2 = item.getOrderRecycleRemind();
            // Both reminders empty hides the section. Exactly one present is joined straight onto
            // 丢公海. Both present are joined with 或, so A and B give "A 或 B丢公海".
            if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
                    holder.llRemind.setVisibility(View.GONE);
                } else {
                    holder.txtRemind.setText(str1 + str2 + "丢公海");
                }
            } else {
                holder.txtRemind.setText(str1 + " 或 " + str2 + "丢公海");
            }
        } else {
            holder.llRemind.setVisibility(View.GONE);
        }
        // Only code 0247 shows the deal amount, using the model's preformatted string.
        if (TextUtils.equals(item.getCode(), "0247")) {
            holder.llMoney.setVisibility(View.VISIBLE);
            holder.txtMoney.setText(item.getDealMoneyString());
        } else {
            holder.llMoney.setVisibility(View.GONE);
        }
        // Code 0251 swaps the status and call button for the recycled time. The else restores them
        // for other codes on a reused holder.
        if (TextUtils.equals(item.getCode(), "0251")) {
            holder.llHighSeaTime.setVisibility(View.VISIBLE);
            int recycledTime = item.getRecycledAt();
            // A recycled time of 0 leaves the text untouched rather than formatting it as a date.
            if (recycledTime != 0) {
                holder.txtHighSeaTime.setText(DateTool.getDateTimeReal(recycledTime));
            }
            holder.txtStatus.setVisibility(View.GONE);
            holder.ivCall.setVisibility(View.GONE);
        } else {
            holder.llHighSeaTime.setVisibility(View.GONE);
            holder.txtStatus.setVisibility(View.VISIBLE);
            holder.ivCall.setVisibility(View.VISIBLE);
        }
        // The listener captures this position's item, so the detail screen receives the id of the
        // row being shown.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CustomerDetailActivity.class);
                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", item.getId());
                activity.startActivity(intent);
            }
        });
        // A count of 0 disables the icon and only shows a toast on tap. Counts up to 7, e.g. 3,
        // open ContactPhoneListDialog with the customer id. Larger counts, e.g. 12, open
        // ChooseContactsPhonesActivity with the id and name.
        if (item.totalTelNum == 0) {
            holder.ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_disable);
            holder.ivCall.setOnClickListener(view -> ToastUtil.toast("没有可联系号码"));
        } else if (item.totalTelNum <= 7) {
            holder.ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_nor);
            holder.ivCall.setOnClickListener(view -> {
                ContactPhoneListDialog dialog = new ContactPhoneListDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("customerId", item.getId());
                dialog.setArguments(bundle);
                // The dialog needs the activity's support fragment manager, so nothing is shown
                // without an activity.
                if (activity != null) {
                    dialog.show(activity.getSupportFragmentManager(), "ContactList");
                }
            });
        } else {
            holder.ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_nor);
            holder.ivCall.setOnClickListener(view -> {
                if (activity != null) {
                    Intent intent = new Intent(activity, ChooseContactsPhonesActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("customerName", item.getName());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Resolves every row view once per holder, so binding only sets text, visibility and
     * listeners.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtStatus;
        TextView txtTag;
        LinearLayout llTag;
        TextView txtFollowTime;
        LinearLayout llFollowTime;
        TextView txtRemind;
        LinearLayout llRemind;
        TextView txtMoney;
        LinearLayout llMoney;
        TextView txtKeyFollowTime;
        LinearLayout llHighSeaTime;
        TextView txtHighSeaTime;
        LinearLayout llItem;
        ImageView ivCall;

        public ViewHolderItem(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtStatus = itemView.findViewById(R.id.txt_status);
            txtTag = itemView.findViewById(R.id.txt_tag);
            llTag = itemView.findViewById(R.id.ll_tag);
            txtFollowTime = itemView.findViewById(R.id.txt_follow_time);
            llFollowTime = itemView.findViewById(R.id.ll_follow_time);
            txtRemind = itemView.findViewById(R.id.txt_remind);
            llRemind = itemView.findViewById(R.id.ll_remind);
            txtMoney = itemView.findViewById(R.id.txt_money);
            llMoney = itemView.findViewById(R.id.ll_money);
            txtKeyFollowTime = itemView.findViewById(R.id.txt_key_follow_time);
            llHighSeaTime = itemView.findViewById(R.id.ll_high_sea_time);
            txtHighSeaTime = itemView.findViewById(R.id.txt_high_sea_time);
            llItem = itemView.findViewById(R.id.ll_item);
            ivCall = itemView.findViewById(R.id.ivCall);
        }
    }
}
