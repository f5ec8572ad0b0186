/*
 * Base for order-list fragments. It builds a drop-down menu with search, sort and filter tabs,
 * keeps the current sort field and direction plus the filter request parameters, and calls the
 * subclass's getPageData whenever either changes. onCreate reads saved default settings from the
 * arguments. The subclass must set filterMenu and fragmentCode before calling loadFilterOptions,
 * which builds the sort options, applies the stored default and wires the listeners. Choosing a
 * new default sort sends it through ConfigCacheService, and confirmed filter selections are turned
 * into entries of map by dealFilterData.
 */
package com.mirevik.oa.v2.activityui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.OrderFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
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
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.order.OrderSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.order.adapter.MyOrderAdapter;
import com.mirevik.oa.v2.activityui.order.common.OrderType;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表Fragment基类
 */
public abstract class BaseOderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Current sort field and direction. They start as createdAt/desc, are replaced by the stored
     * default in getDefaultSortIndex, and change again with each sort-menu pick.
     */
    String field = "createdAt";
    String orderBy = "desc";
    MyOrderAdapter adapter;
    protected String fragmentCode;
    String orderStatusType = "0";
    String orderStartTimeType = "0";
    String orderEndTimeType = "0";
    OrderFilterDialog mFilterDialog;//页面筛选弹窗
    /**
     * Last confirmed dialog selection. It is handed back to the dialog on every open so the dialog
     * shows the previous choices; it is null before the first confirm.
     */
    Map<String,Object> mFilterMap;//页面筛选数据
    DefaultMenuAdapter menuAdapter;
    DropDownMenu filterMenu;
    /**
     * Request parameters produced from the filter selection by dealFilterData.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Position in orderOptions and direction (0 = desc, 1 = asc) shown as the default sort.
     */
    private int defaultSortIndex = 0, defaultSortOptionIndex = 0;
    private List<QueryDefaultSetting> settings;
    /**
     * loadFilterOptions appends to this list without clearing it.
     */
    private List<OrderOption> orderOptions = new ArrayList<>();//排序数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, settings stays null and getDefaultSortIndex returns at once.
        if (null != getArguments())
            settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
    }

    /**
     * Applies the first setting whose key equals fragmentCode, with its value read as
     * "field|direction". For example, with no start or end time options, "dealMoney|asc" sets
     * defaultSortIndex 2, field dealMoney, orderBy asc and defaultSortOptionIndex 1. This reads
     * orderOptions, so it must run after that list is filled.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty())
            return;
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), fragmentCode)) {
                String val = setting.getValue();
                if (!TextUtils.isEmpty(val)) {
                    // The pipe is escaped because split takes a regex, in which a bare | means
                    // alternation.
                    String[] temp = val.split("\\|");
                    // If the stored field matches no option, the index and field keep their values
                    // while the direction below still applies.
                    for (int i = 0; i < orderOptions.size(); i++) {
                        if (TextUtils.equals(orderOptions.get(i).getFilterValue(), temp[0])) {
                            defaultSortIndex = i;
                            field = orderOptions.get(i).getFilterValue();
                            break;
                        }
                    }
                    // Any second part other than "desc" becomes asc. With no second part, the
                    // previous direction is kept.
                    if (temp.length > 1) {
                        orderBy = TextUtils.equals(temp[1], "desc") ? "desc" : "asc";
                        defaultSortOptionIndex = TextUtils.equals(orderBy, "desc") ? 0 : 1;
                    }
                }
                // Stops at the first matching key, even when its value is empty.
                break;
            }
        }
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return filterMenu;
    }

    /**
     * Adds start-time and end-time sort options only when the property list contains startAt or
     * endAt. filterMenu must already be set, because listeners are attached to it here.
     */
    void loadFilterOptions(List<PropertyModel> list) {
        boolean hasStartTime = false, hasEndTime = false;
        for (PropertyModel model : list) {
            if (TextUtils.equals(model.name, "startAt")) {
                hasStartTime = true;
            }
            if (TextUtils.equals(model.name, "endAt")) {
                hasEndTime = true;
            }
        }

        //排序项
        orderOptions.add(new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近"));
        orderOptions.add(new DefaultOrderOption("审核时间", "reviewAt", "从近到远", "从远到近"));
        if (hasStartTime)
            orderOptions.add(new DefaultOrderOption("开始时间", "startAt", "从近到远", "从远到近"));
        if (hasEndTime)
            orderOptions.add(new DefaultOrderOption("结束时间", "endAt", "从近到远", "从远到近"));
        orderOptions.add(new DefaultOrderOption("成交金额", "dealMoney", "从高到低", "从低到高"));
        orderOptions.add(new DefaultOrderOption("产品总金额", "proMoney", "从高到低", "从低到高"));
        orderOptions.add(new DefaultOrderOption("回款金额", "backMoney", "从高到低", "从低到高"));
        orderOptions.add(new DefaultOrderOption("未回款总金额", "notbackMoney", "从高到低", "从低到高"));
        orderOptions.add(new DefaultOrderOption("回款率", "ratePayment", "从高到低", "从低到高"));
        orderOptions.add(new DefaultOrderOption("开票金额", "billingMoney", "从高到低", "从低到高"));

        List<DropMenu> dropMenus = new ArrayList<>();

        //搜索项
        final TitleModel titleModel = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenus.add(new DefaultDropMenu(titleModel, null, null, null));

        //排序项
        final TitleModel titleModel2 = new TitleModel(TitleModel.Type.common, "排序");
        // The data provider takes an array, so the list is copied.
        OrderOption[] orderOpetions2 = new OrderOption[orderOptions.size()];
        orderOptions.toArray(orderOpetions2);
        // Must run before the provider is built, because the provider receives the default indices
        // at construction.
        getDefaultSortIndex(settings);
        dropMenus.add(new DefaultDropMenu(titleModel2, SingleOrderView.class, new OrderDataSetProvider(orderOpetions2, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int position, int orderIndex, OrderOption fo) {
                field = fo.getFilterValue();
                // Direction 0 is desc and any other index is asc; the page is then reloaded with
                // the new sort.
                orderBy = (orderIndex == 0) ? "desc" : "asc";
                getPageData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Shows the current default so the user edits from it.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(final int orderIndex2, final int orderCondition3) {
                setDefaultSort(orderIndex2, orderCondition3);
            }
        }));

        //筛选项
        final TitleModel titleModel3 = new TitleModel(TitleModel.Type.filtrate, "筛选");
        // The filter tab has no view or provider of its own; its click is handled by the listener
        // registered below.
        dropMenus.add(new DefaultDropMenu(titleModel3, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenus);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                OrderType type;
                // The search type follows the concrete subclass; any subclass other than the two
                // checked counts as a team order.
                if (BaseOderFragment.this instanceof MyRepsonseOrderFragment) {
                    type = OrderType.MY_RESPONSE_ORDER;
                } else if (BaseOderFragment.this instanceof MyParticipantOrderFragment) {
                    type = OrderType.MY_PARTICIPANT_ORDER;
                } else {
                    type = OrderType.TEAM_ORDER;
                }
                Intent intent = new Intent(mActivity, OrderSearchOrPickerActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("jumpNewPage", true);//跳转详情需要跳转到新页面
                intent.putExtra("class", OrderDetailActivity.class);
                startActivity(intent);
            }
        });

        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its callback are created once and then reused on every later
                // click.
                if(null==mFilterDialog) {
                    mFilterDialog = new OrderFilterDialog();
                    mFilterDialog.setFragmentCode(fragmentCode);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> mFilterMap) {
                            // The parameter shadows the field of the same name, so the qualified
                            // form is needed to assign the field. The menu tint then reflects
                            // whether any filter is set.
                            BaseOderFragment.this.mFilterMap=mFilterMap;
                            dealFilterData(BaseOderFragment.this.mFilterMap);
                            if(!mFilterMap.isEmpty())
                                filterMenu.setFilterColor(true);
                            else
                                filterMenu.setFilterColor(false);
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);

                // A click while the dialog is showing closes it instead of adding it again.
                if (mFilterDialog.isAdded())
                    mFilterDialog.dismiss();
                else
                    mFilterDialog.show(getChildFragmentManager(), OrderFilterDialog.class.getSimpleName());
            }
        });
    }


    /**
     * Saves "field|direction" under fragmentCode. For example, index 2 with condition 1 gives
     * "dealMoney|asc" when no time options exist. The local defaults change only in onNext after
     * the call succeeds, and the cached entry for that key is then dropped.
     */
    private void setDefaultSort(final int orderIndex, final int orderCondition) {
        String val = orderOptions.get(orderIndex).getFilterValue() + "|" + ((orderCondition == 0) ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting(fragmentCode, val);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = orderIndex;
                defaultSortOptionIndex = orderCondition;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Copies the time, status, product and deal-amount range entries from the dialog selection
     * into map, then reloads the page.
     */
    private void dealFilterData(Map<String,Object> map){
        FilterUtil.setTimeMap(map, this.map, "startAt","endAt","type");//时间
        FilterUtil.setLableMap(map, this.map, "order_status", "status");//状态
        FilterUtil.setProductMap(map, this.map, "productId");//产品
        FilterUtil.setTwoMoneyInputMap(map, this.map, "dealMoneyMin","dealMoneyMax");
        getPageData();
    }

    /**
     * 获取初始化数据
     */
    abstract void getData();

    /**
     * 获取分页的数据，排序或筛选变化时调用
     */
    abstract void getPageData();
}
