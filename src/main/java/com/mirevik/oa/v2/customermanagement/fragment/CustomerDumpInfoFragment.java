/*
 * Shows who dropped a customer, when, how and why, and hides itself entirely for customers not in
 * state 2. The customer must be supplied through setCustomer before the view is created, because
 * onViewCreated calls loadData, which reads mCustomer without a null check. A later call to
 * setCustomer reapplies the data at once.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseFragment;

/**
 * desc:   公海客户的弃置信息
 */

public class CustomerDumpInfoFragment extends BaseFragment {

    /**
     * These text fields are filled in by the generated view binding when onCreateView calls
     * ButterKnife.bind.
     */
    TextView previousReponder;//公海前负责人
    TextView dumpedByView;//弃置人
    TextView dumpTypeView;//弃置类型
    TextView dumpReasonView;//弃置原因
    TextView dumpAtView;//弃置时间

    Customer mCustomer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.customer_dump_info_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
    }

    private void loadData() {
        // Any other state sets the root view to GONE, so the panel takes no space.
        if (mCustomer.state == 2) {//公海客户显示弃置信息
            getView().setVisibility(View.VISIBLE);
            // A recycledAt of 0 is shown as two dashes instead of being formatted as a date.
            dumpAtView.setText(mCustomer.recycledAt != 0 ? DateTool.getDateTimeFriendly(mCustomer.recycledAt) : "--");
            // A null owner shows dashes; otherwise the owner's name is shown.
            previousReponder.setText(mCustomer.owner == null ? "--" : mCustomer.owner.name);
            dumpTypeView.setText(mCustomer.recycleType.getText());
            dumpReasonView.setText(!TextUtils.isEmpty(mCustomer.recycleReason) ? mCustomer.recycleReason : "--");
            if (!TextUtils.isEmpty(mCustomer.recycleReason) && mCustomer.recycleReason.length() > 15)
                dumpedByView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            dumpedByView.setText(mCustomer.getRecycleName());
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    public CustomerDumpInfoFragment setCustomer(Customer customer) {
        this.mCustomer = customer;
        // Without a view the call only stores the customer, and onViewCreated applies it later
        // through loadData.
        if (getView() != null)
            loadData();

        return this;
    }
}
