/*
 * Runs the screen that creates a new sales opportunity or edits an existing one. It builds its
 * form from a cached list of dynamic properties, split into a common table and a "more" table.
 * Both tables share one adapter transformer and talk back through request(). request() starts
 * pickers, and their results return in onActivityResult, which forwards them to every registered
 * response listener. On submit, every cell is validated and its values are gathered into one map.
 * That map is sent to SaleService as an add or an update, and a SaleRushEvent is posted before the
 * screen closes.
 */
package com.mirevik.oa.v2.activityui.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.CommonTagSelectActivity;
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.product.IntentionProductActivity;
import com.mirevik.oa.v2.activityui.sale.Event.SaleRushEvent;
import com.mirevik.oa.v2.activityui.sale.api.SaleService;
import com.mirevik.oa.v2.activityui.sale.bean.SaleDetails;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.activityui.sale.bean.SaleOpportunity;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.ModelMapper;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty.model.CustomerModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.SaleStageModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.fragment.AddProductsFragment;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the request sink and the fragment stack for its dynamic cells, and observes both tables
 * so that any edit shows the submit button again.
 */
public class SaleAddOrEditActivity extends BaseActivity implements DynamicPropertyRequestInterface, ActivityFragmentsStackManager, DynamicPropertyTable.Observer {
    /**
     * Mode values read from KEY_ACTION_TYPE. onCommit, setup, onCreate and the picker branches
     * treat every value other than SALE_EDIT as the add path.
     */
    public static final int SALE_ADD = 0;
    public static final int SALE_EDIT = 3;

    /**
     * Intent extra keys written by Builder.getIntent and read back in getIntentData.
     */
    public static final String KEY_SALE_ID = "SaleAddOrEditActivity.KEY_SALE_ID";
    public static final String KEY_SALE = "SaleAddOrEditActivity.KEY_SALE";
    public static final String KEY_ACTION_TYPE = "SaleAddOrEditActivity.KEY_ACTION_TYPE";

    private int actionType;

    DynamicPropertyTable cellsContainer;
    DynamicPropertyTable moreContainer;
    ViewGroup moreButton;
    /**
     * The two adapters each get their own half of the property list (commonList or moreList), but
     * both use the same saleDetail and the same Transformer instance.
     */
    DefaultDynamicTableAdapter<SaleDetails> commonAdapter;
    DefaultDynamicTableAdapter<SaleDetails> moreAdapter;
    Transformer<SaleDetails> transformer;
    /**
     * Set only when a stage is picked (request code 102). On edit, a non-empty value makes the
     * submitted "content" record the change from the old stage to the new one.
     */
    String newStageName;
    Customer customer;
    /**
     * The full property list from the config cache. loadViews sorts it and splits it into
     * commonList and moreList by isCommon.
     */
    ArrayList<PropertyModel> propertyList;
    ArrayList<PropertyModel> commonList = new ArrayList<>();
    ArrayList<PropertyModel> moreList = new ArrayList<>();
    String uuid = StringUtil.getUUID();
    /**
     * Cells register here through addResponseListener. Every picker result and every sendMessage
     * call is broadcast to all entries in insertion order.
     */
    ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();
    /**
     * The current intention products, seeded from saleDetail and replaced by picker results.
     * onSubmit requires a non-empty list when the stage prob is 100.
     */
    ArrayList<SaleIntentionalProduct> products;
    SaleStage stage;
    private SaleDetails saleDetail;
    private String saleId;
    @BindView(R.id.tv_title_1)
    TextView mTvTitle;                   //标题
    @BindView(R.id.ll_add_my_sale_content)
    LinearLayout mLlContent;
    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reveals the "more" table and hides its button. It then clears the end flags on the cells
     * where the two tables meet: the last common cell is no longer marked last, and the first
     * extra cell is no longer marked first. This is skipped if either table is empty.
     */
    void onLoadMore() {
        moreContainer.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        DynamicPropertyCell lastCell = cellsContainer.lastChild();
        DynamicPropertyCell firstCell = moreContainer.firstChild();
        if (lastCell != null && firstCell != null) {
            lastCell.setIsLastChild(false);
            firstCell.setIsFirstChild(false);
        }
    }

    @OnClick(R.id.layout_back)
    void onBackActivity() {
        // Leaves at once only when neither table reports a change. Otherwise it asks for
        // confirmation: the first listener just closes the dialog, and the second discards the
        // edits through onBackPressed.
        if (!cellsContainer.hasChange() && !moreContainer.hasChange()) {
            onBackPressed();
        } else {
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    onBackPressed();
                }
            }, "提示", "是否放弃编辑？确定后信息将不会保存。");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before setup, because setup passes saleDetail to both adapters
        // and checks actionType. getFields runs last, because it fills the lists the adapters were
        // given and then reloads the tables.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_sale);
        ButterKnife.bind(this);
        getIntentData();
        setup();
        if (actionType == SALE_EDIT) {
            mTvTitle.setText("编辑销售机会");
        } else {
            mTvTitle.setText("新建销售机会");
        }
        mTvTitle.setVisibility(View.VISIBLE);

        mTvEdit.setText("提交");
        mTvEdit.setVisibility(View.VISIBLE);

        mImgBack.setVisibility(View.GONE);
        mTvBack.setVisibility(View.VISIBLE);
        getFields();
        setSwipeBackEnable(false);
    }

    /**
     * Rebuilds the stage, products and customer from the serialized SaleDetails. This lets the
     * win-stage checks and the confirmation dialog in onSubmit work before any picker is used.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            saleDetail = (SaleDetails) intent.getSerializableExtra(KEY_SALE);
            if (saleDetail != null) {
                saleId = saleDetail.id;
                stage = new SaleStage();
                stage.prob = saleDetail.prob;
                stage.name = saleDetail.stageName;
                stage.id = saleDetail.stageId;
                products = saleDetail.product;
                customer = new Customer();
                customer.id = saleDetail.customerId;
                customer.name = saleDetail.cusName;
            }
            // Whatever KEY_SALE_ID holds replaces the id copied from saleDetail. Builder always
            // writes this key when it has a detail or an id.
            saleId = (String) intent.getSerializableExtra(KEY_SALE_ID);
            actionType = intent.getIntExtra(KEY_ACTION_TYPE, 23);
            if (saleDetail != null) {
                if (!TextUtils.isEmpty(saleDetail.customerId)) {
                }
            }
        }
    }


    /**
     * In edit mode the submit button starts invisible. onDataChange makes it visible once a cell
     * changes.
     */
    void setup() {
        if (actionType == SALE_EDIT) {
            mTvEdit.setVisibility(View.INVISIBLE);
        }

        // Both adapters hold references to commonList and moreList while these are still empty.
        // loadViews later fills the same list objects and calls reload, so no new adapter is
        // needed.
        commonAdapter = new DefaultDynamicTableAdapter<SaleDetails>(this, BusinessDomain.SALE, commonList, saleDetail, getTransformer());
        moreAdapter = new DefaultDynamicTableAdapter<SaleDetails>(this, BusinessDomain.SALE, moreList, saleDetail, getTransformer());
        cellsContainer.setAdapter(commonAdapter);
        moreContainer.setAdapter(moreAdapter);
        cellsContainer.setObserver(this);
        moreContainer.setObserver(this);
    }

    /**
     * Lazily creates the one Transformer and registers two mappers, keyed "stageId" and "cusName".
     * They turn a SaleDetails into the composite models those cells expect. Repeat calls return
     * the same instance.
     */
    public Transformer<SaleDetails> getTransformer() {
        if (transformer == null) {
            transformer = new Transformer<SaleDetails>();
            // Combines prob, stageId and stageName into a SaleStage and adds the lose reasons. The
            // stage cell therefore gets the whole stage at once instead of three separate fields.
            ModelMapper<SaleDetails, SaleStageModel> stageMapper = new ModelMapper<SaleDetails, SaleStageModel>() {
                @Override
                protected SaleStageModel map(SaleDetails model) {
                    SaleStageModel model1 = new SaleStageModel();
                    SaleStage stage = new SaleStage();
                    stage.prob = model.prob;
                    stage.id = model.stageId;
                    stage.name = model.stageName;
                    model1.stage = stage;
                    model1.loseReasons = model.loseReason;
                    return model1;
                }
            };
            // The double cast through the raw ModelMapper type lets a typed mapper be stored where
            // the registry expects ModelMapper<SaleDetails, Object>.
            transformer.register("stageId", (ModelMapper<SaleDetails, Object>) (ModelMapper) stageMapper);
            // Pairs customerId with cusName so that the customer cell can show the name and still
            // submit the id.
            ModelMapper<SaleDetails, CustomerModel> customerMapper = new ModelMapper<SaleDetails, CustomerModel>() {
                @Override
                protected CustomerModel map(SaleDetails saleDetails) {
                    CustomerModel model1 = new CustomerModel();
                    model1.customerId = saleDetails.customerId;
                    model1.customerName = saleDetails.cusName;
                    return model1;
                }
            };
            transformer.register("cusName", (ModelMapper<SaleDetails, Object>) (ModelMapper) customerMapper);
        }
        return transformer;
    }

    /**
     * Shows a loading indicator while the sale property definitions are fetched from
     * LoyoConfigCacheManager. The listener may run with cached or fresh data.
     */
    private void getFields() {
        showLoading2("");
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfSale, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean isCacheData, ArrayList<PropertyModel> content, Long updatetime, Throwable e) {
                // Any non-null list, even an empty one, builds the form. A null list shows an
                // error on the HUD and closes the screen after a delay, because the form cannot be
                // built without field definitions.
                if (content != null) {
                    cancelLoading2();
                    propertyList = content;
                    loadViews();
                } else {
                    hud.setStyle(LoyoProgressHUD.Style.LOYO_COMMIT);
                    hud.dismissWithError("缺少动态字段数据，请重启App");
                    finishWithDelay();
                }
            }


        });
    }

    /**
     * Sorts by PropertyModel's natural order before splitting, so each table keeps that relative
     * order. For example, with properties A (common), B (extra) and C (common), commonList gets A
     * and C and moreList gets B.
     */
    private void loadViews() {
        Collections.sort(propertyList);
        for (PropertyModel m : propertyList) {
            if (m.isCommon) {
                commonList.add(m);
            } else {
                moreList.add(m);
            }
        }
        cellsContainer.reload();
        moreContainer.reload();
        // The "more" button is shown only when at least one non-common property exists.
        if (moreList.size() == 0) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates, checks the win-stage rules, builds the request map, and then either confirms a
     * win or commits directly.
     */
    @OnClick(R.id.tv_edit)
    void onSubmit() {
        // Both tables drop edit focus first, so any text still being typed is saved to its cell
        // before the values are read.
        cellsContainer.resignEditFocus(mLlContent);
        moreContainer.resignEditFocus(mLlContent);
        // The common cells come first and the extra cells after them. Both the validation loop and
        // the map-building loop walk this combined list.
        ArrayList<DynamicPropertyCell> cells = cellsContainer.getCells();
        cells.addAll(moreContainer.getCells());
        // Only the first failing cell's message is shown. The loop stops as soon as
        // validateMessage returns a non-null hint.
        String hint = null;
        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            hint = cell.validateMessage();
            if (hint != null) {
                break;
            }
        }
        if (!TextUtils.isEmpty(hint)) {
            Toast(hint);
            return;
        }
        // A stage with prob 100 needs intention products. A null list shows a toast, and an empty
        // list shows a dialog. Either one stops the submit.
        if (stage != null && stage.prob == 100) {
            if (products == null) {
                Toast("赢单必须添加意向产品");
                return;
            }
            if (products.size() <= 0) {
                sweetAlertDialogView.alertMessage("提示", "赢单提交时请添加意向产品!");
                return;
            }
        }
        // Built-in fields are merged flat into map from each cell's getMap, so a later cell
        // overwrites an earlier one if they share a key. Custom properties are collected as
        // DynamicModel entries under "extDatas".
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<DynamicModel> models = new ArrayList<>();
        for (DynamicPropertyCell cell : cells) {
            if (cell != null) {
                Log.d(cell.metaProperty.label, cell.metaProperty.label);
                if (cell.isCustomProperty()) {
                    DynamicModel d = cell.getDynamicModel();
                    if (d != null) {
                        models.add(d);
                    }
                } else {
                    map.putAll(cell.getMap());
                }
            }
        }
        // "extDatas" is always present, even when there are no custom properties; in that case it
        // is an empty list.
        map.put("extDatas", models);
        // Edit requests also carry the existing id and creatorId. Their "content" is empty unless
        // a new stage was picked. For example, a stage changed from "A" to "B" gives
        // 销售阶段由"A"变更为"B". Add requests always send 创建销售机会.
        if (actionType == SALE_EDIT) {
            map.put("id", saleDetail.id);
            map.put("creatorId", saleDetail.creatorId);
            map.put("content", TextUtils.isEmpty(newStageName) ? "" : "销售阶段由\"" + saleDetail.stageName + "\"变更为\"" + newStageName + "\"");
        } else {
            map.put("content", "创建销售机会");
        }
        // For a win stage, the commit waits for a confirmation that names the customer. It also
        // shows the total when the map has "estimatedAmount".
        if (stage != null && stage.prob == 100) {
            // -1 means no amount was present, and the total line is then left out. The cast
            // expects estimatedAmount to be stored as a Double.
            double value = -1;
            if (map.get("estimatedAmount") != null) value = (Double) map.get("estimatedAmount");
            String label = "请确认赢单产品的金额和数量是否正确！\n对应客户：" + customer.name;
            if (value != -1) {
                label += "\n销售总金额：¥" + NumberFormatTool.format(value);
            }
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    dismissSweetAlert();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dismissSweetAlert();
                    onCommit(map);
                }
            }, "提示", label);
            return;
        }
        // The submit button is disabled before the request is sent. The error handlers in both
        // request methods enable it again.
        mTvEdit.setEnabled(false);
        onCommit(map);
    }

    /**
     * Sends the edit-mode map to the update call and every other mode to the create call.
     */
    void onCommit(HashMap<String, Object> map) {
        if (actionType == SALE_EDIT) {
            editSaleOpportunnityData(map);
        } else {
            addSaleOpportunityData(map);
        }
    }


    /**
     * 编辑销售机会
     *
     * @param map
     */
    public void editSaleOpportunnityData(HashMap<String, Object> map) {

        // Copies "customerName" into "cusName" when it is non-empty, then updates the record
        // identified by saleDetail.id. On success it waits 1500 ms, posts a SaleRushEvent with
        // eventCode 2 and closes the screen. On error it restores the submit button.
        showCommitLoading();
        // 将客户名称同步到 cusName 字段
        Object object = map.get("customerName");
        if (object != null) {
            if (!TextUtils.isEmpty(object.toString())) {
                map.put("cusName", object);
            }

        }
        // DefaultLoyoSubscriber is given the HUD, so it handles the loading and result display.
        // The overrides add only the button restore and the delayed close.
        SaleService.updateSaleOpportunity(map, saleDetail.id)
                .subscribe(new DefaultLoyoSubscriber<SaleOpportunity>(hud) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvEdit.setEnabled(true);
                    }

                    @Override
                    public void onNext(SaleOpportunity saleOpportunity) {
                        LoyoUIThread.runAfterDelay(new Runnable() {
                            @Override
                            public void run() {
                                SaleRushEvent event = new SaleRushEvent();
                                // Edit success posts code 2 and add success posts code 1, so
                                // subscribers can tell the two outcomes apart.
                                event.eventCode = 2;
                                AppBus.getInstance().post(event);
                                finish();
                            }
                        }, 1500);
                    }
                });
    }

    /**
     * 添加销售机会
     *
     * @param map
     */
    public void addSaleOpportunityData(HashMap<String, Object> map) {
        // Creates the record from the map. On success it waits 1500 ms, posts a SaleRushEvent with
        // eventCode 1 and finishes. On error it lets the base subscriber report the failure and
        // then enables submit again.
        showCommitLoading();
        SaleService.addSaleOpportunity(map)
                .subscribe(new DefaultLoyoSubscriber<SaleOpportunity>(hud) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvEdit.setEnabled(true);
                    }

                    @Override
                    public void onNext(SaleOpportunity saleOpportunity) {
                        LoyoUIThread.runAfterDelay(new Runnable() {
                            @Override
                            public void run() {
                                SaleRushEvent event = new SaleRushEvent();
                                event.eventCode = 1;
                                AppBus.getInstance().post(event);
                                finish();
                            }
                        }, 1500);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early only when both conditions hold: the result is not OK and no data came
        // back. Each case below then reads its result extras from data.
        if (resultCode != Activity.RESULT_OK && data == null) {
            return;
        }
        // Each request code matches a picker started in this class: 210 and 102 come from
        // request(), 101 from onCustomer, and 103 from onProduct in edit mode.
        switch (requestCode) {
            // The lose-reason list is forwarded without a null check, so listeners may receive
            // null.
            case 210:
                ArrayList list = (ArrayList) data.getSerializableExtra("data");
                for (DynamicPropertyResponseInterface i : listeners) {
                    if (i != null) {
                        i.response(ResponseType.Lose_Reason, null, list);
                    }
                }
                break;
            // The chosen customer replaces the field even when it is null. It is broadcast only
            // when non-null.
            case 101:                      //选择客户
                Customer customer = (Customer) data.getSerializableExtra("data");
                this.customer = customer;
                if (customer != null) {
                    for (DynamicPropertyResponseInterface i : listeners) {
                        if (i != null) {
                            i.response(ResponseType.OrderCustomer, null, customer);
                        }
                    }
                }
                break;
            // The new stage's name becomes newStageName, so an edit submit records a stage-change
            // message.
            case 102:   //销售阶段
                SaleStage stage = (SaleStage) data.getSerializableExtra("extra_data");
                this.newStageName = stage.name;
                this.stage = stage;
                for (DynamicPropertyResponseInterface i : listeners) {
                    if (i != null) {
                        i.response(ResponseType.Sale_Stage, null, stage);
                    }
                }
                break;
            // The product list comes back under "result_data" and replaces the stored products. It
            // is broadcast only when non-null.
            case 103:
                ArrayList<SaleIntentionalProduct> products = (ArrayList<SaleIntentionalProduct>) data.getSerializableExtra("result_data");
                this.products = products;
                if (products != null) {
                    for (DynamicPropertyResponseInterface i : listeners) {
                        if (i != null) {
                            i.response(ResponseType.OrderProduct, null, products);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Duplicate listeners are kept, so a cell registered twice receives each response twice.
     */
    @Override
    public void addResponseListener(DynamicPropertyResponseInterface listener) {
        listeners.add(listener);
    }

    /**
     * Handles what the dynamic cells ask for: a toast, or opening the customer, product, stage or
     * lose-reason picker.
     */
    @Override
    public void request(RequestType type, HashMap<String, String> map, Object sender) {
        switch (type) {
            case TOAST:
                if (map != null && !TextUtils.isEmpty(map.get("msg"))) {
                    Toast(map.get("msg"));
                }
                break;
            case ORDER_CUSTOMER:
                // The customer picker opens in every case except one: adding with a saleDetail
                // that already has a customerId.
                if (actionType != SALE_ADD || saleDetail == null || TextUtils.isEmpty(saleDetail.customerId)) {
                    onCustomer();
                }
                break;
            case ORDER_PRODUCT:
                onProduct((ArrayList<SaleIntentionalProduct>) sender);
                break;
            // Passes the current stage name as "extra_data" so the stage picker can mark it. The
            // same key carries the picked stage back under code 102.
            case SALE_STAGE:
                // Fast double taps are dropped so the picker is not opened twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                String current = null;
                if (sender instanceof SaleStage)
                    current = ((SaleStage) sender).name;
                Intent intent = new Intent(this, SaleStageActivity.class);
                intent.putExtra("extra_type", 1);
                intent.putExtra("extra_name", "销售阶段");
                intent.putExtra("extra_data", current);
                startActivityForResult(intent, 102);
                break;
            case LOSE_REASON:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Only the first reason in the sender list is passed on, so the tag picker opens
                // with at most one preselected reason.
                ArrayList<Object> tempReasons = new ArrayList<>();
                if (sender instanceof ArrayList<?>) {
                    ArrayList<?> reasons = (ArrayList<?>) sender;
                    if (reasons.size() > 0) {
                        tempReasons.add(reasons.get(0));
                    }
                }
                Intent intent1 = new Intent(this,
                        CommonTagSelectActivity.class);
                intent1.putExtra("data", tempReasons);
                intent1.putExtra("title", "输单原因");
                intent1.putExtra("mode", 1);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 210);
                break;
        }
    }


    /**
     * 客户
     */
    void onCustomer() {
        // Opens the customer search/picker screen, debounced against double taps. The result
        // returns under request code 101.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, CustomerSearchOrPickerActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("loadData", true);
        intent.putExtra("IS_set_Search_hint", false);
        intent.putExtra("is_need_search_record", false);
        intent.putExtra("MODULE", "salechance");
        startActivityForResult(intent, 101);
    }

    /**
     * 产品
     */
    private boolean showEmptyProduct;

    /**
     * In edit mode it opens IntentionProductActivity with editing and deleting allowed, and the
     * result returns as code 103. Otherwise it pushes an AddProductsFragment over the form. The
     * fragment's callback stores the picked items and broadcasts them to the listeners. The
     * showEmptyProduct field holds the fragment's empty-product flag across openings, and it is
     * updated both on pick and on back.
     */
    void onProduct(ArrayList<SaleIntentionalProduct> items) {
        if (actionType == SALE_EDIT) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", items);
            bundle.putBoolean(IntentionProductActivity.KEY_CAN_EDIT, true);
            bundle.putBoolean(IntentionProductActivity.KEY_CAN_DELETE, true);
            Intent intent = new Intent(this, IntentionProductActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 103);
        } else {
            AddProductsFragment fragment = new AddProductsFragment(this, showEmptyProduct);
            fragment.setData(items);
            fragment.callback = new AddProductsFragment.ProductPickerCallback() {
                @Override
                public void onProductPicked(ArrayList<SaleIntentionalProduct> items, String totalAmount, boolean
                        showEmptyProduct) {
                    SaleAddOrEditActivity.this.showEmptyProduct = showEmptyProduct;
                    SaleAddOrEditActivity.this.products = items;
                    for (DynamicPropertyResponseInterface i : listeners) {
                        if (i != null) {
                            i.response(ResponseType.OrderProduct, null, items);
                        }
                    }
                    SaleAddOrEditActivity.this.products = items;
                }

                @Override
                public void onBack(boolean showEmptyProduct) {
                    SaleAddOrEditActivity.this.showEmptyProduct = showEmptyProduct;
                }
            };
            push(fragment, "add_products");
        }
    }

    /**
     * Forwards each message to every listener, including the sender's own registration. The map
     * argument is replaced by null.
     */
    @Override
    public void sendMessage(MessageType type, HashMap<String, String> map, Object sender) {
        for (DynamicPropertyResponseInterface i : listeners) {
            i.receiveMessage(type, null, sender);
        }
    }

    /**
     * Any change in either table makes the submit button visible. This undoes the initial hiding
     * done in setup in edit mode.
     */
    @Override
    public void onDataChange(DynamicPropertyCell cell, int totalCount) {
        mTvEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the fragment over the form in fragment_container and records a back-stack entry under
     * the given tag, so that a back press or pop() removes it. commitAllowingStateLoss lets the
     * commit go through even after the state has been saved.
     */
    @Override
    public void push(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Same as the tagged push, but it uses a random UUID as the back-stack name, so entries cannot
     * clash.
     */
    @Override
    public void push(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(StringUtil.getUUID())
                .commitAllowingStateLoss();
    }

    @Override
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Treats the last fragment in the manager's list as the top one. A BaseStackFragment can
     * consume the back press by returning true. Anything else falls through to the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && list.size() > 0) {
            Fragment f = list.get(list.size() - 1);
            if (!(f instanceof BaseStackFragment)) {
                super.onBackPressed();
                return;
            }
            BaseStackFragment baseStackFragment = (BaseStackFragment) f;
            if (!baseStackFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Collects launch arguments for the activity. If setType is never called, type stays 0, which
     * equals SALE_ADD.
     */
    public static class Builder {

        private SaleDetails saleDetail;
        private String saleId;
        private int type;

        public Builder setSaleDetail(SaleDetails saleDetail) {
            this.saleDetail = saleDetail;
            return this;
        }

        public Builder setSaleId(String saleId) {
            this.saleId = saleId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(getIntent(activity));
        }

        /**
         * The intent is built with the fragment's host activity as its context.
         */
        public void start(Fragment fragment) {
            fragment.startActivity(getIntent(fragment.getActivity()));
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void startForResult(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(fragment.getActivity()), requestCode);
        }

        /**
         * The extras are written in a fixed order, so an explicit saleId overrides saleDetail.id
         * under KEY_SALE_ID. KEY_ACTION_TYPE is always written.
         */
        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, SaleAddOrEditActivity.class);
            if (saleDetail != null) {
                intent.putExtra(KEY_SALE, saleDetail);
                intent.putExtra(KEY_SALE_ID, saleDetail.id);
            }
            if (saleId != null) {
                intent.putExtra(KEY_SALE_ID, saleId);
            }
            intent.putExtra(KEY_ACTION_TYPE, type);

            return intent;
        }
    }

}
