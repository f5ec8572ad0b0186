/*
 * Renders mixed search results as one RecyclerView list, with section headers and customer rows
 * interleaved in the order the caller supplies them. getItemViewType checks each element's class
 * to pick a header or row type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder casts the same element back to fill in the views. Headers link to a per-module
 * result screen. Rows open customer details on tap and offer a call action that depends on how
 * many numbers the customer has.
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
import com.mirevik.oa.v2.home.HomeSearchAllActivity;
import com.mirevik.oa.v2.home.SearchModuleResultListActivity;
import com.mirevik.oa.v2.home.model.HomeSearchModuleTitleModel;
import com.mirevik.oa.v2.home.model.HomeSearchResultModel;

import java.util.List;

public class HomeSearchAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than TYPE_TITLE builds a row holder.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Holds HomeSearchModuleTitleModel headers and HomeSearchResultModel rows; any other element
     * would be reported as a row and then fail the cast in onBindViewHolder.
     */
    private List<Object> list;
    private FragmentActivity activity;

    public HomeSearchAllAdapter(List<Object> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_custerm_list_module_title_card, null);
            return new ViewHolderTitle(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_home_search_module_result, null);

            return new ViewHolderItem(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder's class picks the branch. It matches the element because onCreateViewHolder
        // built the holder from getItemViewType for this same position.
        if (viewHolder instanceof ViewHolderTitle) {
            final HomeSearchModuleTitleModel titleModel = (HomeSearchModuleTitleModel) list.get(i);
            ViewHolderTitle holderTitle = (ViewHolderTitle) viewHolder;
            holderTitle.imgIcon.setImageDrawable(titleModel.getIcon());
            holderTitle.txtTitle.setText(titleModel.getTitle());
            // The view-all link appears only when a module has more than three hits. For example,
            // a count of 5 shows 查看全部(5), while a count of 3 hides the link.
            if (titleModel.getModuleCount() > 3) {
                holderTitle.txtCount.setVisibility(View.VISIBLE);
                holderTitle.txtCount.setText("查看全部(" + titleModel.getModuleCount() + ")");
            } else {
                holderTitle.txtCount.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, replacing the one from the holder's previous
            // position; while the link is GONE it cannot be tapped.
            holderTitle.txtCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, SearchModuleResultListActivity.class);
                    intent.putExtra("search_type", titleModel.getSearchType());
                    // The keyword is read from the static HomeSearchAllActivity field at tap time,
                    // not at bind time.
                    intent.putExtra("keyword", HomeSearchAllActivity.keyword);
                    activity.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof ViewHolderItem) {
            final HomeSearchResultModel item = (HomeSearchResultModel) list.get(i);
            ViewHolderItem holder = (ViewHolderItem) viewHolder;
            holder.txtName.setText(item.getName());
            holder.txtStatus.setText(item.getStatusName());
            // Rows without tags show 无, so a recycled view never keeps the previous row's tag
            // text.
            if (!TextUtils.isEmpty(item.getTagsString())) {
                holder.txtTag.setText(item.getTagsString());
            } else {
                holder.txtTag.setText("无");
            }
            // Each optional section below sets visibility in both branches because holders are
            // reused for rows with different codes. Dropping an else would leave a section showing
            // from an earlier row.
            if (TextUtils.equals(item.getCode(), "0205")
                    || TextUtils.equals(item.getCode(), "0247")) {
                holder.llFollowTime.setVisibility(View.VISIBLE);
                // A last-activity time of 0 means none is recorded, so the label switches to 暂无跟进
                // and the time text is cleared.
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
                // The section is hidden when both reminder strings are empty. When only one is
                // non-empty, it goes straight before the suffix. When both are present they are
                // joined with 或, so A and B give "A 或 B丢公海".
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
            // Only code 0247 rows show the deal amount, taken as an already formatted string from
            // the model.
            if (TextUtils.equals(item.getCode(), "0247")) {
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.txtMoney.setText(item.getDealMoneyString());
            } else {
                holder.llMoney.setVisibility(View.GONE);
            }
            // Code 0251 rows show the recycled time and hide the status and call button. Every
            // other code restores both, again because holders are reused.
            if (TextUtils.equals(item.getCode(), "0251")) {
                holder.llHighSeaTime.setVisibility(View.VISIBLE);
                int recycledTime = item.getRecycledAt();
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
            // The listener captures this bind's item, so a tap opens the detail screen for the row
            // currently shown, keyed by its id.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CustomerDetailActivity.class);
                    intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", item.getId());
                    activity.startActivity(intent);
                }
            });
            // The call button has three modes by number count. A count of 0 shows a disabled icon
            // whose tap only shows a toast. A count up to 7, e.g. 5, opens ContactPhoneListDialog.
            // A count above 7, e.g. 8, opens ChooseContactsPhonesActivity with the customer's id
            // and name.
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
                    // The dialog is attached through the activity's support fragment manager, so
                    // it is shown only when an activity was given to the constructor.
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
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only header models are titles; every other element, whatever its class, is reported as a
        // row.
        if (list.get(position) instanceof HomeSearchModuleTitleModel) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Looks up every row view once at creation, so binds do not repeat findViewById calls.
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

    /**
     * Header holder: module icon, module title and the view-all link.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        TextView txtCount;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtCount = itemView.findViewById(R.id.txt_count);
        }
    }
}
