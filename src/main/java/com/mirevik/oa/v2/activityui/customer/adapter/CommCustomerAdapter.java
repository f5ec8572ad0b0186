package com.mirevik.oa.v2.activityui.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.common.CommonMethod;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.List;

/**
 * 客户列表条目：名称、状态、标签、跟进（公海为丢公海）时间、丢公海提醒。
 * 设置了 OnPickCustomerListenser 时（公海客户）每条有"挑入"按钮。
 */
public class CommCustomerAdapter extends RecyclerView.Adapter<CommCustomerAdapter.CustomerViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 挑入成功后回调该条目的位置
     */
    public interface OnPickCustomerListenser {
        void onPicked(int position);
    }

    private BaseActivity mActivity;
    private List<Customer> mData;
    private ItemClickListener mItemClickListener;
    private OnPickCustomerListenser mPickListener;
    /**
     * Defaults to 0, which counts as a non-sea list unless a pick listener is set.
     */
    private int listType;

    public CommCustomerAdapter(BaseActivity activity, List<Customer> data, ItemClickListener listener) {
        this.mActivity = activity;
        this.mData = data;
        this.mItemClickListener = listener;
    }

    /**
     * Setting a listener also switches rows to sea mode: the pick button is shown, and the recycle
     * time replaces the follow-up time.
     */
    public void setOnPickedCustomerListener(OnPickCustomerListenser listener) {
        this.mPickListener = listener;
    }

    /**
     * 1 开发客户 2 签约客户 3 公海客户；公海客户显示丢公海时间
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, final int position) {
        // Every field is set on each bind because holders are recycled. Status visibility is reset
        // both ways for the same reason.
        final Customer customer = mData.get(position);
        holder.name.setText(customer.name);
        if (TextUtils.isEmpty(customer.statusName)) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(customer.statusName);
        }
        holder.tags.setText("标签：" + customer.displayTagString());
        // Sea mode means listType 3 or any pick listener. A time of 0 shows "--".
        boolean sea = listType == 3 || mPickListener != null;
        if (sea) {
            holder.time.setText("丢公海时间：" + (customer.recycledAt == 0 ? "--" : DateTool.getDateTimeFriendly(customer.recycledAt)));
        } else {
            holder.time.setText("跟进时间：" + (customer.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(customer.lastActAt)));
        }
        CommonMethod.commonCustomerRecycleTime(customer, holder.dealLayout, holder.recycle);

        // The click listener is attached either way; it is only reachable while the button is
        // visible.
        holder.pick.setVisibility(mPickListener != null ? View.VISIBLE : View.GONE);
        holder.pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time.
                pickIn(customer, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 从公海挑入为自己的客户
     */
    private void pickIn(final Customer customer, final int position) {
        // Loading is shown before the request; the subscriber gets the activity's hud and the
        // success text.
        mActivity.showCommitLoading();
        CustomerService.pickInCustomer(customer.getId())
                .subscribe(new DefaultLoyoSubscriber<Object>(mActivity.hud, "挑入成功") {
                    @Override
                    public void onNext(Object o) {
                        // The listener runs first. Then a MyCustomerRushEvent is posted with
                        // eventCode 1 and the customer id as session.
                        if (mPickListener != null) {
                            mPickListener.onPicked(position);
                        }
                        MyCustomerRushEvent event = new MyCustomerRushEvent(customer);
                        event.eventCode = 1;
                        event.session = customer.getId();
                        AppBus.getInstance().post(event);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list.
        return mData == null ? 0 : mData.size();
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView status;
        TextView tags;
        TextView time;
        ViewGroup dealLayout;
        TextView recycle;
        TextView pick;

        CustomerViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            status = (TextView) itemView.findViewById(R.id.tv_customer_status);
            tags = (TextView) itemView.findViewById(R.id.tv_customer_tags);
            time = (TextView) itemView.findViewById(R.id.tv_customer_time);
            dealLayout = (ViewGroup) itemView.findViewById(R.id.ll_customer_deal);
            recycle = (TextView) itemView.findViewById(R.id.tv_customer_recycle);
            pick = (TextView) itemView.findViewById(R.id.tv_customer_pick);
        }
    }
}
