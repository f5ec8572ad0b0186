/*
 * Shows who created and last updated a customer and when, in four text views, falling back to "无"
 * or empty text when a value is missing. The customer arrives through setCustomer. loadData runs
 * from onViewCreated, and again from setCustomer once the view exists. setCustomer must therefore
 * be called before the view is created, because loadData reads mCustomer without a null check.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;

public class CustomerSystemInfoFragment extends BaseFragment {

    TextView creatorView;
    TextView createAtView;
    TextView update;
    TextView updateAt;

    Customer mCustomer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_system_info_fragment, container, false);
        // Binding fills the four TextView fields; loadData can only run after this.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    private void loadData() {
        if (mCustomer.creator != null && !TextUtils.isEmpty(mCustomer.creator.getName())) {
            creatorView.setText(mCustomer.creator.getName());
        } else {
            creatorView.setText("无");
        }

        // A createdAt of zero or below counts as unknown and shows empty text instead of a
        // formatted date.
        if (0 < mCustomer.createdAt)
            createAtView.setText(DateTool.getDateTimeFriendly(mCustomer.createdAt));
        else
            createAtView.setText("");

        if (mCustomer.updater != null) {
            update.setText(mCustomer.updater);
        } else {
            update.setText("无");
        }
        // Both zero and the DATE_1970_01_01 constant count as never updated, so either shows "无".
        if (0 == mCustomer.updatedAt || Constants.DATE_1970_01_01 == mCustomer.updatedAt) {
            updateAt.setText("无");
        } else {
            updateAt.setText(DateTool.getDateTimeFriendly(mCustomer.updatedAt));
        }
    }

    public CustomerSystemInfoFragment setCustomer(Customer c) {
        mCustomer = c;
        // Before the view exists the fields are unbound, so the refresh waits for onViewCreated;
        // returning this lets callers chain the setter.
        if (getView() != null)
            loadData();
        return this;
    }
}
