package com.mirevik.oa.v2.activityui.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerRepeatList;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

/**
 * 查重结果列表：客户名称、类型、负责人、跟进时间；公海客户可直接挑入
 */
public class CustomerRepeatAdapter extends BaseAdapter {

    /**
     * 挑入成功，参数为客户 id
     */
    public interface PickInOnCallBack {
        void pickEmbl(String id);
    }

    /**
     * The records list must be non-null, because getCount reads its size directly.
     */
    private PaginationX<CustomerRepeatList> data;
    private Context context;
    private PickInOnCallBack callBack;
    private boolean showFollowTime = true;

    public CustomerRepeatAdapter(PaginationX<CustomerRepeatList> data, Context context, PickInOnCallBack callBack) {
        this.data = data;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Only rows bound after this call change. Rows already on screen keep their old state until
     * they are rebound.
     */
    public void isShowFollowTime(boolean show) {
        this.showFollowTime = show;
    }

    @Override
    public int getCount() {
        return data.getRecords().size();
    }

    @Override
    public CustomerRepeatList getItem(int position) {
        return data.getRecords().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_repeat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomerRepeatList item = getItem(position);
        holder.name.setText(item.name);
        holder.type.setText(typeName(item.customerType));
        // A missing owner or a missing owner name shows "--".
        holder.owner.setText("负责人：" + (item.owner == null || item.owner.name == null ? "--" : item.owner.name));
        if (showFollowTime) {
            holder.time.setVisibility(View.VISIBLE);
            // A lastActAt of 0 shows "--" instead of a formatted time.
            holder.time.setText("跟进时间：" + (item.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(item.lastActAt)));
        } else {
            holder.time.setVisibility(View.GONE);
        }
        // Only customerType 3 shows the pick-in button. Every other type hides it.
        boolean sea = item.customerType == 3;
        holder.pick.setVisibility(sea ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind. Row views are recycled, so it must capture the
        // id of the current item.
        holder.pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIn(item.id);
            }
        });
        return convertView;
    }

    private void pickIn(final String id) {
        // The context must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) context;
        activity.showCommitLoading();
        CustomerService.pickInCustomer(id).subscribe(new DefaultLoyoSubscriber<Object>(activity.hud, "挑入成功") {
            @Override
            public void onNext(Object o) {
                // The callback runs only on success, with the id that was picked in.
                callBack.pickEmbl(id);
            }
        });
    }

    private static String typeName(int customerType) {
        switch (customerType) {
            case 1:
                return "开发客户";
            case 2:
                return "签约客户";
            case 3:
                return "公海客户";
            default:
                // Any unknown code, including 0, falls back to this generic label.
                return "客户";
        }
    }

    static class ViewHolder {
        TextView name;
        TextView type;
        TextView owner;
        TextView time;
        TextView pick;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_repeat_name);
            type = (TextView) view.findViewById(R.id.tv_repeat_type);
            owner = (TextView) view.findViewById(R.id.tv_repeat_owner);
            time = (TextView) view.findViewById(R.id.tv_repeat_time);
            pick = (TextView) view.findViewById(R.id.tv_repeat_pick);
        }
    }
}
