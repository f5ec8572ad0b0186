package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity;
import com.mirevik.oa.v2.activityui.signin.SignInActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;
import com.mirevik.oa.v2.customermanagement.model.DropRemind;
import com.mirevik.oa.v2.order.activity.OrderAddOrEditActivity;
import com.mirevik.oa.v2.tool.StringUtil;

/**
 * 丢公海提醒：跟进（写跟进、拜访、电话任一）与下单各自的最晚时间，以及去完成的入口。盖在页面上，点空白处关闭。
 */
public class DropCustomerDeadlineFragment extends BaseFragment {

    /**
     * Argument key. newInstance stores the customer here, so the fragment must be created through
     * newInstance for onCreateView to find it.
     */
    private static final String KEY_CUSTOMER = "DropCustomerDeadlineFragment.customer";

    TextView titleText;
    TextView orderTitleText;
    LinearLayout dimContainer;
    LinearLayout followupContainer;
    LinearLayout orderContainer;
    LinearLayout followupView;
    LinearLayout visitView;
    LinearLayout callView;
    LinearLayout orderView;
    TextView followupDeadlineText;
    TextView followupDeadline;
    TextView visitDeadlineText;
    TextView visitDeadline;
    TextView callDeadlineText;
    TextView callDeadline;
    TextView orderDeadlineText;
    TextView orderDeadline;

    private Customer customer;
    private Unbinder unbinder;

    public static DropCustomerDeadlineFragment newInstance(Customer customer) {
        DropCustomerDeadlineFragment fragment = new DropCustomerDeadlineFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CUSTOMER, customer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drop_customer_deadline, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The views are bound before this, so showDeadlines can use them.
        customer = (Customer) getArguments().getSerializable(KEY_CUSTOMER);
        showDeadlines();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showDeadlines() {
        DropRemind remind = customer.dropRemind;
        // A missing dropRemind counts as 0. A deadline of 0 or less hides its whole section.
        long followUpAt = remind == null ? 0 : remind.followUpRecycleAt;
        long orderAt = remind == null ? 0 : remind.orderRecycleAt;
        titleText.setText(customer.name + " 丢公海提醒");
        followupContainer.setVisibility(followUpAt > 0 ? View.VISIBLE : View.GONE);
        if (followUpAt > 0) {
            // The write, visit and call rows share one deadline because any one of them counts as
            // a follow-up.
            String text = deadlineText(followUpAt);
            followupDeadlineText.setText(text);
            visitDeadlineText.setText(text);
            callDeadlineText.setText(text);
        }
        orderContainer.setVisibility(orderAt > 0 ? View.VISIBLE : View.GONE);
        if (orderAt > 0) {
            orderDeadlineText.setText(deadlineText(orderAt));
        }
    }

    private String deadlineText(long seconds) {
        // Gives "请在 <time> 前完成", with the time formatted by DateTool.getDateTimeReal.
        return "请在 " + DateTool.getDateTimeReal(seconds) + " 前完成";
    }

    void onClose() {
        // The manager is null once the fragment is detached, so a late tap does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    void onFollowup() {
        Intent intent = new Intent(getActivity(), CustomerFollowAddActivity.class);
        // Uses the same extras as the follow-up entry in MultiMediaInputFragment. The overlay is
        // closed after the activity starts.
        intent.putExtra(Customer.class.getName(), customer.getId());
        intent.putExtra("dynamic_add_action", 112);
        startActivity(intent);
        onClose();
    }

    void onVisit() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);
        intent.putExtra("data", customer);
        // Each sign-in launch gets a fresh UUID as its session key.
        intent.putExtra("com.mirevik.SignInActivity.KEY_SESSION", StringUtil.getUUID());
        startActivity(intent);
        onClose();
    }

    void onCall() {
        ContactPhoneListDialog dialog = new ContactPhoneListDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerId", customer.getId());
        dialog.setArguments(bundle);
        // The dialog is shown on the activity's manager, so it stays when onClose pops this
        // fragment right after.
        dialog.show(getActivity().getSupportFragmentManager(), "ContactList");
        onClose();
    }

    void onOrder() {
        // The order form opens with type 0 and no customer passed in.
        OrderAddOrEditActivity.builder().setType(0).start(getActivity());
        onClose();
    }
}
