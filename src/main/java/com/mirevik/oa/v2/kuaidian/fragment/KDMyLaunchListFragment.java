/*
 * Shows the paged list of flows the user launched, fetched with getMyOrganizeOrAllFlowList, under
 * a search, sort and filter menu bar. initQueryParams writes fixed query values and the page into
 * the inherited map and, unless isAll is set, forces the status. getData is tied to the fragment
 * lifecycle and hands results to success or fail. Confirming the filter dialog copies its
 * selection into the map and reloads from the first page, and the sort menu shows a toast without
 * changing the query. Flow change events from the current click session update matching loaded
 * records in place.
 */
package com.mirevik.oa.v2.kuaidian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.KDFlowFilterDialog;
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
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快点--发起列表fragment
 */
public class KDMyLaunchListFragment extends KDBaseListFragment<KDFlowListModel> {

    /**
     * Set by the caller; read only in initQueryParams, where it is sent as "isAll" and decides
     * whether the status is forced.
     */
    public boolean isAll;
    private KDFlowFilterDialog mFilterDialog;
    /**
     * The arguments bundle is empty, so isAll stays false unless the caller sets it.
     */
    public static KDMyLaunchListFragment newInstance() {
        KDMyLaunchListFragment fragment = new KDMyLaunchListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleName = "个我发起的流程";
        // keyType 1 is later handed to KDFlowFilterDialog.newInstance.
        keyType = 1;
    }


    @Override
    public RecyclerView.Adapter onSetAdapter() {
        return new RecyclerView.Adapter<KDListItemVIewHolder>() {
            @Override
            public KDListItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.kd_list_item, parent, false);
                KDListItemVIewHolder vh = new KDListItemVIewHolder(view);
                return vh;
            }

            @Override
            public void onBindViewHolder(final KDListItemVIewHolder holder, int position) {
                KDFlowListModel item = paginationX.getRecords().get(position);
                Global.SetTouchView(holder.itemView);
                // Binds through the all/organize/launch binder and passes no tracking point,
                // unlike the execute list.
                holder.bindAllOrMyOrganizeOrLaunchFLowData(item, position);
                holder.actionListener = KDMyLaunchListFragment.this;
                holder.itemView.setOnClickListener(ListItemClickAction.getInstanceForFlow(getActivity(), KDMyLaunchListFragment.this.view, item,null));
            }

            @Override
            public int getItemCount() {
                return paginationX.getLoadedTotalRecords();
            }
        };
    }
    @Override
    public void initFilter(){
        List<DropMenu> menuList = new ArrayList<>();

        TitleModel searchTitleModel = new TitleModel(TitleModel.Type.search, "搜索");
        DefaultDropMenu searchMenu = new DefaultDropMenu(searchTitleModel, null, null, null);
        menuList.add(searchMenu);
        TitleModel orderTitleModel = new TitleModel(TitleModel.Type.common, "排序");
        // Both sort options start at group 0, direction 0; choosing one shows a toast built from
        // the option name and, for childPosition 0, the first direction name, else the second.
        DefaultDropMenu orderMenu = new DefaultDropMenu(orderTitleModel, SingleOrderView.class, new OrderDataSetProvider(new OrderOption[]{
                new DefaultOrderOption("开始时间", "測試儀", "从近到远", "从远到近"),
                new DefaultOrderOption("结束时间", "測試儀", "从近到远", "从远到近"),
        }, 0, 0), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int groupPosition, int childPosition, OrderOption item) {
                ToastUtil.toast(item.getFilterName() + "   " + (childPosition == 0 ? item.getOptionName1() : item.getOptionName2()));

            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView mSingleOrderView) {
                mSingleOrderView.setDefaultOrder(2, 1);
            }

            @Override
            public void setOnSettingFinishClickListener(int groupPosition, int childPosition) {
                ToastUtil.toast(groupPosition + "   " + childPosition);
            }
        });

        menuList.add(orderMenu);
        TitleModel filrateTitleModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        DefaultDropMenu searchMenu1 = new DefaultDropMenu(filrateTitleModel, null, null, null);
        menuList.add(searchMenu1);
        menuAdapter = new DefaultMenuAdapter(getContext(), menuList);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
            }
        });
        dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // Created on the first tap and reused, so the callback is set only once.
                if(mFilterDialog == null){
                    mFilterDialog = KDFlowFilterDialog.newInstance(keyType);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // The selection is stored for the next open, copied into the query map
                            // and reloaded from the first page, and the button is colored when any
                            // filter is set.
                            mFilterMap = filterMap;
                            FilterUtil.setTimeMap(filterMap, map, "startAt", "endAt", "qType");
                            // Flow name goes through setLableMap into "flowId", and status into
                            // "status".
                            FilterUtil.setLableMap(filterMap, map, "kd_flow_name", "flowId");
                            FilterUtil.setLableMap(filterMap, map, "kd_status", "status");
                            paginationX.setFirstPage();
                            // initQueryParams runs after the filter copy, so when isAll is false
                            // its forced status replaces the status just chosen in the dialog.
                            initQueryParams();
                            ll_loading.setStatus(4);
                            getData();
                            if(filterMap != null && !filterMap.isEmpty()){//根据有无筛选条件改变筛选按钮的颜色
                                dropDownMenu.setFilterColor(true);
                            }else {
                                dropDownMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // The dialog gets the stored selection on each tap; a tap while it is already
                // added closes it.
                mFilterDialog.setData(mFilterMap);
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "KDFlowFilterDialog");
                }
            }
        });
    }

    @Override
    public void initQueryParams() {
        // These values are written on every call, including each reload.
        map.put("qTime", "1");
        map.put("isAll", isAll);
        map.put("source", 2);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        // With isAll true the "status" key is left as it is, so it keeps any value that an earlier
        // filter or call put there.
        if (!isAll) {
            map.put("status", FlowStatus.ASSIGNMENT.getFilterValue());
        }

    }

    @Override
    public void getData() {
        // bindToLifecycle unsubscribes the request when the fragment's lifecycle ends, so results
        // are not delivered after that.
        KDService.getMyOrganizeOrAllFlowList(map).compose(this.<PaginationX<KDFlowListModel>>bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<PaginationX<KDFlowListModel>>() {
            @Override
            public void onNext(PaginationX<KDFlowListModel> model) {
                success(model);

            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Subscribe
    public void onFlowChange(FlowChangeEvent event) {
        //如果是点击列表的请求才刷新
        if (event.session != null && event.session.equals(ListItemClickAction.getClickSessionId())) {
            KDFlowDetailModel model = event.data;
            if (model != null) {
                for (KDFlowListModel item : this.paginationX.getRecords()) {
                    if (item.id.equals(model.id)) {
                        item.updateBy(model);
                    }
                }
                refresh();
            }
        }

    }


}
