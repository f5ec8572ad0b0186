/*
 * Supplies customer rows that need follow-up to a ListView. Data arrives through the constructor,
 * through setData, which replaces the list, or through addData, which appends to it. Both setData
 * and addData call notifyDataSetChanged. getView reuses rows through a holder kept in the view tag
 * and fills in the name, status, tags and next follow date. It shows the deal money and drop
 * reminder blocks only when they apply, then sets a call button whose action depends on how many
 * phone numbers the customer has.
 */
package com.mirevik.oa.v2.activityui.needfollow.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.needfollow.model.NeedFollowModel;
import com.mirevik.oa.v2.businessphone.ChooseContactsPhonesActivity;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;

import java.util.ArrayList;

public class NeedFollowAdapter extends BaseAdapter {


  private FragmentActivity activity;

  /**
   * Null until data is given; getCount treats null as an empty list.
   */
  private ArrayList<NeedFollowModel> mCustomers;

  private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局

  public NeedFollowAdapter(FragmentActivity activity) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
  }


  public NeedFollowAdapter(FragmentActivity activity, ArrayList<NeedFollowModel> customers) {
    this.mCustomers = customers;
    this.activity = activity;

    inflater = LayoutInflater.from(activity);
  }

  public void setData(ArrayList<NeedFollowModel> customers) {
    this.mCustomers = customers;
    notifyDataSetChanged();
  }

  /**
   * With no list yet, the passed list itself becomes the backing list, so later addData calls
   * append into that same caller-owned object.
   */
  public void addData(ArrayList<NeedFollowModel> customers) {
    if (mCustomers == null) {
      mCustomers = customers;
    } else {
      mCustomers.addAll(customers);
    }
    notifyDataSetChanged();
  }


  /**
   * Position must lie between 0 and getCount() minus 1.
   */
  public NeedFollowModel getItemData(int position) {
    return mCustomers.get(position);
  }

  @Override
  public int getCount() {
    if (mCustomers == null) {
      return 0;
    }

    return mCustomers.size();
  }

  @Override
  public Object getItem(int position) {
    return mCustomers.isEmpty() ? null : mCustomers.get(position);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // Row content is read straight from the list, so position must be valid for it.
    final NeedFollowModel customerModel = mCustomers.get(position);

    // A new row is inflated only when no recycled view is passed in; its child views are cached in
    // the tag so reused rows skip findViewById.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_list_needfollow, null, false);
      CustomerItemViewHolder holder = new CustomerItemViewHolder();
      holder.dropReminderContainer = (ViewGroup) convertView.findViewById(R.id.drop_reminder_container);
      holder.dealMoneyContainer = (ViewGroup) convertView.findViewById(R.id.deal_money_container);
      holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
      holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
      holder.tagsText = (TextView) convertView.findViewById(R.id.tags_text);//标签
      holder.followTimeText = (TextView) convertView.findViewById(R.id.followup_text);
      holder.dropReminderText = (TextView) convertView.findViewById(R.id.drop_reminder_text);
      holder.dealMoneyText = (TextView) convertView.findViewById(R.id.deal_money_text);
      holder.ivCall=(ImageView)convertView.findViewById(R.id.ivCall);
      convertView.setTag(holder);
    }

    CustomerItemViewHolder holder = (CustomerItemViewHolder) convertView.getTag();

    holder.titleText.setText(customerModel.getName());
    // A null or empty status is shown as an empty string.
    holder.statusText.setText(TextUtils.isEmpty(customerModel.getStatusName()) ? "" : customerModel.getStatusName());
    // 显示成交金额
    if (customerModel.getCustomerType() == 2 && customerModel.getDealMoneyString() != null) {
      // Deal money is shown only for customer type 2 with a non-null amount; every other row sets
      // the block to GONE, which also resets a recycled row that showed it.
      holder.dealMoneyContainer.setVisibility(View.VISIBLE);
      holder.dealMoneyText.setText(customerModel.getDealMoneyString());
    } else {
      holder.dealMoneyContainer.setVisibility(View.GONE);
    }
    // Puts the tag label resource in front of the tags text; String.format writes a null tags
    // string as the text null.
    holder.tagsText.setText(String.format("%s%s", activity.getString(R.string.tag),customerModel.getTagsString()));
    // The next_follow_date string resource is used as the format pattern, with the reminder time
    // as its argument.
    String strNextTime = String.format(activity.getString(R.string.next_follow_date), customerModel.getActRemindAt());
    holder.followTimeText.setText(strNextTime);

    // 显示掉公海提醒
    if (customerModel.hasDropRemind()) {
      // Visibility is set in both branches so a recycled row does not keep the previous customer's
      // reminder.
      holder.dropReminderContainer.setVisibility(View.VISIBLE);
      holder.dropReminderText.setText(customerModel.getFormattedDropRemind());
    } else {
      holder.dropReminderContainer.setVisibility(View.GONE);
    }

    // The phone count picks the call action. A count of 0 greys out the icon and only shows a
    // toast, a non-zero count up to 7 opens a dialog of numbers, and a larger count starts a
    // separate chooser screen. For example, 7 shows the dialog and 8 starts the activity.
    int totalTelNum = customerModel.totalTelNum;
    if (totalTelNum == 0) {
      holder.ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_disable);
      holder.ivCall.setOnClickListener(v -> ToastUtil.toast("没有可联系号码"));
    } else if (totalTelNum <= 7) {
      holder.ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_nor);
      holder.ivCall.setOnClickListener(v->{
        ContactPhoneListDialog dialog = new ContactPhoneListDialog();
        Bundle bundle = new Bundle();
        // Passes the customer id to the dialog under the customerId key of its arguments.
        bundle.putSerializable("customerId",customerModel.getId());
        dialog.setArguments(bundle);
        if(null!=activity)
          dialog.show(activity.getSupportFragmentManager(),"ContactList");
      });
    } else {
      holder.ivCall.setImageResource(R.drawable.ai_icon_phone_blue_24px_nor);
      holder.ivCall.setOnClickListener(v->{
        if (null != activity) {
          Intent intent = new Intent(activity, ChooseContactsPhonesActivity.class);
          // The chooser screen receives the id and the customer name as intent extras.
          intent.putExtra("id", customerModel.getId());
          intent.putExtra("customerName", customerModel.getName());
          activity.startActivity(intent);
        }
      });
    }
    return convertView;
  }

  /**
   * Caches one row's child views; an instance is stored as the row view's tag.
   */
  private static class CustomerItemViewHolder {
    ViewGroup dropReminderContainer;
    ViewGroup dealMoneyContainer;
    TextView titleText;
    TextView statusText;
    TextView tagsText;
    TextView followTimeText;
    TextView dropReminderText;
    TextView dealMoneyText;
    ViewGroup responderContainer;
    TextView responderText;
    ImageView ivCall;
  }
}
