/*
 * Screen for launching an after-sales flow from a chosen flow template and an optional customer or
 * order. The customer or order can come from intent extras packed by Builder, from the
 * KDSelectActivity result, or from event bus events, and the later choice overwrites the label and
 * fields. submit needs a template, picks the customer and order ids by priority, calls
 * KDService.launchKD, then posts AddFlowSuccessfulEvent and returns the created flow to the caller
 * as the "data" result.
 */
package com.mirevik.oa.v2.kuaidian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.order.event.OrderSelectFinish;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.event.AddFlowSuccessfulEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFolwTemplateModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import org.greenrobot.eventbus.Subscribe;

public class KDLaunchFlowActivity extends BaseActivity {

    TextView tvFlow;
    Button btnSubmit;
    LinearLayout llContainer;
    TextView tvLine1;
    TextView tvLine2;
    TextView tvLine3;
    LinearLayout llContent;
    TextView tvCustomerOrOrder;
    TextView mKdTvFlowtitle;
    LinearLayoutWithSeparateLine mKdLlFlowtitle;
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    LinearLayoutWithSeparateLine mKdLaunchFlowContainer;
    LinearLayoutWithSeparateLine mKdLaunchCustomerOrOrderContainer;

    /**
     * Null until the template picker returns one; submit refuses to run while it is null.
     */
    private KDFolwTemplateModel flow;
    /**
     * Initial order from the "extra_obj" extra; cleared when a customer is picked so it no longer
     * counts as the order.
     */
    private OrderDetail orderDetail;
    private String customerName;
    /**
     * Initial customer id from the extras; submit uses it only when no customer has been picked
     * since.
     */
    private String customerId;

    private static final int PICK_CUSTOMER = 1;
    private static final int PICK_FLOW_TEMPLATE = 2;

    public static final String FIRST_SHOW_ORDER = "first_show_order";
    public static final String FIRST_SHOW_CUSTOMER = "first_show_customer";

    /**
     * A customer or order picked on this screen takes priority over the extras in submit.
     */
    private Customer customer;
    private OrderListItem order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_launch_flow_activity);
        ButterKnife.bind(this);
        mTvTitle.setText("发起售后流程");
        // When both an order and a customer name arrive, the name is shown, because it is set
        // later.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("extra_obj");
        if (orderDetail != null) {
            tvCustomerOrOrder.setText(orderDetail.title);
        }
        customerName = getIntent().getStringExtra("extra_name");
        customerId = getIntent().getStringExtra("extra_id");
        if (!TextUtils.isEmpty(customerName)) {
            tvCustomerOrOrder.setText(customerName);
        }
    }

    void close() {
        finish();
    }

    void pickFlow() {
        Bundle extras = new Bundle();
        // The first pick sends an empty bundle; later picks pass the current template to the
        // picker under "currentRoleId".
        if (flow != null) {
            extras.putSerializable("currentRoleId", flow);
        }

        Intent intent = new Intent(this, FlowTemplateSingleSelectActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, PICK_FLOW_TEMPLATE);
    }

    void pickCustomerOrOrder() {
        Intent intent = new Intent(this, KDSelectActivity.class);
        if (orderDetail != null) {
            // Tells the picker to start on orders when this screen began with an order.
            intent.putExtra(FIRST_SHOW_ORDER, true);
        }
        startActivityForResult(intent, PICK_CUSTOMER);
    }

    void submit() {
        if (flow == null) {
            Toast("请选择售后流程");
            return;
        }
        showCommitLoading();
        // Locals shadow the fields: a picked customer beats the customerId extra and a picked
        // order beats the initial order, and either id may stay null; e.g. started with order A
        // and later picked order B sends B's id.
        String customerId = null;
        String orderId = null;
        if (customer != null) {
            customerId = customer.id;
        } else if (!TextUtils.isEmpty(this.customerId)){
            customerId = this.customerId;
        }
        if (order != null) {
            orderId = order.id;
        } else if (orderDetail != null) {
            orderId = orderDetail.id;
        }
        // The title is sent as null only if getText returns null; an empty label sends an empty
        // string.
        KDService.launchKD(flow.id, customerId, orderId,
                mKdTvFlowtitle.getText() == null ? null : mKdTvFlowtitle.getText().toString()).subscribe(new DefaultLoyoSubscriber<KDFlowListModel>(hud) {
            @Override
            public void onNext(KDFlowListModel flow) {
                AddFlowSuccessfulEvent event = new AddFlowSuccessfulEvent();
                // Type is customer when the screen began with a customer name, switched to order
                // if orderDetail is still set; with neither, the event keeps its default type.
                if (!TextUtils.isEmpty(customerName)) {
                    event.type = AddFlowSuccessfulEvent.TYPE_CUSTOMER;
                }
                if (orderDetail != null) {
                    event.type = AddFlowSuccessfulEvent.TYPE_ORDER;
                }
                AppBus.getInstance().post(event);
                Intent intent = new Intent();
                // This flow is the created record from the server, not the template field it
                // shadows.
                intent.putExtra("data", flow);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Static factory named like the class; it returns a fresh Builder that packs extras for
     * onCreate.
     */
    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private int requestCode;
        private OrderDetail orderDetail;
        private String customerName;
        private String customerId;

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setOrder(OrderDetail orderDetail) {
            this.orderDetail = orderDetail;
            return this;
        }

        public Builder setCustomerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        /**
         * Unset values go in as null extras, and the result comes back to the caller's
         * onActivityResult under requestCode, which defaults to 0.
         */
        public void start(Activity activity) {
            Intent starter = new Intent(activity, KDLaunchFlowActivity.class);
            starter.putExtra("extra_obj", orderDetail);
            starter.putExtra("extra_name", customerName);
            starter.putExtra("extra_id", customerId);
            activity.startActivityForResult(starter, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so earlier choices stay.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case PICK_FLOW_TEMPLATE:
                flow = (KDFolwTemplateModel) data.getSerializableExtra("data");
                // A null template leaves the button and info lines as they were; a real one
                // enables submit and shows organizers, products and event count.
                if (flow == null) return;
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.drawable.common_label_blue);
                tvFlow.setText(flow.title);
                tvLine1.setText("组织者：" + flow.getOrganizerNames());
                tvLine2.setText("关联产品：" + flow.productNames);
                tvLine3.setText("包含事件：" + flow.eventCount);

                llContainer.setVisibility(View.VISIBLE);

                break;
            case PICK_CUSTOMER:
                // Customer, no-customer flag and order are read in this order, so when several are
                // present the last one sets the label; picking a customer drops the initial order
                // so submit and the success event no longer use it.
                customer = (Customer) data.getSerializableExtra(Customer.class.getName());
                if (customer != null) {
                    tvCustomerOrOrder.setText(customer.name);
                    orderDetail = null;
                }
                // "noCustomer" sets the label to "无" and clears customerName, customerId and the
                // picked customer.
                if (data.getBooleanExtra("noCustomer", false)) {
                    tvCustomerOrOrder.setText("无");
                    customerName = null;
                    customerId = null;
                    customer = null;
                }
                // Read even if a customer was also returned; the order title then replaces the
                // customer name.
                order = (OrderListItem) data.getSerializableExtra(OrderListItem.class.getName());
                if (order != null) {
                    tvCustomerOrOrder.setText(order.title);
                }
                break;
        }
    }


    @Subscribe
    public void MyCustomerRushEvent(MyCustomerRushEvent event) {
        // Only events with code 8 replace the picked customer.
        if (event.eventCode == 8) {
            customer = event.data;
            if (customer != null) {
                tvCustomerOrOrder.setText(customer.name);
            }
        }
    }

    @Subscribe
    public void OrderSelectFinish(OrderSelectFinish event) {
        // The field is replaced even with null, while the label changes only for a non-null order.
        order = event.data;
        if (null != order) {
            tvCustomerOrOrder.setText(order.title);
        }
    }
}
