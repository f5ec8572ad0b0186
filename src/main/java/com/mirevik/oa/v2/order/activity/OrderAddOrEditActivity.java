package com.mirevik.oa.v2.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.order.bean.PlanEstimateAdd;
import com.mirevik.oa.v2.activityui.order.event.OrderRushEvent;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicCells;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.ModelMapper;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty.model.AttachmentModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.CustomerModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.order.fragment.AddCapitalReturnFragment;
import com.mirevik.oa.v2.order.fragment.AddPlanCapitalReturnFragment;
import com.mirevik.oa.v2.order.fragment.AddProductsFragment;
import com.mirevik.oa.v2.order.fragment.OrderWorkflowFragment;
import com.mirevik.oa.v2.order.model.WorkflowModel;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 新建或编辑订单。字段来自订单的动态字段定义（常用字段和"更多"字段两张表）；产品、回款计划、回款记录、
 * 审批流程在本页的栈里用 Fragment 选择。新建提交前先选审批流程。
 */
public class OrderAddOrEditActivity extends BaseActivity implements DynamicPropertyRequestInterface, ActivityFragmentsStackManager, DynamicPropertyTable.Observer {

    /**
     * Only ORDER_EDIT is tested for. Any other type, including this default, behaves as a new
     * order.
     */
    public static final int ORDER_ADD = 0;
    public static final int ORDER_EDIT = 3;

    private static final String KEY_ORDER = "OrderAddOrEditActivity.KEY_ORDER";
    private static final String KEY_ACTION_TYPE = "OrderAddOrEditActivity.KEY_ACTION_TYPE";
    private static final int REQUEST_CUSTOMER = 101;
    private static final int REQUEST_ATTACHMENT = 100;

    @BindView(R.id.edt_more)
    EditText edtMore;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.cells_container)
    DynamicPropertyTable cellsContainer;
    @BindView(R.id.more_container)
    DynamicPropertyTable moreContainer;
    @BindView(R.id.layout_more)
    ViewGroup moreButton;

    private int actionType;
    private OrderDetail orderDetail;
    /**
     * The attachment group of the order, taken from the edited order or newly generated. The
     * attachment mapper, AttachmentActivity and the attachment result all use it.
     */
    private String uuid;
    /**
     * Remembered between openings of the product picker, which reports it back.
     */
    private boolean showEmptyProduct;
    private ArrayList<SaleIntentionalProduct> products;
    private ArrayList<PlanEstimateAdd> planPayments;
    private ArrayList<EstimateAdd> paymentRecords;
    private Transformer<OrderDetail> transformer;
    private ArrayList<PropertyModel> commonList = new ArrayList<>();
    private ArrayList<PropertyModel> moreList = new ArrayList<>();
    private ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        ButterKnife.bind(this);
        actionType = getIntent().getIntExtra(KEY_ACTION_TYPE, ORDER_ADD);
        // Null when adding; editing relies on it (see commit).
        orderDetail = (OrderDetail) getIntent().getSerializableExtra(KEY_ORDER);
        if (orderDetail != null) {
            products = orderDetail.proInfo;
            planPayments = orderDetail.planPayments;
            paymentRecords = orderDetail.paymentRecords;
            uuid = orderDetail.uuid;
        }
        // An edited order without a uuid also gets a new one.
        if (TextUtils.isEmpty(uuid)) {
            uuid = StringUtil.getUUID();
        }
        mTvTitle.setText(actionType == ORDER_EDIT ? "编辑订单" : "新建订单");
        mTvEdit.setText("提交");
        // When editing, Submit stays hidden until a cell reports a change (onDataChange).
        mTvEdit.setVisibility(actionType == ORDER_EDIT ? View.INVISIBLE : View.VISIBLE);
        mImgBack.setVisibility(View.GONE);
        mTvBack.setVisibility(View.VISIBLE);
        moreContainer.setVisibility(View.GONE);

        // Both tables share orderDetail and one transformer. commonList and moreList are still
        // empty here; loadViews fills them and reloads the tables.
        cellsContainer.setAdapter(new DefaultDynamicTableAdapter<OrderDetail>(this, BusinessDomain.ORDER, commonList, orderDetail, getTransformer()));
        moreContainer.setAdapter(new DefaultDynamicTableAdapter<OrderDetail>(this, BusinessDomain.ORDER, moreList, orderDetail, getTransformer()));
        cellsContainer.setObserver(this);
        moreContainer.setObserver(this);
        setSwipeBackEnable(false);
        getFields();
    }

    /**
     * Built once and shared by both tables. "customerName" yields a CustomerModel with id and
     * name; "attachment" yields an AttachmentModel.
     */
    private Transformer<OrderDetail> getTransformer() {
        if (transformer == null) {
            transformer = new Transformer<>();
            ModelMapper<OrderDetail, CustomerModel> customerMapper = new ModelMapper<OrderDetail, CustomerModel>() {
                @Override
                protected CustomerModel map(OrderDetail detail) {
                    CustomerModel model = new CustomerModel();
                    model.customerId = detail.customerId;
                    model.customerName = detail.customerName;
                    return model;
                }
            };
            // The raw-type double cast registers a typed mapper as Object-valued. The mapper must
            // return what the cell for that key expects.
            transformer.register("customerName", (ModelMapper<OrderDetail, Object>) (ModelMapper) customerMapper);
            ModelMapper<OrderDetail, AttachmentModel> attachmentMapper = new ModelMapper<OrderDetail, AttachmentModel>() {
                @Override
                protected AttachmentModel map(OrderDetail detail) {
                    AttachmentModel model = new AttachmentModel();
                    // Reads the field uuid when mapping, not the detail's uuid; an ATTACHMENT
                    // request may have replaced it.
                    model.attachmentUuid = uuid;
                    model.attachmentSize = detail.attachmentCount;
                    return model;
                }
            };
            transformer.register("attachment", (ModelMapper<OrderDetail, Object>) (ModelMapper) attachmentMapper);
        }
        return transformer;
    }

    private void getFields() {
        showLoading2("");
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfOrder, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean isCacheData, ArrayList<PropertyModel> content, Long updatetime, Throwable e) {
                if (content != null) {
                    cancelLoading2();
                    loadViews(content);
                } else {
                    // Without field definitions the page cannot be built: the error goes on the
                    // HUD and the page closes.
                    hud.setStyle(LoyoProgressHUD.Style.LOYO_COMMIT);
                    hud.dismissWithError("缺少动态字段数据，请重启App");
                    finishWithDelay();
                }
            }
        });
    }

    /**
     * Appends to commonList and moreList, so it must run only once per page or cells repeat.
     */
    private void loadViews(ArrayList<PropertyModel> properties) {
        // Sorts the list passed in, in place; this order is the order of the cells in both tables.
        Collections.sort(properties);
        for (PropertyModel m : properties) {
            if (m.isCommon) {
                commonList.add(m);
            } else {
                moreList.add(m);
            }
        }
        cellsContainer.reload();
        moreContainer.reload();
        // The "more" button appears only when some fields are not common.
        moreButton.setVisibility(moreList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void onLoadMore() {
        moreContainer.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        // Clears the end flags where the two tables meet, so the expanded "more" table continues
        // the first one.
        DynamicPropertyCell lastCell = cellsContainer.lastChild();
        DynamicPropertyCell firstCell = moreContainer.firstChild();
        if (lastCell != null && firstCell != null) {
            lastCell.setIsLastChild(false);
            firstCell.setIsFirstChild(false);
        }
    }

    void onBack() {
        // Leaves without asking only if neither table reports a change.
        if (!cellsContainer.hasChange() && !moreContainer.hasChange()) {
            onBackPressed();
            return;
        }
        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissSweetAlert();
                finish();
            }
        }, "提示", "是否放弃编辑？确定后信息将不会保存。");
    }

    void onSubmit() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Focus leaves both tables before values are read.
        cellsContainer.resignEditFocus(edtMore);
        moreContainer.resignEditFocus(edtMore);
        ArrayList<DynamicPropertyCell> cells = cellsContainer.getCells();
        cells.addAll(moreContainer.getCells());
        final HashMap<String, Object> map = new HashMap<>();
        // A non-null hint stops the submit and is shown as a toast; the map is dropped.
        String hint = DynamicCells.collect(cells, map);
        if (hint != null) {
            Toast(hint);
            return;
        }
        // Editing skips the workflow choice. A new order always goes through
        // OrderWorkflowFragment, and a null workflow commits without wfProcessId.
        if (actionType == ORDER_EDIT) {
            commit(map);
            return;
        }
        OrderWorkflowFragment fragment = new OrderWorkflowFragment(this);
        fragment.callback = new OrderWorkflowFragment.WorkflowCallback() {
            @Override
            public void onWorkflowSelected(WorkflowModel workflow) {
                if (workflow != null) {
                    map.put("wfProcessId", workflow.id);
                }
                commit(map);
            }
        };
        push(fragment, "workflow");
    }

    private void commit(HashMap<String, Object> map) {
        // Disabled until the call ends. Only an error enables it again; on success the page
        // finishes.
        mTvEdit.setEnabled(false);
        showCommitLoading();
        // The HUD constructor puts errors on the HUD and closes it when the stream completes.
        DefaultLoyoSubscriber<OrderDetail> subscriber = new DefaultLoyoSubscriber<OrderDetail>(hud) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvEdit.setEnabled(true);
            }

            @Override
            public void onNext(final OrderDetail detail) {
                // The event is posted and the page finished 1500 ms after the reply. The event
                // code depends on add or edit.
                LoyoUIThread.runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        OrderRushEvent event = new OrderRushEvent(detail);
                        event.eventCode = actionType == ORDER_EDIT ? OrderRushEvent.EVENT_CODE_EDIT_ORDER : OrderRushEvent.EVENT_CODE_ADD_ORDER;
                        AppBus.getInstance().post(event);
                        finish();
                    }
                }, 1500);
            }
        };
        if (actionType == ORDER_EDIT) {
            // Editing needs an OrderDetail in the intent, since its id is read here.
            OrderService.updateOrder(orderDetail.id, map).subscribe(subscriber);
        } else {
            OrderService.addOrder(map).subscribe(subscriber);
        }
    }

    /**
     * 成交金额：取成交金额字段当前的值
     */
    private double currentDealMoney() {
        // Looks through both tables, the "more" table included.
        ArrayList<DynamicPropertyCell> cells = cellsContainer.getCells();
        cells.addAll(moreContainer.getCells());
        for (DynamicPropertyCell cell : cells) {
            if (cell != null && cell.metaProperty != null && TextUtils.equals(cell.metaProperty.name, "dealMoney")) {
                Object value = cell.getMap().get("dealMoney");
                // Only a Double counts; any other value, or a missing dealMoney field, gives 0.
                if (value instanceof Double) {
                    return (Double) value;
                }
            }
        }
        return 0;
    }

    /**
     * Sum of totalMoney of the picked products, or 0 without any; products of 100.5 and 200 give
     * 300.5.
     */
    private double productTotal() {
        double total = 0;
        if (products != null) {
            for (SaleIntentionalProduct p : products) {
                total += p.totalMoney;
            }
        }
        return total;
    }

    /**
     * Every listener gets every response with a null map and chooses by type.
     */
    private void respond(ResponseType type, Object result) {
        for (DynamicPropertyResponseInterface i : listeners) {
            if (i != null) {
                i.response(type, null, result);
            }
        }
    }

    @Override
    public void addResponseListener(DynamicPropertyResponseInterface listener) {
        // Listeners are never removed; one added twice hears each response twice.
        listeners.add(listener);
    }

    @Override
    public void request(RequestType type, HashMap<String, String> map, Object sender) {
        switch (type) {
            case TOAST:
                // A missing or empty msg shows nothing.
                if (map != null && !TextUtils.isEmpty(map.get("msg"))) {
                    Toast(map.get("msg"));
                }
                break;
            case ORDER_CUSTOMER: {
                // Only requests that start another activity are guarded against double taps;
                // fragment pushes are not.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, CustomerSearchOrPickerActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("loadData", true);
                intent.putExtra("IS_set_Search_hint", false);
                intent.putExtra("is_need_search_record", false);
                intent.putExtra("MODULE", "order");
                startActivityForResult(intent, REQUEST_CUSTOMER);
                break;
            }
            case ORDER_PRODUCT: {
                AddProductsFragment fragment = new AddProductsFragment(this, showEmptyProduct);
                // sender must be a list of SaleIntentionalProduct or null. Unlike the payment
                // requests, there is no fallback to products.
                fragment.setData((ArrayList<SaleIntentionalProduct>) sender);
                fragment.callback = new AddProductsFragment.ProductPickerCallback() {
                    @Override
                    public void onProductPicked(ArrayList<SaleIntentionalProduct> items, String totalAmount, boolean showEmptyProduct) {
                        OrderAddOrEditActivity.this.showEmptyProduct = showEmptyProduct;
                        products = items;
                        // The same list goes out twice, under two response types.
                        respond(ResponseType.OrderProduct, items);
                        respond(ResponseType.OrderSaleMoney, items);
                    }

                    @Override
                    public void onBack(boolean showEmptyProduct) {
                        OrderAddOrEditActivity.this.showEmptyProduct = showEmptyProduct;
                    }
                };
                push(fragment, "add_products");
                break;
            }
            case ORDER_CAPITAL_RETURN_PLAN: {
                // The deal money is read once, when the picker opens.
                AddPlanCapitalReturnFragment fragment = new AddPlanCapitalReturnFragment(this, currentDealMoney());
                // Uses the list from the cell when it sends one, else the last picked list or the
                // order's own.
                fragment.setData(sender instanceof ArrayList ? (ArrayList<PlanEstimateAdd>) sender : planPayments);
                fragment.callback = new AddPlanCapitalReturnFragment.PlanCapitalReturnCallback() {
                    @Override
                    public void onPlanCapitalReturnPicked(ArrayList<PlanEstimateAdd> items) {
                        planPayments = items;
                        respond(ResponseType.OrderPlanCapitalReturn, items);
                    }
                };
                push(fragment, "plan_capital_return");
                break;
            }
            case ORDER_CAPITAL_RETURN: {
                AddCapitalReturnFragment fragment = new AddCapitalReturnFragment(this, currentDealMoney(), productTotal());
                // Same fallback as the plan: the cell's list, else paymentRecords.
                fragment.setData(sender instanceof ArrayList ? (ArrayList<EstimateAdd>) sender : paymentRecords);
                fragment.callback = new AddCapitalReturnFragment.CapitalReturnCallback() {
                    @Override
                    public void onCapitalReturnPicked(ArrayList<EstimateAdd> items) {
                        paymentRecords = items;
                        respond(ResponseType.OrderCapitalReturn, items);
                    }
                };
                push(fragment, "capital_return");
                break;
            }
            case ATTACHMENT: {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // A String sender replaces uuid. The attachment mapper and the REQUEST_ATTACHMENT
                // result then use the new value.
                if (sender instanceof String) {
                    uuid = (String) sender;
                }
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("bizType", LoyoBizType.Order.getCode());
                intent.putExtra("uuid", uuid);
                intent.putExtra("isOver", false);
                intent.putExtra("canAdd", true);
                startActivityForResult(intent, REQUEST_ATTACHMENT);
                break;
            }
        }
    }

    @Override
    public void sendMessage(MessageType type, HashMap<String, String> map, Object sender) {
        for (DynamicPropertyResponseInterface i : listeners) {
            // Forwards the message to every listener, with a null map.
            i.receiveMessage(type, null, sender);
        }
    }

    @Override
    public void onDataChange(DynamicPropertyCell cell, int totalCount) {
        // Any change shows Submit, which edit mode hides at first.
        mTvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing, not even the attachment count.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CUSTOMER:
                Customer customer = (Customer) data.getSerializableExtra("data");
                if (customer != null) {
                    respond(ResponseType.OrderCustomer, customer);
                }
                break;
            case REQUEST_ATTACHMENT:
                Serializable list = data.getSerializableExtra("data");
                AttachmentModel model = new AttachmentModel();
                model.attachmentUuid = uuid;
                // The count is the size of the returned list, or 0 when it is not a list.
                model.attachmentSize = list instanceof ArrayList ? ((ArrayList) list).size() : 0;
                respond(ResponseType.Attachment, model);
                break;
        }
    }

    @Override
    public void push(Fragment fragment, String tag) {
        // add keeps the form underneath, and the back stack lets back or pop remove the fragment.
        // commitAllowingStateLoss does not throw after the state is saved; the transaction may be
        // lost then.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void push(Fragment fragment) {
        // A random tag, so each push is its own back-stack entry.
        push(fragment, StringUtil.getUUID());
    }

    @Override
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // The last fragment gets the first chance. If it returns true, the back press is used up.
        // Otherwise the default handling pops a pushed fragment before it finishes the page.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && list.size() > 0) {
            Fragment f = list.get(list.size() - 1);
            if (f instanceof BaseStackFragment && ((BaseStackFragment) f).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * type defaults to 0, which is ORDER_ADD. The OrderDetail is optional but required for
     * ORDER_EDIT.
     */
    public static class Builder {
        private int type;
        private OrderDetail orderDetail;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOrderDetail(OrderDetail orderDetail) {
            this.orderDetail = orderDetail;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, OrderAddOrEditActivity.class);
            intent.putExtra(KEY_ACTION_TYPE, type);
            if (orderDetail != null) {
                intent.putExtra(KEY_ORDER, orderDetail);
            }
            activity.startActivity(intent);
        }
    }
}
