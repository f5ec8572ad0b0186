/*
 * Shows a paged, sortable and filterable list of per-person dashboard statistics for one
 * DashboardType passed in the launching Intent, and opens a drill-down screen when a row is
 * tapped. initIntent fixes the type, the sort options, the settings key and the data-range
 * permission. initView builds the header and, once the cached default-sort settings arrive, builds
 * the drop-down menus and makes the first request. Every request goes through the shared map of
 * query parameters. Sorting, the filter dialog, the staff picker, refresh and paging each change
 * that map, then ask the presenter to load again. The results come back through loadSuccess or
 * loadMoreSuccess into paginationX and the adapter.
 */
package com.mirevik.oa.v2.home.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.contactpicker.model.result.StaffMemberCollection;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.DashBoardFollowFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.adpter.DefaultMenuAdapter;
import com.mirevik.oa.filtermenu3.menu.callback.SingleOrderCallback;
import com.mirevik.oa.filtermenu3.menu.dataprovider.OrderDataSetProvider;
import com.mirevik.oa.filtermenu3.menu.model.DefaultDropMenu;
import com.mirevik.oa.filtermenu3.menu.model.DefaultOrderOption;
import com.mirevik.oa.filtermenu3.menu.model.DropMenu;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;
import com.mirevik.oa.filtermenu3.menu.utils.OnSettingClickListener;
import com.mirevik.oa.filtermenu3.menu.view.SingleOrderView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.base.mvp2.BaseMvpActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.databinding.ActivityDashboardDetailBinding;
import com.mirevik.oa.v2.home.dashboard.adapter.DashboardSmartCallDetailAdapter;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.contract.DashboardSmartCallDetailContract;
import com.mirevik.oa.v2.home.dashboard.model.StatisticRecord;
import com.mirevik.oa.v2.home.dashboard.presenter.impl.DashBoardSmartCallDetailPresenterImpl;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.recyclerviewhelper.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * dashBoard-统计详情列表
 */
public class DashBoardDetailActivity extends BaseMvpActivity<ActivityDashboardDetailBinding, DashBoardSmartCallDetailPresenterImpl>
        implements DashboardSmartCallDetailContract.View, XRecyclerView.LoadingListener {
    /**
     * Holds the page state and the records shown so far. The adapter is built on its record list,
     * and the first-page resets and page indexes all come from it.
     */
    private PaginationX<StatisticRecord> paginationX = new PaginationX<>();
    /**
     * Query parameters shared by every request. Keys are added or overwritten but never removed,
     * so values such as pageSize, visitType, xpath and userId carry over into later requests.
     */
    private HashMap<String, Object> map = new HashMap<>(5);
    private DashboardSmartCallDetailAdapter mAdapter;
    /**
     * The dashboard kind taken from the Intent. Nearly every method switches on it, so it must be
     * set before initView runs; that method dereferences it at once.
     */
    private DashboardType type;
    /**
     * Time设置默认值
     */
    private TimeFilterModel defaultTime;
    /**
     * The filter selections in the form the filter dialog uses. They are seeded by
     * loadFilterOptions and replaced wholesale when the dialog is confirmed. The row click handler
     * reads its obj_labels entry to pass the customer type along.
     */
    private Map<String, Object> mFilterMap;
    private DefaultMenuAdapter menuAdapter;
    /**
     * Created lazily on the first filter click and then reused, so the callbacks wired to it are
     * set only once.
     */
    private DashBoardFollowFilterDialog mFilterDialog;
    /**
     * Mirror the xpath and userId entries written into map by onContactPicked; exactly one of the
     * two is non-empty after a pick.
     */
    private String xpath = "", userId = "";
    /**
     * headerType is the prefix shown before the time name in the list header; it is empty for
     * dashboard types that have no customer category. The other two come from the Intent.
     */
    private String headerType, tagItemId, tagItemName;
    /**
     * Server-side default page and order settings, filled by the config cache callback in
     * initView.
     */
    public ArrayList<QueryDefaultSetting> settings;
    /**
     * Index into orderOptions and direction index (0 descending, 1 ascending) of the saved default
     * sort. getDefaultSortIndex sets them from settings, and setDefaultSort updates them after a
     * successful save.
     */
    public int defaultSortIndex = 0, defaultSortOptionIndex = 0;
    /**
     * Default sort choices, used as they are by the follow-up and sign-in types. initIntent
     * replaces the array for call, COMMON, order and payment types, and the filter values become
     * the field sent to the server.
     */
    public OrderOption[] orderOptions = {
            new DefaultOrderOption("次数", "total", "从高到低", "从低到高"),
            new DefaultOrderOption("客户数", "totalCustomer", "从高到低", "从低到高")
    };
    /**
     * The current sort column and direction sent with every request. An empty field is replaced by
     * the first option's value in loadFilterOptions.
     */
    public String field = "", orderBy = "desc";
    //0全部类型 1开发客户 2签约客户
    private int customerType;
    /**
     * Key used to find and save this screen's default sort among the QueryDefaultSetting entries;
     * setSettingCode overwrites it for every type.
     */
    private String settingCode = "005002003";

    /**
     * Taken once per instance so that onContactPicked can tell its own picker result apart from
     * other ContactSureChooseEvent posts.
     */
    public final int requestPickFilterMemberCode = ContactPickManager.getRequestCode();
    /**
     * The last staff or department picked. It is passed back into the picker so the current choice
     * can be shown there.
     */
    public ContactSingleChooseModel pickedFilterMember = new ContactSingleChooseModel();
    public StaffMemberCollection collection;

    /**
     * Initial data range, which setSettingCode replaces with the value for the type's own point
     * code. Values 1 and 2 add a data-range menu, and the value is also passed to the staff
     * picker.
     */
    int permission = PermissionManager.getInstance().dataRange("0244");


    @Override
    protected void initPresenter() {
        mPresenter = new DashBoardSmartCallDetailPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard_detail;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // A missing or non-DashboardType extra leaves type null, and the switch statements below
        // would then throw.
        type = (DashboardType) intent.getSerializableExtra("type");
        // A missing "time" extra falls back to 1, which getDefaultTime maps to TODAY.
        getDefaultTime(intent.getIntExtra("time", 1));
        tagItemId = getIntent().getStringExtra("tagItemId");
        tagItemName = getIntent().getStringExtra("tagItemName");
        // customerType is read only for follow-up, sign-in and call-style types. A missing extra
        // gives -1, and other types keep the field's default of 0, which later selects no customer
        // label.
        if (type == DashboardType.CUS_CELL_RECORD ||
                type == DashboardType.CUS_FOLLOWUP ||
                type == DashboardType.CUS_SMART_CALL ||
                type == DashboardType.SALE_FOLLOWUP ||
                type == DashboardType.SALE_CELL_RECORD ||
                type == DashboardType.SALE_SMART_CALL ||
                type == DashboardType.CUS_SIGNIN ||
                type == DashboardType.CUS_RETURN_CALL ||
                type == DashboardType.CUS_RETURN_CALL2 ||
                type == DashboardType.CUS_SIP_CALL ||
                type == DashboardType.SALE_RETURN_CALL ||
                type == DashboardType.SALE_RETURN_CALL2 ||
                type == DashboardType.SALE_SIP_CALL ||
                type == DashboardType.CUS_SMART_PHONE ||
                type == DashboardType.SALE_SMART_PHONE ||
                type ==  DashboardType.CUS_CALL_ASSISTANT||
                type ==  DashboardType.SALE_CALL_ASSISTANT) {
            customerType = intent.getIntExtra("customerType", -1);
        }
        // Call-style types gain a third option for call duration. Follow-up and sign-in types are
        // absent from this chain and keep the two-option default array.
        if (type == DashboardType.CUS_CELL_RECORD ||
                type == DashboardType.CUS_SMART_CALL ||
                type == DashboardType.SALE_CELL_RECORD ||
                type == DashboardType.SALE_SMART_CALL ||
                type == DashboardType.CUS_RETURN_CALL ||
                type == DashboardType.CUS_RETURN_CALL2 ||
                type == DashboardType.SALE_RETURN_CALL2 ||
                type == DashboardType.CUS_SIP_CALL ||
                type == DashboardType.SALE_RETURN_CALL ||
                type == DashboardType.SALE_SIP_CALL||
                type == DashboardType.CUS_SMART_PHONE||
                type == DashboardType.SALE_SMART_PHONE||
                type == DashboardType.CUS_CALL_ASSISTANT||
                type == DashboardType.SALE_CALL_ASSISTANT) {
            orderOptions = new OrderOption[]{
                    new DefaultOrderOption("通话数", "total", "从高到低", "从低到高"),
                    new DefaultOrderOption("客户数", "totalCustomer", "从高到低", "从低到高"),
                    new DefaultOrderOption("通话时长", "totalLength", "从长到短", "从短到长")
            };
        } else if (type == DashboardType.COMMON) {
            orderOptions = new OrderOption[]{
                    new DefaultOrderOption("增量", "addCount", "从高到低", "从低到高"),
                    new DefaultOrderOption("存量", "count", "从高到低", "从低到高")
            };
        } else if (type == DashboardType.ORDER_MONEY) {
            orderOptions = new OrderOption[]{
                    new DefaultOrderOption("订单金额", "orderNum", "从高到低", "从低到高"),
                    new DefaultOrderOption("完成率", "rate", "从高到低", "从低到高")
            };
        } else if (type == DashboardType.ORDER_NUMBER) {
            orderOptions = new OrderOption[]{
                    new DefaultOrderOption("订单数量", "orderNum", "从高到低", "从低到高"),
                    new DefaultOrderOption("完成率", "rate", "从高到低", "从低到高")
            };
        } else if (type == DashboardType.PAYMENT) {
            orderOptions = new OrderOption[]{
                    new DefaultOrderOption("回款金额", "backMoney", "从高到低", "从低到高"),
                    new DefaultOrderOption("应收款", "notBackMoney", "从高到低", "从低到高")
            };
        }
        // Must run after type is known. headerType must come after customerType is read, because
        // getHeaderType branches on it.
        setSettingCode();
        headerType = getHeaderType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recycler view's own resources after the base class tears down.
        mBindView.recyclerView.destroy();
    }

    /**
     * Chooses the settings key used for default sort and the permission point code, then reads the
     * data range for that point code. Example: CUS_SMART_CALL gives key 005002004 and point code
     * 0208.
     */
    private void setSettingCode() {
        String pointCode = "0209";
        // A null type makes this switch throw a NullPointerException, as any switch on an enum
        // does.
        switch (type) {
            case CUS_FOLLOWUP:
            case SALE_FOLLOWUP:
                settingCode = "005002001";
                pointCode = "0208";
                break;
            case CUS_CELL_RECORD:
            case SALE_CELL_RECORD:
                settingCode = "005002003";
                pointCode = "0208";
                break;
            case CUS_SMART_CALL:
            case SALE_SMART_CALL:
                settingCode = "005002004";
                pointCode = "0208";
                break;
            case CUS_SIGNIN:
                settingCode = "005002002";
                pointCode = "0208";
                break;
            case COMMON:
                settingCode = "005001";
                pointCode = "0207";
                break;
            case PAYMENT:
                settingCode = "005003002";
                // PAYMENT keeps the initial point code 0209 and changes only the settings key.
                break;
            case ORDER_MONEY:
            case ORDER_NUMBER:
            // The order types share the default branch. Every label ends in break, so the cases
            // listed after it are not affected by where default sits.
            default:
                settingCode = "005003001";
                break;
            case CUS_RETURN_CALL:
            case SALE_RETURN_CALL:
                settingCode = "005002005";
                pointCode="0208";
                break;
            case CUS_RETURN_CALL2:
            case SALE_RETURN_CALL2:
                settingCode = "005002007";
                pointCode="0208";
                break;
            case CUS_SIP_CALL:
            case SALE_SIP_CALL:
                settingCode = "005002006";
                pointCode="0208";
                break;
            case CUS_SMART_PHONE:
            case SALE_SMART_PHONE:
                settingCode = "005002008";
                pointCode="0208";
                break;
            case CUS_CALL_ASSISTANT:
            case SALE_CALL_ASSISTANT:
                settingCode = "005002009";
                pointCode="0208";
                break;
        }

        // Replaces the permission value computed when the field was initialised.
        permission = PermissionManager.getInstance().dataRange(pointCode);
    }


    /**
     * Customer types map customerType to a category label; sales-lead types always get one fixed
     * label; every other type gets an empty string, which turns off the category prefix in the
     * header.
     */
    private String getHeaderType() {
        switch (type) {
            case CUS_FOLLOWUP:
            case CUS_CELL_RECORD:
            case CUS_SMART_CALL:
            case CUS_SIGNIN:
            case CUS_RETURN_CALL:
            case CUS_RETURN_CALL2:
            case CUS_SIP_CALL:
            case CUS_SMART_PHONE:
            case CUS_CALL_ASSISTANT:
                // Any value other than 0 or 1 reaches the last branch. Example: a missing extra
                // gives customerType -1, which returns the third label.
                if (customerType == 0) {
                    return "全部类型";
                } else if (customerType == 1) {
                    return "开发客户";
                } else {
                    return "签约客户";
                }
            case SALE_FOLLOWUP:
            case SALE_CELL_RECORD:
            case SALE_SMART_CALL:
            case SALE_RETURN_CALL:
            case SALE_RETURN_CALL2:
            case SALE_SIP_CALL:
            case SALE_SMART_PHONE:
            case SALE_CALL_ASSISTANT:
                return "销售线索";
            default:
                return "";
        }
    }

    /**
     * The parameter shadows the type field and is the numeric time code from the Intent. Codes not
     * listed here, including 11 to 15, fall to the default and give TODAY.
     */
    private void getDefaultTime(int type) {
        switch (type) {
            case 1:
                defaultTime = TimeFilterModel.TODAY;
                break;
            case 2:
                defaultTime = TimeFilterModel.YESTERDAY;
                break;
            case 3:
                defaultTime = TimeFilterModel.THIS_WEEK;
                break;
            case 4:
                defaultTime = TimeFilterModel.LAST_WEEK;
                break;
            case 5:
                defaultTime = TimeFilterModel.THIS_MONTH;
                break;
            case 6:
                defaultTime = TimeFilterModel.LAST_MONTH;
                break;
            case 7:
                defaultTime = TimeFilterModel.THIS_SEASON;
                break;
            case 8:
                defaultTime = TimeFilterModel.LAST_SEASON;
                break;
            case 9:
                defaultTime = TimeFilterModel.THIS_YEAR;
                break;
            case 10:
                defaultTime = TimeFilterModel.LAST_YEAR;
                break;
            case 16:
                defaultTime = TimeFilterModel.LAST_7_DAY;
                break;
            case 17:
                defaultTime = TimeFilterModel.LAST_30_DAY;
                break;
            default:
                defaultTime = TimeFilterModel.TODAY;
        }
    }
    /**
     * Builds the title, list and header views, then waits for the config cache before any data is
     * requested. This is why loadData is left empty.
     */
    @Override
    protected void initView() {
        mBindView.title.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBindView.title.tvTitle.setText(type.getTitle());
        mBindView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getHeader inflates the column titles. The list-count view is inserted before them at
        // index 0, so the count and time text sits above the titles.
        ViewGroup viewGroup = (ViewGroup) getHeader();
        mBindView.recyclerView.addHeaderView(viewGroup);
        viewGroup.addView(getListNumView(), 0);
        setheaderTime();
        mBindView.recyclerView.setLoadingListener(this);
        // A null empty view means an empty result leaves the list area blank.
        mBindView.recyclerView.setEmptyView(null);
        mBindView.llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadNetData();
            }
        });
        // Filters and the first load are built only after the default sort is known, so the sort
        // menu and the first request both use the saved default.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean isFromCache, ArrayList<QueryDefaultSetting> data, Long timestamp, Throwable error) {
                // If no settings arrive, only a toast is shown. The menus are never built and no
                // request is made, though the loading layout's reload listener can still call
                // loadNetData.
                if (data != null) {
                    settings = data;
                    getDefaultSortIndex(settings);
                    loadFilterOptions();
                    loadNetData();
                } else {
                    ToastUtil.toast("获取默认页面失败");
                }
            }
        });
    }

    /**
     * Combines the category and the time name, for example a category label plus "/" plus
     * defaultTime.name. An empty headerType shows only the time name.
     */
    private void setheaderTime() {
        String str;
        if (!TextUtils.isEmpty(headerType)) {
            str = headerType + "/" + defaultTime.name;
        } else {
            str = defaultTime.name;
        }
        getListNumTextView().setText(str);
    }


    /**
     * Finds the entry whose key equals settingCode and parses its "field|direction" value into
     * defaultSortIndex, field, defaultSortOptionIndex and orderBy. Only the first matching entry
     * is used.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting cell : settings) {
            if (!TextUtils.equals(cell.getKey(), settingCode))
                continue;
            // key:005002005 , value:field|desc
            String defaultSettings = cell.getValue();
            // An empty value ends the search and leaves the current defaults unchanged.
            if (TextUtils.isEmpty(defaultSettings))
                break;
            // The pipe is escaped because split takes a regular expression, and a bare | would be
            // an alternation of two empty patterns.
            String[] strings = defaultSettings.split("\\|");
            // A field that matches no option leaves defaultSortIndex and field as they were.
            // Example: "totalLength|asc" for a call type matches index 2, so field becomes
            // totalLength.
            for (int i = 0; i < orderOptions.length; i++) {
                if (TextUtils.equals(orderOptions[i].getFilterValue(), strings[0])) {
                    defaultSortIndex = i;
                    field = orderOptions[defaultSortIndex].getFilterValue();
                    break;
                }
            }
            if (strings.length > 1) {
                // Any direction text other than "desc" counts as ascending. Example: "asc" gives
                // index 1 and orderBy asc.
                defaultSortOptionIndex = TextUtils.equals(strings[1], "desc") ? 0 : 1;
                orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
            }
            break;
        }
    }


    /**
     * Copies the filter selections into the request map, updates the header category and text, and
     * returns pagination to the first page. It makes no request itself, so every caller follows it
     * with loadNetData.
     */
    private void dealFilterData(Map<String, Object> filterMap) {
       // The customer label filter applies only to types for which getHasLebaleFilter is true.
       if(getHasLebaleFilter()) {
           FilterUtil.setLableMap(filterMap, map, "obj_labels", "activityObj");
       }
        // Types with a category re-derive the label from the activityObj request parameter. A
        // missing key means all types, and an unrecognised value leaves the previous label in
        // place.
        if (!TextUtils.isEmpty(headerType)) {
            if (!map.containsKey("activityObj")) {
                headerType = "全部类型";
            } else if (CallCustomerType.DEV_CUSTOMER.getFilterValue().equals(map.get("activityObj"))) {
                headerType = "开发客户";
            } else if (CallCustomerType.SIGNIN_CUSTOMER.getFilterValue().equals(map.get("activityObj"))) {
                headerType = "签约客户";
            } else if (CallCustomerType.SALES_LEAD.getFilterValue().equals(map.get("activityObj"))) {
                headerType = "销售线索";
            }
        }
        // Runs after headerType is updated, because it receives the new label together with the
        // header text view.
        FilterUtil.setTimeMap(headerType, getListNumTextView(), filterMap, map, "startAt", "endAt", "filterTimeType");
        paginationX.setFirstPage();
        mBindView.llLoading.setStatus(4);
    }

    /**
     * Saves the chosen sort as this screen's server default without changing the sort in use.
     * Example: selectIndex 1 and optionIndex 1 for a call type save "totalCustomer|asc".
     */
    private void setDefaultSort(final int selectIndex, final int optionIndex) {
        String defaultSortStr = orderOptions[selectIndex].getFilterValue() + "|" + (optionIndex == 0 ? "desc" : "asc");
        final QueryDefaultSetting settingValue = new QueryDefaultSetting(settingCode, defaultSortStr);  // key:005002005 , value:field|desc
        showCommitLoading();
        ConfigCacheService.setDefault(settingValue).subscribe(new DefaultLoyoSubscriber<Object>(this.hud, "设置成功") {
            @Override
            public void onNext(Object object) {
                // The local defaults change only after the save succeeds, so a failed save leaves
                // the settings panel showing the previous default.
                defaultSortIndex = selectIndex;
                defaultSortOptionIndex = optionIndex;
                // Drops the cached settings so that the next read fetches the saved value rather
                // than the old one.
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 筛选
     */
    private void loadFilterOptions() {
        // Makes sure a sort field is always sent, even when no saved default matched.
        if (TextUtils.isEmpty(field)) {
            field = orderOptions[0].getFilterValue();
        }
        if (mFilterMap == null)
            mFilterMap = new HashMap<String, Object>(2);

        LableFilterViewStatusModel objLabelFilterModel = new LableFilterViewStatusModel();
        objLabelFilterModel.isExpand = true;
        // Preselects the customer label from customerType. The selected position differs between
        // the sign-in type and the other types because their option lists are ordered differently.
        if (DashboardType.CUS_SIGNIN == type) {
            switch (customerType) {
                case 0:
                    break;
                case 1:
                    objLabelFilterModel.selectedPos = new ArrayList<Integer>() {{
                        add(0);
                    }};
                    objLabelFilterModel.options = new ArrayList<FilterOption>(1) {{
                        add(CallCustomerType.DEV_CUSTOMER);
                    }};
                    break;
                case 2:
                    objLabelFilterModel.selectedPos = new ArrayList<Integer>() {{
                        add(1);
                    }};
                    objLabelFilterModel.options = new ArrayList<FilterOption>(1) {{
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }};
                    break;
            }
        } else {
            // Types that never read customerType keep 0 and land in case 0, which selects nothing.
            switch (customerType) {
                case 0:
                    break;
                case 1:
                    objLabelFilterModel.selectedPos = new ArrayList<Integer>() {{
                        add(1);
                    }};
                    objLabelFilterModel.options = new ArrayList<FilterOption>(1) {{
                        add(CallCustomerType.DEV_CUSTOMER);
                    }};
                    break;
                case 2:
                    objLabelFilterModel.selectedPos = new ArrayList<Integer>() {{
                        add(2);
                    }};
                    objLabelFilterModel.options = new ArrayList<FilterOption>(1) {{
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }};
                    break;
                // Reached for customerType -1, which is a missing extra, and for any other
                // unexpected value; it selects the sales-lead option at position 0.
                default:
                    objLabelFilterModel.selectedPos = new ArrayList<Integer>() {{
                        add(0);
                    }};
                    objLabelFilterModel.options = new ArrayList<FilterOption>(1) {{
                        add(CallCustomerType.SALES_LEAD);
                    }};
                    break;
            }
        }
        // Sign-in with a value other than 1 or 2, and case 0, leave options null, so no label
        // filter is stored.
        if (objLabelFilterModel.options != null) {
            mFilterMap.put("obj_labels", objLabelFilterModel);
        }
        mFilterMap.put("Time_selected", defaultTime);
        // Seeds map and the header from the initial selections before the menus are built and
        // before the first load in initView.
        dealFilterData(mFilterMap);


        List<DropMenu> datas = new ArrayList<>();
        TitleModel dataRangeDropMenu = null;
        // A data-range menu appears only for permission values 1 and 2, and they differ only in
        // their title. Any other value gives just the sort and filter menus.
        switch (permission) {
            case 1:
                //全公司
                dataRangeDropMenu = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                //本部门
                dataRangeDropMenu = new TitleModel(TitleModel.Type.company, "本部门");
                break;
        }
        if (dataRangeDropMenu != null) {
            DefaultDropMenu dataRange = new DefaultDropMenu(dataRangeDropMenu, null, null, null);
            datas.add(dataRange);
        }

        TitleModel sortDropMenu = new TitleModel(TitleModel.Type.common, "排序");

        // The sort provider opens on the saved default indices, not on the current field, so both
        // agree only until the user picks another sort.
        datas.add(new DefaultDropMenu(sortDropMenu, SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int groupPosition, final int selectIndex, final OrderOption view) {
                field = view.getFilterValue();
                // The selected direction index maps 0 to descending and anything else to
                // ascending, matching what setDefaultSort writes.
                orderBy = selectIndex == 0 ? "desc" : "asc";
                paginationX.setFirstPage();
                mBindView.llLoading.setStatus(4);
                loadNetData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the settings panel shows the stored default sort rather than the current
                // one.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int selectIndex, int selectOptionIndex) {
                // Finishing the settings panel only persists the default; the current list is not
                // reloaded.
                setDefaultSort(selectIndex, selectOptionIndex);
            }
        }));

        TitleModel filtrateModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        DefaultDropMenu filtrate = new DefaultDropMenu(filtrateModel, null, null, null);
        datas.add(filtrate);

        menuAdapter = new DefaultMenuAdapter(this, datas);
        mBindView.dropDownMenu.setMenuAdapter(menuAdapter);

        mBindView.dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // Callbacks are attached only when the dialog is first created. Later clicks reuse
                // it and only refresh its data from mFilterMap.
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardFollowFilterDialog();
                    mFilterDialog.setHasObjLable(getHasLebaleFilter());
                    if (DashboardType.ORDER_NUMBER == type || type == DashboardType.ORDER_MONEY || type == DashboardType.PAYMENT) {
                        mFilterDialog.setIsOrderTime(true);
                    }
                    mFilterDialog.setType(type);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            mFilterMap = map;
                            dealFilterData(map);
                            loadNetData();
                            if (!map.isEmpty()) {
                                mBindView.dropDownMenu.setFilterColor(true);
                            } else {
                                mBindView.dropDownMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // Hands over the current selections before each show, so the dialog reflects any
                // earlier confirm.
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added dismisses it instead of showing it a
                // second time.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getSupportFragmentManager(), DashBoardFollowFilterDialog.class.getSimpleName());
                }
            }
        });
        mBindView.dropDownMenu.setOrgStaffClickListener(new DropDownMenu.OnOrgStaffClickListener() {
            @Override
            public void onClick() {
                // The picker's result comes back through onContactPicked on the event bus rather
                // than through an activity result.
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode, permission, DashBoardDetailActivity.this, pickedFilterMember);
            }
        });
        // The filter title starts highlighted. After a confirm it follows whether the returned map
        // is empty.
        mBindView.dropDownMenu.setFilterColor(true);
    }
    /**
     * True for every type except the two order types, COMMON and PAYMENT; those show no customer
     * label filter.
     */
    public boolean getHasLebaleFilter(){
      return   type!= DashboardType.ORDER_MONEY&&type!= DashboardType.ORDER_NUMBER&&type!= DashboardType.COMMON&&type!= DashboardType.PAYMENT;
    }


    /**
     * 选人
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Ignores picker events raised with another request code.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            mBindView.dropDownMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            // A department pick filters by xpath and a single-user pick filters by userId. The
            // other key is set to an empty string because map keeps old keys, and a stale value
            // would otherwise be sent as well.
            if (pickedFilterMember.getDepartment() != null) {
                map.put("xpath", pickedFilterMember.getDepartment().xpath);
                map.put("userId", "");
                xpath = pickedFilterMember.getDepartment().xpath;
                userId = "";
            } else {
                map.put("userId", pickedFilterMember.getUser().id);
                map.put("xpath", "");
                xpath = "";
                userId = pickedFilterMember.getUser().id;
            }
            // Resets to the first page so the new person's results replace the old list instead of
            // being added to it.
            paginationX.setFirstPage();
            loadNetData();

            MtaTool.trackCustomKVEvent(MtaPoints.Follow_the_dynamic_switch_to_fast_record_personnel_filter);
        }
    }

    /**
     * Writes the current sort, page and type-specific parameters into the shared map and requests
     * a non-refresh load. Follow-up, sign-in, COMMON, order and payment types add no visitType.
     */
    private void loadNetData() {
        map.put("field", field);
        map.put("orderBy", orderBy);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        if (DashboardType.CUS_SMART_CALL == type||DashboardType.SALE_SMART_CALL== type ) {
            map.put("visitType", 5);
        }else
        if (DashboardType.CUS_CELL_RECORD == type||DashboardType.SALE_CELL_RECORD== type ) {
            map.put("visitType", 3);
        }else if (DashboardType.CUS_RETURN_CALL == type ||DashboardType.SALE_RETURN_CALL == type ) {
            map.put("visitType", 6);
        }else if (DashboardType.CUS_RETURN_CALL2 == type ||DashboardType.SALE_RETURN_CALL2 == type ) {
            map.put("visitType", 11);
        }else if (DashboardType.CUS_SMART_PHONE == type ||DashboardType.SALE_SMART_PHONE == type ) {
            map.put("visitType", 12);
        }else if (DashboardType.CUS_CALL_ASSISTANT == type ||DashboardType.SALE_CALL_ASSISTANT == type ) {
            map.put("visitType", 13);
        }else if (DashboardType.CUS_SIP_CALL == type ||DashboardType.SALE_SIP_CALL == type ) {
            map.put("visitType", 7);
        }

        // COMMON reads tagItemId from the Intent again on every load; the order types send a fixed
        // sType; PAYMENT adds nothing.
        if (DashboardType.COMMON == type) {
            map.put("tagItemId", getIntent().getStringExtra("tagItemId"));
            Log.i(TAG, "getPageData: " + getIntent().getStringExtra("tagItemId"));
        } else if (DashboardType.ORDER_NUMBER == type) {
            map.put("sType", "1");
        } else if (DashboardType.ORDER_MONEY == type) {
            map.put("sType", "2");
        } else if (DashboardType.PAYMENT == type) {

        }
        mBindView.llLoading.setStatus(4);
        // The third argument is false here and in onLoadMore, and true only in onRefresh.
        mPresenter.loadData(map, type, false);
    }

    /**
     * pageSize is written once; paging then changes only pageIndex.
     */
    @Override
    protected void initData() {
        map.put("pageSize", paginationX.getPageSize());
    }

    /**
     * Left empty because the first request is started from the config cache callback in initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected LoadingLayout getLoadingLayout() {
        return mBindView.llLoading;
    }

    @Override
    protected LoyoRecyclerView getRecyclerView() {
        return mBindView.recyclerView;
    }


    /**
     * Ends the load-more spinner, merges the new page into paginationX and rebinds the adapter.
     */
    @Override
    public void loadMoreSuccess(PaginationX<StatisticRecord> result) {
        mBindView.recyclerView.loadMoreComplete();
        paginationX.loadRecords(result);
        setUpAdapter();
        if (result.hasMoreData()) {
            ToastUtil.toast("没有数据了");
        }
    }

    /**
     * Ends the pull-to-refresh spinner and sets loading status 0 before the records are shown.
     */
    @Override
    public void loadSuccess(PaginationX<StatisticRecord> result) {
        mBindView.recyclerView.refreshComplete();
        mBindView.llLoading.setStatus(0);
        paginationX.loadRecords(result);
        setUpAdapter();
    }

    /**
     * The adapter is built once on paginationX's record list and bound to the recycler view with a
     * click handler; later results only replace its data.
     */
    private void setUpAdapter() {
        if (mAdapter == null) {
            mAdapter = new DashboardSmartCallDetailAdapter(paginationX.getRecords(), type);
            mAdapter.bindToRecyclerView(mBindView.recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions 0 and 1 are not record rows, so the record index is position minus
                    // 2. Example: a tap at position 5 opens record 3.
                    if (position < 2) return;
                    StatisticRecord record = paginationX.getRecords().get(position - 2);
                    Bundle bundle = null;
                    switch (type) {
                        case CUS_FOLLOWUP://客户跟进
                        case SALE_FOLLOWUP://销售跟进
                        case CUS_CELL_RECORD://客户见面
                        case SALE_CELL_RECORD://销售见面
                        case CUS_SMART_CALL://客户智能拨号
                        case SALE_SMART_CALL://销售智能拨号
                        case CUS_SIGNIN://客户签到
                        case CUS_RETURN_CALL://客户回呼
                        case SALE_RETURN_CALL://销售回呼
                        case CUS_RETURN_CALL2://客户回呼
                        case SALE_RETURN_CALL2://销售回呼
                        case CUS_SIP_CALL:
                        case SALE_SIP_CALL:
                        case CUS_SMART_PHONE:
                        case SALE_SMART_PHONE:
                        case CUS_CALL_ASSISTANT:
                        case SALE_CALL_ASSISTANT:
                            // Every follow-up, sign-in and call type needs permission 0229 to open
                            // the detail screen. The order and payment types have no case here, so
                            // a tap on them does nothing.
                            if (!PermissionManager.getInstance().hasPermission("0229")) {
                                ToastUtil.toast("您没有权限查看该内容");
                                return;
                            }
                            bundle = new Bundle();
                            bundle.putSerializable("DashboardType", type);
                            if (map.containsKey("startAt")) {
                                bundle.putLong("startAt", (Long) map.get("startAt"));
                            }
                            if (map.containsKey("endAt")) {
                                bundle.putLong("endAt", (Long) map.get("endAt"));
                            }
                            bundle.putString("headerStr", getListNumTextView().getText().toString());
                            setBundle(bundle);
                            // Passes along the first option of the customer label filter, if the
                            // current filter holds one.
                            Object objLableFilter = mFilterMap.get("obj_labels");
                            if (objLableFilter != null)
                                bundle.putSerializable("followCustomerType", (CallCustomerType) ((LableFilterViewStatusModel) objLableFilter).options.get(0));
                            bundle.putString("userId", record.userId);
                            DashBoardFollowUpManagerActivity.start(DashBoardDetailActivity.this, bundle);
                            break;
                        case COMMON://增量/存量
                            // COMMON rows open the increase list with the same time range; a
                            // missing startAt or endAt is passed as -1.
                            if (record != null) {
                                DashboardIncreaseListActivity.builder()
                                        .setUserId(record.userId)
                                        .setUserName(record.name)
                                        .setType(type)
                                        .setStartAt(map.get("startAt") == null ? -1 : (long) map.get("startAt"))
                                        .setEndAt(map.get("endAt") == null ? -1 : (long) map.get("endAt"))
                                        .setHeaderStr(getListNumTextView().getText().toString())
                                        .setTagItemId(tagItemId)
                                        .setTagData((ArrayList) getIntent().getSerializableExtra("tagData"))
                                        .start(DashBoardDetailActivity.this);
                            }
                            break;
                    }
                }
            });
        } else {
            mAdapter.setNewData(paginationX.getRecords());
        }
    }

    /**
     * Inflates one row layout with four text slots and uses it as the column header. getTableHead
     * must supply at most four titles, because only four views exist.
     */
    public View getHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_dashboard_detail, mBindView.recyclerView, false);
        TextView textView1 = (TextView) view.findViewById(R.id.text1);
        TextView textView2 = (TextView) view.findViewById(R.id.text2);
        TextView textView3 = (TextView) view.findViewById(R.id.text3);
        TextView textView4 = (TextView) view.findViewById(R.id.text4);

        View BottomView = (View) view.findViewById(R.id.view2);

        TextView[] textViews = {textView1, textView2, textView3, textView4};
        int color = Color.parseColor("#666666");
        // Slots beyond the number of titles keep their layout text. With fewer than four titles,
        // the container holding the fourth slot is hidden.
        String[] name = type.getTableHead();
        for (int i = 0; i < name.length; i++) {
            textViews[i].setText(name[i]);
            textViews[i].setTextColor(color);
        }
        if (name.length < 4) {
            ViewGroup parent = (ViewGroup) textView4.getParent();
            parent.setVisibility(View.GONE);
        }
        BottomView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Starts again from the first page and asks for a refresh-style load. field and orderBy are
     * already in map from earlier loads.
     */
    @Override
    public void onRefresh() {
        paginationX.setFirstPage();
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        mPresenter.loadData(map, type, true);
    }

    /**
     * Requests whatever page index paginationX reports as the next one to load, with every other
     * parameter unchanged.
     */
    @Override
    public void onLoadMore() {
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        mPresenter.loadData(map, type, false);
    }

    /**
     * Encodes the dashboard type as the integer "type" extra for the follow-up manager screen.
     * Follow-up types match no case and send 0. Example: CUS_SIP_CALL and SALE_SIP_CALL both send
     * 5.
     */
    public void setBundle(Bundle bundle) {
        int bundleType = 0;
        switch (type) {
            case CUS_CELL_RECORD://客户見面
            case SALE_CELL_RECORD://销售見面
                bundleType = 2;
                break;
            case CUS_SMART_CALL://客户智能拨号
            case SALE_SMART_CALL:
                bundleType = 3;
                break;
            case CUS_SIGNIN://客户签到
                bundleType = 1;
                break;
            case CUS_RETURN_CALL://客户回呼
            case SALE_RETURN_CALL:
                bundleType = 4;
                break;
            case CUS_RETURN_CALL2://客户回呼
            case SALE_RETURN_CALL2:
                bundleType = 6;
                break;

            case CUS_SIP_CALL:
            case SALE_SIP_CALL:
                bundleType = 5;
                break;
            case CUS_SMART_PHONE:
            case SALE_SMART_PHONE:
                bundleType = 7;
                break;
            case CUS_CALL_ASSISTANT:
            case SALE_CALL_ASSISTANT:
                bundleType = 8;
                break;
        }
        bundle.putInt("type", bundleType);
    }
}
