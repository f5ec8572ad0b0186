package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.common.CommonMethod;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerInfoActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerStatusSelectActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerTagSelectActivity;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;

/**
 * 客户详情头部：名称、状态、标签、丢公海提醒（公海客户显示丢公海原因）。
 * 状态、标签的选择结果回到 CustomerDetailActivity（REQUEST_EDIT_STATUS / REQUEST_EDIT_TAG）。
 */
public class CustomerBasicInfoHeader extends BaseFragment {

    ViewGroup basicInfoView;
    ViewGroup customerStateView;
    ViewGroup customerTagView;
    TextView customerNameText;
    TextView customerStateText;
    TextView customerTagText;
    TextView dealMoneyText;
    TextView dropReasonText;
    ViewGroup warnView;
    ImageView stateEditableVew;
    ImageView tagEditableVew;
    TextView recycleRemindText;

    private Customer mCustomer;
    private Unbinder unbinder;

    /**
     * This may be called before the view is bound. Then only the customer is kept, and
     * onCreateView draws it later. It returns this for chaining.
     */
    public CustomerBasicInfoHeader setCustomer(Customer customer) {
        this.mCustomer = customer;
        if (customerNameText != null) {
            showCustomer();
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_basic_info_header, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A customer set before the view existed is drawn here.
        if (mCustomer != null) {
            showCustomer();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private boolean isSea() {
        return mCustomer.state == 2 || mCustomer.customerType == 3;
    }

    private boolean canEdit() {
        // isSea() customers are never editable, whatever the permission says.
        return !isSea() && PermissionManager.getInstance().hasCustomerAuthority(mCustomer.relationState, mCustomer.state,
                CustomerAction.EDIT, mCustomer.getOprationCode());
    }

    private void showCustomer() {
        customerNameText.setText(mCustomer.name);
        // An empty status name shows "无".
        customerStateText.setText(TextUtils.isEmpty(mCustomer.statusName) ? "无" : mCustomer.statusName);
        customerTagText.setText(mCustomer.displayTagString());
        boolean editable = canEdit();
        // INVISIBLE keeps the icon's space, so the text does not shift when editing is off.
        stateEditableVew.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        tagEditableVew.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        // 客户详情里没有成交金额
        dealMoneyText.setVisibility(View.GONE);
        // isSea() customers show the drop reason and hide the recycle warning. Other customers
        // show the warning instead.
        if (isSea()) {
            dropReasonText.setVisibility(View.VISIBLE);
            // An empty reason shows as "--".
            dropReasonText.setText("丢公海原因：" + (TextUtils.isEmpty(mCustomer.recycleReason) ? "--" : mCustomer.recycleReason)
                    + "（" + mCustomer.getRecycleName() + "）");
            warnView.setVisibility(View.GONE);
            recycleRemindText.setVisibility(View.GONE);
        } else {
            dropReasonText.setVisibility(View.GONE);
            CommonMethod.commonCustomerRecycleTime(mCustomer, warnView, recycleRemindText);
        }
    }

    void showInfo() {
        if (mCustomer != null) {
            CustomerInfoActivity.builder().setCustomer(mCustomer).start(getActivity());
        }
    }

    void editState() {
        // The guard is repeated because the click can still arrive when the icon is hidden.
        if (mCustomer == null || !canEdit()) {
            return;
        }
        CustomerStatusItemModel current = new CustomerStatusItemModel();
        current.id = mCustomer.statusId;
        current.name = mCustomer.statusName;
        // The result goes to the host activity under its own request code, not to this fragment.
        CustomerStatusSelectActivity.Builder()
                .setCustomerType(mCustomer.customerType)
                .setSelectSet(current)
                .setRequestCode(CustomerDetailActivity.REQUEST_EDIT_STATUS)
                .start(getActivity());
    }

    void editTag() {
        if (mCustomer == null || !canEdit()) {
            return;
        }
        CustomerTagSelectActivity.Builder()
                .setCustomerType(mCustomer.customerType)
                .setSelectSet(mCustomer.getSelectTags())
                .setRequestCode(CustomerDetailActivity.REQUEST_EDIT_TAG)
                .start(getActivity());
    }

    /**
     * 丢公海提醒：盖在页面上显示各项的最晚时间
     */
    void onDropDeadline() {
        if (mCustomer == null || !mCustomer.hasDropRemind()) {
            return;
        }
        // Placed over the whole content and put on the back stack, so Back closes it.
        // commitAllowingStateLoss does not throw after the state is saved.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DropCustomerDeadlineFragment.newInstance(mCustomer))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
