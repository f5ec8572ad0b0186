/*
 * Runs the create-or-edit screen for a sales clue, whose form is built from dynamic property
 * definitions. onCreate reads the clue and mode from the Intent, attaches two table adapters that
 * share one clue and one transformer, and then fetches the property list from the config cache. In
 * add mode it also fetches the status list and sends a default status to the cells. Cells ask this
 * activity to open pickers through request(). Their results come back in onActivityResult and are
 * sent to every registered response listener. Submitting validates all cells, builds one parameter
 * map, calls the add or edit service, posts a ClueRushEvent and closes the screen after two
 * seconds.
 */
package com.mirevik.oa.v2.clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.clue.event.ClueRushEvent;
import com.mirevik.oa.v2.activityui.clue.model.ClueDetailWrapper;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.activityui.customer.CustomerOrClueNameRepeatActivity;
import com.mirevik.oa.v2.activityui.customer.PhoneRepeatActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.ClueStatusTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.clue.model.SimpleItemTag;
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
import com.mirevik.oa.v2.common.dynamicproperty.model.ClueStatusModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty.widget.clue.DPClueTagCell;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.BusinessInquiryActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the request target for the dynamic property cells and as the fragment stack that pushes
 * and pops fragments in R.id.fragment_container.
 */
public class ClueAddOrEditActivity extends BaseActivity implements DynamicPropertyRequestInterface, ActivityFragmentsStackManager {
    DynamicPropertyTable cellsContainer;  //通用属性的容器
    DefaultDynamicTableAdapter<ClueSales> commonAdapter;
    /**
     * Handed to commonAdapter in setup while still empty, then filled by loadViews with properties
     * whose isCommon is true, after which cellsContainer is reloaded.
     */
    ArrayList<PropertyModel> commonList = new ArrayList<>();

    DynamicPropertyTable moreContainer; //更多属性的容器
    DefaultDynamicTableAdapter<ClueSales> moreAdapter;
    /**
     * Same arrangement as commonList, but holds the properties that are not common, shown in the
     * collapsible "more" table.
     */
    ArrayList<PropertyModel> moreList = new ArrayList<>();

    ViewGroup moreButton;

    /**
     * Set from the cache callback in getFields and sorted in place by loadViews using
     * PropertyModel's natural ordering.
     */
    ArrayList<PropertyModel> propertyList;
    /**
     * Cells register here through addResponseListener; every picker result and the default status
     * are sent to each entry in order.
     */
    ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();

    /**
     * Stays null when KEY_CLUE is missing, which is the add case; editClue reads clue.id, so edit
     * mode needs it set.
     */
    ClueSales clue;

    LinearLayout mLlContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.img_back)
    ImageView mImgBack;

    /**
     * 是否是创建线索
     */
    public static final String KEY_IS_ADD_FLAG = "ClueAddOrEditActivity.KEY_IS_ADD_FLAG";

    /**
     * Extra keys read by getIntentData or sent to the picker screens; KEY_FLAG carries the current
     * tag ids to ClueSelectFlagsActivity.
     */
    public static final String KEY_CLUE = "ClueAddOrEditActivity.KEY_CLUE";
    public static final String KEY_ACTION_TYPE = "ClueAddOrEditActivity.KEY_ACTION_TYPE";
    public static final String KEY_FLAG = "ClueAddOrEditActivity.KEY_FLAG";
    /**
     * Only CLUE_EDIT is ever compared against, so any action type other than 3, including a
     * missing one, is treated as creation.
     */
    public static final int CLUE_ADD = 0; //线索
    public static final int CLUE_EDIT = 3; //线索编辑
    /**
     * Request codes that onActivityResult uses to tell apart the screens it started;
     * REQUEST_ClUE_SERACH is shared by the business inquiry and the duplicate-name screens.
     */
    public static final int REQUEST_ClUE_SERACH = 1;
    private static final int REQUEST_ACTIVITY_CODE_STATUS = 8;
    private static final int REQUEST_ACTIVITY_CODE_SOURCE = 9;
    private static final int REQUEST_ACTIVITY_CODE_FLAG = 10;


    private int actionType;

    Transformer<ClueSales> transformer;

    /**
     * Opens the "more" table and hides its button. It then marks the common table's last cell as
     * not last and the more table's first cell as not first, so the two tables read as one run.
     * That step is skipped if either table is empty.
     */
    void onLoadMore() {

        moreContainer.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);

        DynamicPropertyCell cell = cellsContainer.lastChild();
        DynamicPropertyCell moreFirstCell = moreContainer.firstChild();

        if (cell != null && moreFirstCell != null) {
            cell.setIsLastChild(false);
            moreFirstCell.setIsFirstChild(false);
        }

    }

    /**
     * When neither table reports a change, it leaves at once. Otherwise it shows a confirm dialog
     * whose first listener only dismisses it and whose second leaves through onBackPressed.
     */
    public void onBack() {

        if (cellsContainer.hasChange() || moreContainer.hasChange()) {
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                                                 @Override
                                                 public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                     sweetAlertDialog.dismissWithAnimation();
                                                 }
                                             }, new SweetAlertDialog.OnSweetClickListener() {
                                                 @Override
                                                 public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                     onBackPressed();

                                                 }
                                             },
                    "提示",
                    "是否放弃编辑？确定后信息将不会保存。"
            );

        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.clue_add_edit_activity);
        ButterKnife.bind(this);
        // getIntentData must run before setup, because setup hands the clue to both adapters.
        // setup must run before getFields, whose callback reloads the tables.
        getIntentData();
        setup();

        /**
         * 导航条
         */
        mTvTitle.setVisibility(View.VISIBLE);
        if (actionType == CLUE_EDIT) {
            mTvTitle.setText("编辑线索");
        } else {
            mTvTitle.setText("新建线索");
        }
        mTvEdit.setText("提交");
        mTvEdit.setVisibility(View.VISIBLE);
        mTvBack.setVisibility(View.VISIBLE);
        mImgBack.setVisibility(View.GONE);

        // Starts the asynchronous load. Cells only appear once the cache callback runs loadViews.
        getFields();
        setSwipeBackEnable(false);
    }

    /**
     * Both adapters get the same clue object and the same lazily built transformer, so a status
     * mapping registered once serves both tables.
     */
    void setup() {
        commonAdapter = new DefaultDynamicTableAdapter(this, BusinessDomain.CLUE, commonList, clue, getTransformer());
        moreAdapter = new DefaultDynamicTableAdapter(this, BusinessDomain.CLUE, moreList, clue, getTransformer());

        cellsContainer.setAdapter(commonAdapter);
        moreContainer.setAdapter(moreAdapter);
    }

    /**
     * Builds the transformer on first call and caches it. The mapper registered under "status"
     * turns a ClueSales into a ClueStatusModel by copying status into statusId and statusName into
     * statusName. For example, status "x" with name "New" gives statusId "x" and statusName "New".
     */
    public Transformer<ClueSales> getTransformer() {

        if (transformer == null) {
            transformer = new Transformer<>();
            ModelMapper<ClueSales, ClueStatusModel> mapper = new ModelMapper<ClueSales, ClueStatusModel>() {
                @Override
                protected ClueStatusModel map(ClueSales input) {
                    ClueStatusModel output = new ClueStatusModel();
                    output.statusId = input.status;
                    output.statusName = input.statusName;
                    return output;
                }
            };

            // The raw double cast is needed because ModelMapper<ClueSales, ClueStatusModel> cannot
            // be assigned directly to ModelMapper<ClueSales, Object> under Java's invariant
            // generics.
            transformer.register("status", (ModelMapper<ClueSales, Object>) (ModelMapper) mapper);
        }

        return transformer;
    }

    /**
     * Sorts the fetched properties, splits them into the common and more lists, and reloads both
     * tables. It appends to the lists without clearing them. Each load path in this class calls it
     * once.
     */
    private void loadViews() {
        Collections.sort(propertyList);
        for (PropertyModel propertyModel : propertyList) {
            if (propertyModel.isCommon) {
                commonList.add(propertyModel);
            } else {
                moreList.add(propertyModel);
            }
        }
        cellsContainer.reload();
        moreContainer.reload();

        //设置标签数据
        for (PropertyModel model : propertyList) {
            // For each property named "tags", copies clue.tagsString into every DPClueTagCell of
            // the common table. Only cellsContainer is searched, and nothing is set when clue is
            // null.
            if (TextUtils.equals("tags", model.name)) {
                for (DynamicPropertyCell cell : cellsContainer.getCells()) {
                    if (cell instanceof DPClueTagCell && clue != null) {
                        ((DPClueTagCell) cell).setTagsString(clue.tagsString);
                    }
                }
            }
        }

        // In edit mode the more section starts open, the same way onLoadMore opens it, so every
        // saved field is visible.
        if (actionType == CLUE_EDIT) {
            // 编辑的时候 更多属性开启
            moreContainer.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);

            DynamicPropertyCell cell = cellsContainer.lastChild();
            DynamicPropertyCell moreFirstCell = moreContainer.firstChild();

            if (cell != null && moreFirstCell != null) {
                cell.setIsLastChild(false);
                moreFirstCell.setIsFirstChild(false);
            }

        } else {
            // In add mode the button is shown only when at least one non-common property exists;
            // otherwise its visibility is left as the layout sets it.
            if (moreList.size() > 0) {
                moreButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * KEY_CLUE holds a ClueDetailWrapper.ClueDetail, and its sales field becomes the clue being
     * edited. A missing action type falls back to CLUE_ADD.
     */
    private void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            ClueDetailWrapper.ClueDetail clueDetail = (ClueDetailWrapper.ClueDetail) intent.getSerializableExtra(KEY_CLUE);
            if (clueDetail != null) {
                clue = clueDetail.sales;
            }
            actionType = intent.getIntExtra(KEY_ACTION_TYPE, CLUE_ADD);
        }
    }

    /**
     * Shows the loading view and asks the cache for the clue property definitions. A null list
     * shows an error toast and closes the screen. In edit mode the views load and the loading view
     * closes at once. In add mode the loading view stays up until getDefaultStatus finishes.
     */
    private void getFields() {
        showLoading2("");
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfClue, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean isSuccess, ArrayList<PropertyModel> propertyList, Long codeKey, Throwable error) {

                if (propertyList != null) {
                    ClueAddOrEditActivity.this.propertyList = propertyList;
                    if (actionType != CLUE_EDIT) {
                        // 拉取状态数据
                        getDefaultStatus();
                    } else {
                        loadViews();
                        cancelLoading2();
                    }
                } else {

                    cancelLoading2();
                    LoyoToast.error(ClueAddOrEditActivity.this, "获取数据失败，请重试");
                    finish();
                }
            }
        });

    }


    /**
     * 获取到当前的默认状态并显示
     */
    private void getDefaultStatus() {

        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.ClueStatusOrSource, new ClueStatusTransfer(), new OnCacheDataListener<ArrayList<ClueFilterModel.FilterItem>>() {
            @Override
            public void onData(boolean isSuccess, ArrayList<ClueFilterModel.FilterItem> filterItems, Long codeKey, Throwable error) {
                cancelLoading2();

                if (filterItems != null && !filterItems.isEmpty()) {
                    loadViews();

                    for (ClueFilterModel.FilterItem filterItem : filterItems) {
                        // Only the first item whose id is "1" is sent as ResponseType.ClueStatus;
                        // if no item has that id, no status is sent.
                        if (!"1".equals(filterItem.id)) {
                            continue;
                        }

                        for (DynamicPropertyResponseInterface listener : listeners) {
                            if (listener != null)
                                listener.response(ResponseType.ClueStatus, null, filterItem);
                        }

                        break;
                    }
                } else {
                    LoyoToast.error(ClueAddOrEditActivity.this, "无线索状态数据，请重试");
                    finish();
                }
            }
        });

    }

    private void getClueDetail(String id) {
        showLoading2("");
    }


    /**
     * Focus is resigned on both tables before any cell is read. The cells of both tables are then
     * checked in order, stopping at the first non-null validateMessage. For example, if cell A
     * returns null and cell B returns "name required", a toast shows B's message and nothing is
     * sent. An empty message does not block, because TextUtils.isEmpty treats it as no error.
     */
    void onSubmit() {
        cellsContainer.resignEditFocus(mLlContent);
        moreContainer.resignEditFocus(mLlContent);

        String errorMessage = null;

        ArrayList<DynamicPropertyCell> cells = cellsContainer.getCells();
        ArrayList<DynamicPropertyCell> moreCells = moreContainer.getCells();
        cells.addAll(moreCells);
        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            errorMessage = cell.validateMessage();
            if (errorMessage != null) {
                break;
            }
        }


        if (!TextUtils.isEmpty(errorMessage)) {
            Toast(errorMessage);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        ArrayList<DynamicModel> dynamicModels = new ArrayList<>();
        // Custom-property cells add their DynamicModel to a list. Every other cell merges its map
        // with putAll, so a later cell overwrites an earlier cell's value for the same key.
        for (DynamicPropertyCell cell : cells) {
            if (cell != null) {
                if (cell.isCustomProperty()) {
                    DynamicModel dm = cell.getDynamicModel();
                    if (dm != null) {
                        dynamicModels.add(dm);
                    }

                } else {
                    params.putAll(cell.getMap());
                }

            }
        }

        // Put after all cell maps are merged, so this list replaces any value a cell may have
        // placed under "extDatas".
        params.put("extDatas", dynamicModels);

        onCommit(params);
    }

    /**
     * Routes the collected parameters by mode: CLUE_EDIT goes to editClue and every other mode
     * goes to addClue.
     */
    public void onCommit(HashMap<String, Object> params) {

        if (actionType == CLUE_EDIT) {
            editClue(params);
        } else {
            addClue(params);
        }

    }


    /**
     * Sends the update for clue.id. A non-null result posts a ClueRushEvent with eventCode 2, the
     * returned clue as data and its id as session, then closes the screen after 2000 ms. A null
     * result leaves the screen open. The onNext parameter hides the clue field inside the
     * callback.
     */
    public void editClue(final HashMap<String, Object> params) {
        showCommitLoading();
        ClueService.editClue(clue.id, params)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ClueSales>(hud, "编辑线索成功") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ClueSales clue) {
                        if (clue != null) {
                            ClueRushEvent event = new ClueRushEvent();
                            event.eventCode = 2;
                            event.data = clue;
                            event.session = clue.id;
                            AppBus.getInstance().post(event);
                            cellsContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        }
                    }
                });

    }


    /**
     * Sends the new clue. An event with eventCode 1 is posted only for a non-null result, but the
     * 2000 ms delayed finish is scheduled either way.
     */
    public void addClue(final HashMap<String, Object> params) {
        showCommitLoading();
        ClueService.addClue(params)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ClueSales>(hud, "新建线索成功") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ClueSales sales) {
                        //发送消息
                        if (sales != null) {
                            ClueRushEvent event = new ClueRushEvent(sales);
                            event.eventCode = 1;
                            event.data = sales;
                            event.session = sales.id;
                            AppBus.getInstance().post(event);
                        }
                        moreContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                });

    }

    /**
     * The most recently added fragment gets the back press first if it is a BaseStackFragment. The
     * activity's own back handling runs only when that fragment returns false, when the top
     * fragment is another type, or when there are no fragments.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof BaseStackFragment) {
                BaseStackFragment nav = (BaseStackFragment) fragment;
                if (!nav.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Keeps no check for duplicates, so a listener added twice receives each response twice.
     */
    @Override
    public void addResponseListener(DynamicPropertyResponseInterface listener) {
        listeners.add(listener);
    }

    /**
     * Handles requests raised by cells. Each request type opens a matching screen, or shows a
     * toast. Results return through onActivityResult under the request code chosen here.
     */
    @Override
    public void request(RequestType requestType, HashMap<String, String> params, Object object) {
        Intent intent = null;

        switch (requestType) {
            case GSCX:  //工商查询

                // An empty clue name shows a toast instead of opening the business inquiry;
                // otherwise the name is passed as "Keyword" and a tracking event is logged.
                if (object == null || TextUtils.isEmpty(object.toString())) {
                    Toast("线索名称不能为空");
                    break;
                }
                intent = new Intent(ClueAddOrEditActivity.this, BusinessInquiryActivity.class);
                intent.putExtra("Keyword", object.toString());
                startActivityForResult(intent, REQUEST_ClUE_SERACH);
                MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_new_click_business_query);

                break;
            // Opens the repeat-name check with checkType 2; a null object is sent as an empty
            // name.
            case DUPLICATE_CHECKING://重名
                intent = new Intent(ClueAddOrEditActivity.this, CustomerOrClueNameRepeatActivity.class);
                intent.putExtra("checkType", 2);
                intent.putExtra("name", object != null ? object.toString() : "");
                startActivityForResult(intent, REQUEST_ClUE_SERACH);

                break;

            // Both phone cases open the same screen with checkType 2, started without a result.
            // Only WIRTELCELL_CHA passes the phone text.
            case WIRTELCELL_CHA: //查电话
            case DUPLICATE_CHECKING_PHONE: //查重电话
                intent = new Intent(ClueAddOrEditActivity.this, PhoneRepeatActivity.class);
                if (requestType == RequestType.WIRTELCELL_CHA) {
                    intent.putExtra("phone", object != null ? object.toString() : "");
                }
                intent.putExtra("checkType", 2);
                startActivity(intent);
                break;
            // A fast double click returns without opening anything. The current status id, taken
            // from a ClueStatusModel object, is passed so the picker knows the present choice;
            // otherwise it is null.
            case CLUE_STATUS:
                if (ClickUtil.isFastDoubleClick()) return;

                String currentRoleId = null;
                if (object instanceof ClueStatusModel) {
                    ClueStatusModel statusModel = (ClueStatusModel) object;
                    currentRoleId = statusModel.statusId;
                }

                intent = new Intent(ClueAddOrEditActivity.this, ClueStatusSingleSelectActivity.class);
                intent.putExtra("currentRoleId", currentRoleId);
                startActivityForResult(intent, REQUEST_ACTIVITY_CODE_STATUS);

                break;
            // KEY_IS_ADD_FLAG is true exactly when no clue was supplied. The object is cast to an
            // ArrayList of SimpleItemTag, so cells must pass that type for this request.
            case CLUE_FLAG:
                if (ClickUtil.isFastDoubleClick()) return;
                intent = new Intent(ClueAddOrEditActivity.this, ClueSelectFlagsActivity.class);
                intent.putExtra(KEY_IS_ADD_FLAG, clue == null);
                List<String> ids = getClueTagIds(((ArrayList<SimpleItemTag>) object));
                intent.putExtra(KEY_FLAG, (Serializable) ids);
                startActivityForResult(intent, REQUEST_ACTIVITY_CODE_FLAG);

                break;
            // Shows the "msg" entry from params as a toast when it is present and non-empty.
            case TOAST:
                if (params != null && !TextUtils.isEmpty(params.get("msg"))) {
                    Toast(params.get("msg"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * When editing a clue that has tags, the ids come from clue.tags and the passed list is
     * ignored. Otherwise they come from the list, and a null list gives an empty result. For
     * example, clue tags [a, b] with list [c] gives [a, b].
     */
    private List<String> getClueTagIds(List<SimpleItemTag> list) {
        List<String> ids = new ArrayList<>();
        if (clue == null || clue.tags == null) {

            if (list != null) {
                for (SimpleItemTag simpleItemTag : list) {
                    ids.add(simpleItemTag.getItemId());
                }
            }

        } else {
            for (SimpleItemTag tag : clue.tags) {
                ids.add(tag.getItemId());
            }
        }
        return ids;
    }


    /**
     * Forwards each message to every listener with the object but drops params, passing null
     * instead; listeners here are not null-checked.
     */
    @Override
    public void sendMessage(MessageType messageType, HashMap<String, String> params, Object object) {
        for (DynamicPropertyResponseInterface listener : listeners) {
            listener.receiveMessage(messageType, null, object);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored. Each known request code reads its extra from the
     * Intent and sends it to all listeners under the matching ResponseType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ACTIVITY_CODE_STATUS:
                ClueFilterModel.FilterItem filterItem = (ClueFilterModel.FilterItem) intent.getSerializableExtra("data");
                for (DynamicPropertyResponseInterface listener : listeners) {
                    if (listener != null)
                        listener.response(ResponseType.ClueStatus, null, filterItem);
                }
                break;
            case REQUEST_ACTIVITY_CODE_SOURCE:
                ClueFilterModel.FilterItem source = (ClueFilterModel.FilterItem) intent.getSerializableExtra("data");
                for (DynamicPropertyResponseInterface listener : listeners) {
                    if (listener != null)
                        listener.response(ResponseType.ClueSource, null, source);
                }
                break;
            case REQUEST_ACTIVITY_CODE_FLAG:
                // Sent as ResponseType.ClueFlag to all listeners; the cast assumes the picker
                // stored a List of SimpleItemTag under "clueFlags".
                List<SimpleItemTag> taglist = (List<SimpleItemTag>) intent.getSerializableExtra("clueFlags");

                for (DynamicPropertyResponseInterface listener : listeners) {
                    if (listener != null)
                        listener.response(ResponseType.ClueFlag, null, taglist);
                }
                break;
            case REQUEST_ClUE_SERACH:
                // An empty name from either the inquiry or the duplicate-name screen returns
                // early, so no listener is told.
                String name = (String) intent.getSerializableExtra("name");
                if (TextUtils.isEmpty(name)) return;
                for (DynamicPropertyResponseInterface listener : listeners) {
                    if (listener != null)
                        listener.response(ResponseType.ClueName, null, name);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Adds the fragment over the container and records a back stack entry under tagName, so pop or
     * a back press removes it. commitAllowingStateLoss lets the commit happen even after state is
     * saved, at the cost of losing it on restore.
     */
    @Override
    public void push(Fragment fragment, String tagName) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(tagName)
                .commitAllowingStateLoss();
    }

    /**
     * Same as the tagged push, but uses a UUID from StringUtil as the back stack name, so each
     * entry gets its own name.
     */
    @Override
    public void push(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(StringUtil.getUUID())
                .commitAllowingStateLoss();
    }

    /**
     * Removes the top back stack entry that push added; if the stack is empty, nothing is popped.
     */
    @Override
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }
}
