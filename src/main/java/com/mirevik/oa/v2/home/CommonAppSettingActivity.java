/*
 * Lets the user pick and order the apps shown in the home page's common-apps grid. The saved items
 * and card models arrive through the intent. After UserManager refreshes the user, the saved items
 * are filtered by permission, a fixed catalogue (allList) and the chosen list (commonList) are
 * built, and two four-column grids display them. The edit button turns on deleting, adding and
 * dragging; the right title button then submits the order to HomeInfoService, caches the reply and
 * posts HomeCustomApplicationSettedEvent. Outside edit mode that button opens HomeCardSetActivity,
 * whose result replaces cardModels.
 */
package com.mirevik.oa.v2.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.cache.model.CacheRecordModel;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.home.adapter.MyItemTouchHelperCallBack;
import com.mirevik.oa.v2.home.adapter.SettingCommonAdapter;
import com.mirevik.oa.v2.home.adapter.SettingOtherAdapter;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.event.HomeCustomApplicationSettedEvent;
import com.mirevik.oa.v2.home.model.HomeBizModel;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;
import com.mirevik.oa.v2.home.model.HomePutSettingItemModel;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.model.CacheResultModel;
import com.mirevik.oa.v2.permission.Permission;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义首页 - 设置常用应用
 */

public class CommonAppSettingActivity extends BaseActivity {

    RecyclerView mCommonRecyclerView;
    RecyclerView mOtherRecyclerView;
    TextView mTvTitle1;
    TextView mTvRight;
    TextView mTvEdit;
    TextView mTvHint;
    LinearLayout mImgTitleLeft;
    RelativeLayout mImgTitleRight;

    /**
     * False until edit() runs, and set back to false only after a successful submit; every
     * edit-mode switch in setEditable follows it.
     */
    private boolean editAble;
    private SettingCommonAdapter mCommonAdapter;
    private SettingOtherAdapter mOtherAdapter;
    /**
     * Created in initView but attached to mCommonRecyclerView only while editing, so drags are
     * possible only in edit mode.
     */
    private ItemTouchHelper itemTouchHelper;
    private MyItemTouchHelperCallBack mCallback;
    /**
     * The full catalogue built in setDefaultData, whatever the permissions. commonList holds the
     * same objects for the chosen entries, so changes made to them are seen through both lists.
     */
    private List<HomeSettingItemModel> allList = new ArrayList<>(16);
    private List<HomeSettingItemModel> commonList = new ArrayList<>(4);

    private HomeBizModel<HomeSettingItemModel> bizModel;
    /**
     * The saved items after permission filtering, read in onGetUser; setDefaultData uses them to
     * fill commonList.
     */
    private ArrayList<HomeSettingItemModel> models;
    /**
     * Passed on to HomeCardSetActivity and replaced by the list it returns.
     */
    private ArrayList<HomeCardSetModel> cardModels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_app_setting);
        ButterKnife.bind(this);
        // The generic type is not checked at runtime; start() puts both extras under these keys.
        bizModel = (HomeBizModel<HomeSettingItemModel>) getIntent().getSerializableExtra("bizModel");
        cardModels = getIntent().getParcelableArrayListExtra("cardModels");
        // Loading is asynchronous: views and adapters are built only when the user refresh calls
        // back.
        initData();
    }

    /**
     * 启动Activity
     */
    public static void start(Activity activity, HomeBizModel<HomeSettingItemModel> bizModel, ArrayList<HomeCardSetModel> cardModels) {
        Intent intent = new Intent(activity, CommonAppSettingActivity.class);
        intent.putExtra("bizModel", bizModel);
        intent.putParcelableArrayListExtra("cardModels", cardModels);
        activity.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loading indicator is closed by cancelLoading2 inside onGetUser.
        showLoading2("");
        // The steps run in a fixed order: filter bizModel by permission, read the filtered items
        // into models, then build the lists and views. setDefaultData fills allList and commonList
        // before initView hands them to the adapters.
        UserManager.getInstance().refresh(new UserManager.OnGetUserListener() {
            @Override
            public void onGetUser(User user) {
                checkCommonModelPermission(user);
                models = bizModel.getItem();
                cancelLoading2();
                setDefaultData();
                initView();
                // Other listeners receive the permission-filtered saved items before any edit is
                // made.
                HomeCustomApplicationSettedEvent event = new HomeCustomApplicationSettedEvent();
                event.data = bizModel.getItem();
                AppBus.getInstance().post(event);
            }
        });
    }

    /**
     * 按权限过滤常用应用
     */
    private void checkCommonModelPermission(User user) {
        // With no user, the saved list is left unfiltered.
        if (user == null) return;
        ArrayList<Permission> permissions = user.permissionGroup.topModules;
        // Maps each module code to its enable flag; when a code repeats, the last flag wins.
        Map<String, Boolean> permissionMap = new HashMap<>(permissions.size());
        for (Permission permission : permissions) {
            permissionMap.put(permission.getCode(), permission.enable);
        }
        if (bizModel != null) {
            ArrayList<HomeSettingItemModel> itemList = bizModel.getItem();
            // Items added to removeList are the ones kept: each opened item whose code maps to
            // true.
            ArrayList<HomeSettingItemModel> removeList = new ArrayList<>();
            for (HomeSettingItemModel item : itemList) {
                if (item.opened) {
                    // Code "0246" is dropped when dataRange returns 3, even if it is enabled;
                    // setDefaultData applies the same rule.
                    if (TextUtils.equals(item.code, "0246") && PermissionManager.getInstance().dataRange(item.code) == 3) {
                        continue;
                    }
                    // A code absent from the map gives null, which counts as disabled.
                    if (Boolean.TRUE.equals(permissionMap.get(item.code))) {
                        removeList.add(item);
                    }
                }
            }
            // The item list is replaced, so everything read from bizModel afterwards is the
            // filtered list.
            bizModel.setItem(removeList);
        }
    }

    private void initView() {
        mImgTitleRight.setVisibility(View.VISIBLE);
        mTvTitle1.setText("自定义首页");
        // editAble is still false on first build, so this shows the card-settings label.
        mTvRight.setText(editAble ? "完成" : "待办设置");
        //常用应用
        GridLayoutManager commonLayoutManager = new GridLayoutManager(this, 4);
        mCommonRecyclerView.setLayoutManager(commonLayoutManager);
        // After a delete the other grid is given allList again, so it redraws against the shared
        // item objects.
        mCommonAdapter = new SettingCommonAdapter(this, commonList, new SettingCommonAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(HomeSettingItemModel item) {
                mOtherAdapter.setData(allList);
            }
        });
        mCommonRecyclerView.setAdapter(mCommonAdapter);
        mCallback = new MyItemTouchHelperCallBack(mCommonAdapter);
        itemTouchHelper = new ItemTouchHelper(mCallback);
        //其它应用
        GridLayoutManager otherLayoutManager = new GridLayoutManager(this, 4);
        mOtherRecyclerView.setLayoutManager(otherLayoutManager);
        // Adding from the other grid appends to the common adapter; nothing else is updated here.
        mOtherAdapter = new SettingOtherAdapter(this, allList, new SettingOtherAdapter.OnAddClickListener() {
            @Override
            public void onAdd(HomeSettingItemModel item) {
                mCommonAdapter.addData(item);
            }
        });
        mOtherRecyclerView.setAdapter(mOtherAdapter);
    }

    /**
     * Applies editAble to the title text, hint, edit button, both adapters and drag handling. It
     * needs initView to have created the adapters and the callback.
     */
    private void setEditable() {
        mTvRight.setText(editAble ? "完成" : "待办设置");
        mTvHint.setVisibility(editAble ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(editAble ? View.GONE : View.VISIBLE);
        //如果处于可编辑状态则将删除按钮展示
        mCommonAdapter.setEditable(editAble);
        mOtherAdapter.setEditable(editAble);
        mCallback.setEditable(editAble);
        // Attaching to null detaches the helper, which ends drag support when leaving edit mode.
        itemTouchHelper.attachToRecyclerView(editAble ? mCommonRecyclerView : null);
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        editAble = true;
        setEditable();
    }

    @OnClick(R.id.mImgTitleLeft)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.mImgTitleRight)
    public void set() {
        // The same title button submits while editing. Otherwise it logs an MTA event and opens
        // card settings with request code 100, which onActivityResult matches.
        if (editAble) {
            completeEdit();
        } else {
            //附加对于MTA点击待办设置按钮的统计
            MtaTool.trackCustomKVEvent(MtaPoints.Click_the_card_Settings_button_the_entry_is_in_the_custom_home_page);
            HomeCardSetActivity.startForResult(this, 100, cardModels);
        }
    }

    /**
     * 完成编辑事件
     */
    private void completeEdit() {
        // Builds the request from the common adapter's current list and keeps bizModel's id;
        // bizType 5 is sent as is.
        HomeBizModel<HomePutSettingItemModel> putSettingItemModelHomeBizModel = new HomeBizModel<>();
        putSettingItemModelHomeBizModel.setId(bizModel.getId());
        putSettingItemModelHomeBizModel.setBizType(5);
        List<HomeSettingItemModel> homeSettingItemModelList = mCommonAdapter.getList();
        ArrayList<HomePutSettingItemModel> homePutSettingItemModelList = new ArrayList<>(4);
        if (homeSettingItemModelList == null) {
            // A null list sends an empty item list rather than no list.
            putSettingItemModelHomeBizModel.setItem(homePutSettingItemModelList);
        } else {
            // The order sent is the list position: items A, B, C go out with orders 0, 1, 2, so
            // dragging changes what is saved.
            int i = 0;
            for (HomeSettingItemModel model : homeSettingItemModelList) {
                HomePutSettingItemModel homePutSettingItemModel = new HomePutSettingItemModel(model.name, model.code, i++);
                homePutSettingItemModelList.add(homePutSettingItemModel);
            }
            putSettingItemModelHomeBizModel.setItem(homePutSettingItemModelList);
        }
        showCommitLoading();
        HomeInfoService.setApplicationItem(putSettingItemModelHomeBizModel)
                .compose(this.<CacheResultModel<HomeBizModel<HomeSettingItemModel>>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<CacheResultModel<HomeBizModel<HomeSettingItemModel>>>(hud) {
                    @Override
                    public void onNext(CacheResultModel<HomeBizModel<HomeSettingItemModel>> model) {
                        // With null data the screen stays in edit mode, and nothing is cached or
                        // posted.
                        if (model.getData() != null) {
                            editAble = false;
                            setEditable();
                            //进行缓存保留
                            LoyoConfigCacheManager.getInstance().update(new CacheRecordModel(LoyoConfigCacheKey.HomeCommonAppModel.getKey(), model.getVersion(), model.getData()));
                            HomeCustomApplicationSettedEvent event = new HomeCustomApplicationSettedEvent();
                            // Listeners get the server's item list, not the one built locally.
                            event.data = model.getData().getItem();
                            AppBus.getInstance().post(event);
                        }
                    }
                });
    }

    //根据请求码实现回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 100 and non-null data replaces cardModels; any
        // other result keeps the old list.
        if (requestCode == 100) {
            if (resultCode == 100 && data != null) {
                cardModels = data.getParcelableArrayListExtra("cardModels");
            }
        }
    }

    /**
     * 设置数据
     */
    //默认数据
    private void setDefaultData() {
        UserManager um = UserManager.getInstance();
        User user = um.getUser();
        ArrayList<Permission> permissions = user.permissionGroup.topModules;
        // The same code-to-enable map as in checkCommonModelPermission, rebuilt from the current
        // user.
        Map<String, Boolean> permissionMap = new HashMap<>(permissions.size());
        for (Permission permission : permissions) {
            permissionMap.put(permission.getCode(), permission.enable);
        }
        // Maps each catalogue code to its allList object so saved items can be matched by code.
        Map<String, HomeSettingItemModel> itemModelMap = new HashMap<>(20);
        //allList未过滤，commonList按权限过滤
        HomeSettingItemModel itemModel = null;
        // The fourth argument is true only when the code maps to true; missing codes give false.
        // All 17 entries go into allList whatever their permission.
        itemModel = new HomeSettingItemModel(R.drawable.icon_sales_leads, "销售线索", "0217", Boolean.TRUE.equals(permissionMap.get("0217")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_development_customer, "开发客户", "0205", Boolean.TRUE.equals(permissionMap.get("0205")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.app_icon_product, "产品管理", "0210", Boolean.TRUE.equals(permissionMap.get("0210")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_contract_customer, "签约客户", "0247", Boolean.TRUE.equals(permissionMap.get("0247")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_high_seas_customers, "公海客户", "0251", Boolean.TRUE.equals(permissionMap.get("0251")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_sales_opportunities, "销售机会", "0215", Boolean.TRUE.equals(permissionMap.get("0215")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_order_management, "订单管理", "0216", Boolean.TRUE.equals(permissionMap.get("0216")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_follow_up_trends, "跟进动态", "0229", Boolean.TRUE.equals(permissionMap.get("0229")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_implement, "我执行的", "0249", Boolean.TRUE.equals(permissionMap.get("0249")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_organization, "我组织的", "0250", Boolean.TRUE.equals(permissionMap.get("0250")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_initiated, "我发起的", "0248", Boolean.TRUE.equals(permissionMap.get("0248")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        // Code "0246" also needs dataRange to be other than 3, the same rule used when filtering
        // saved items.
        itemModel = new HomeSettingItemModel(R.drawable.icon_kd, "全部快点", "0246", Boolean.TRUE.equals(permissionMap.get("0246")) && (PermissionManager.getInstance().dataRange("0246") != 3), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_project_management, "项目管理", "0201", Boolean.TRUE.equals(permissionMap.get("0201")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_mission_plan, "任务计划", "0202", Boolean.TRUE.equals(permissionMap.get("0202")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_work_report, "工作报告", "0203", Boolean.TRUE.equals(permissionMap.get("0203")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_approval_process, "审批流程", "0204", Boolean.TRUE.equals(permissionMap.get("0204")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        itemModel = new HomeSettingItemModel(R.drawable.icon_attendance_management, "考勤管理", "0211", Boolean.TRUE.equals(permissionMap.get("0211")), false);
        allList.add(itemModel);
        itemModelMap.put(itemModel.code, itemModel);
        // Without saved items, commonList stays empty while allList is complete.
        if (models == null) return;

        for (HomeSettingItemModel item : models) {
            // Saved codes outside the catalogue give null and are skipped.
            itemModel = itemModelMap.get(item.code);

            if (item.opened && itemModel != null) {
                if (TextUtils.equals(item.code, "0246") && PermissionManager.getInstance().dataRange(item.code) == 3) {
                    continue;
                }
                // Copies the saved order and marks the shared catalogue object selected.
                // commonList follows the order in which the saved items arrive, not the order
                // field.
                itemModel.order = item.order;
                itemModel.selected = true;
                commonList.add(itemModel);
            }
        }
    }
}
