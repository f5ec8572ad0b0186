package com.mirevik.oa.v2.home.dashboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 某人新增客户列表；点击打开客户详情
 */
public class DashboardInCreaseListAdapter extends RecyclerView.Adapter<DashboardInCreaseListAdapter.Holder> {

    private Context context;
    /**
     * The adapter keeps its own list. The constructor and setData copy elements in, so later
     * changes to the caller's list show only after setData.
     */
    private List<PersonNewCustomerRecord> data = new ArrayList<>();

    public DashboardInCreaseListAdapter(Context context, List<PersonNewCustomerRecord> data) {
        this.context = context;
        this.data.addAll(data);
    }

    public void setData(List<PersonNewCustomerRecord> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashbord_increase_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PersonNewCustomerRecord item = data.get(position);
        holder.txtCustomerName.setText(item.getCustomerName());
        holder.txtTagName.setText(item.getTagName());
        // The creation time is shown as returned, after the string resource prefix.
        holder.txtCreateAt.setText(context.getString(R.string.add_create_at) + item.getCreatedAt());
        holder.mTvStaffName.setText("员工姓名：" + item.getDirectorName());
        // Set on every bind, because holders are reused for other items. The captured item is the
        // one bound now.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerDetailActivity.class);
                // Customer detail reads the customer id under this key.
                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", item.getCustomerId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView txtCustomerName;
        TextView txtTagName;
        TextView txtCreateAt;
        TextView mTvStaffName;
        LinearLayout llContent;

        Holder(View v) {
            super(v);
            txtCustomerName = (TextView) v.findViewById(R.id.txt_customer_name);
            txtTagName = (TextView) v.findViewById(R.id.txt_tag_name);
            txtCreateAt = (TextView) v.findViewById(R.id.txt_create_at);
            llContent = (LinearLayout) v.findViewById(R.id.ll_content);
            mTvStaffName = (TextView) v.findViewById(R.id.tv_staff_name);
        }
    }
}
