package com.mirevik.oa.v2.activityui.wfinstance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.BaseFilterDialog;
import com.mirevik.oa.filtermenu3.filter.WfinstanceApproveFilterDialog;
import com.mirevik.oa.filtermenu3.filter.WfinstanceSubmitFilterDialog;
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
import com.mirevik.oa.filtermenu3.menu.view.SingleOrderView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.wfinstance.api.WfinstanceService;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WflnstanceListItem;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseCommonMainListFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.adapter.BasePagingGroupDataAdapter;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批流程：“我提交的”和“我审批的”两个列表，可筛选、排序、新建申请。
 * extras：extra_obj 先显示的列表（0 我提交的，1 我审批的）。
 */
public class WfInstanceManageActivity extends BaseActivity {

    private TextView tvTabSubmit;
    private TextView tvTabApprove;
    private WfInstanceListFragment submitFragment;
    private WfInstanceListFragment approveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wfinstance_manage);
        ((TextView) findViewById(R.id.tv_title1)).setText("审批流程");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTabSubmit = (TextView) findViewById(R.id.tv_wf_tab_submit);
        tvTabApprove = (TextView) findViewById(R.id.tv_wf_tab_approve);
        // Both fragments are created once. selectTab switches between these same instances.
        submitFragment = WfInstanceListFragment.newInstance(WfInstanceListFragment.TYPE_SUBMIT);
        approveFragment = WfInstanceListFragment.newInstance(WfInstanceListFragment.TYPE_APPROVE);
        tvTabSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        tvTabApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        // Any extra value other than 1 opens the "submitted" tab.
        selectTab(getIntent().getIntExtra("extra_obj", 0) == 1 ? 1 : 0);
    }

    /**
     * Index 0 is "submitted" and 1 is "approve". Both tabs get their selected state and colour set
     * each time, so only one is highlighted.
     */
    private void selectTab(int index) {
        tvTabSubmit.setSelected(index == 0);
        tvTabApprove.setSelected(index == 1);
        tvTabSubmit.setTextColor(getResources().getColor(index == 0 ? R.color.title_bg1 : R.color.text66));
        tvTabApprove.setTextColor(getResources().getColor(index == 1 ? R.color.title_bg1 : R.color.text66));
        showFragment(index == 0 ? submitFragment : approveFragment, R.id.wf_content);
    }

    /**
     * 一个审批列表：type 1 我提交的，2 我审批的
     */
    public static class WfInstanceListFragment extends BaseCommonMainListFragment<WflnstanceListItem> {

        /**
         * Sent as the "type" request parameter. It also decides the title and which filter dialog
         * is used.
         */
        public static final int TYPE_SUBMIT = 1;
        public static final int TYPE_APPROVE = 2;
        /**
         * onActivityResult refreshes on any RESULT_OK whatever the request code, so these codes
         * only label the launches.
         */
        public static final int REQUEST_DETAIL = 0x41;
        public static final int REQUEST_ADD = 0x42;

        private int type = TYPE_SUBMIT;
        /**
         * Must match the default sort option. Option 0, "从近到远", is "desc".
         */
        private String sort = "desc";
        /**
         * Kept across loads so filter keys stay until the filter changes. GetData overwrites the
         * paging and order keys on every call.
         */
        private final HashMap<String, Object> map = new HashMap<>();
        private Map<String, Object> mFilterMap;
        private BaseFilterDialog mFilterDialog;
        private WfGroupAdapter mAdapter;
        private final OrderOption[] orderOptions = {
                new DefaultOrderOption("提交时间", "createdAt", "从近到远", "从远到近"),
        };

        /**
         * The type travels in the arguments so it is still there when the fragment is re-created.
         */
        public static WfInstanceListFragment newInstance(int type) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            WfInstanceListFragment fragment = new WfInstanceListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (getArguments() != null) {
                // Missing arguments fall back to TYPE_SUBMIT.
                type = getArguments().getInt("type", TYPE_SUBMIT);
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public String GetTitle() {
            // Any type other than TYPE_SUBMIT gets the "approve" title.
            return type == TYPE_SUBMIT ? "我提交的" : "我审批的";
        }

        @Override
        public void GetData() {
            map.put("type", type);
            // The page index comes from pagination, so the same call serves refresh and load-more.
            map.put("pageIndex", pagination.getShouldLoadPageIndex());
            map.put("pageSize", pagination.getPageSize());
            map.put("orderBy", sort);
            WfinstanceService.getWfInstances(map)
                    .compose(this.<PaginationX<WflnstanceListItem>>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<PaginationX<WflnstanceListItem>>() {
                        @Override
                        public void onNext(PaginationX<WflnstanceListItem> data) {
                            success(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            fail(e);
                        }
                    });
        }

        @Override
        public void initAdapter() {
            mAdapter = new WfGroupAdapter(mActivity, pagingGroupDatas);
            mExpandableListView.getRefreshableView().setAdapter(mAdapter);
        }

        @Override
        public void changeAdapter() {
            mAdapter.setData(pagingGroupDatas);
            mAdapter.notifyDataSetChanged();
            setListNum("个审批", pagination.getTotalRecords());
        }

        @Override
        public void addNewItem() {
            // Ignores a rapid second tap so the picker is not opened twice.
            if (ClickUtil.isFastDoubleClick()) return;
            // The type screen forwards WfInAddActivity's result here, and that result triggers a
            // refresh.
            startActivityForResult(new Intent(mActivity, WfInTypeSelectActivity.class), REQUEST_ADD);
            mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
        }

        @Override
        public void openSearch() {
        }

        @Override
        public void openItem(int groupPosition, int childPosition) {
            // Ignores a rapid second tap so the detail screen is not opened twice.
            if (ClickUtil.isFastDoubleClick()) return;
            WflnstanceListItem item = (WflnstanceListItem) mAdapter.getChild(groupPosition, childPosition);
            Intent intent = new Intent(mActivity, WfinstanceInfoActivity.class);
            intent.putExtra("extra_id", item.id);
            startActivityForResult(intent, REQUEST_DETAIL);
            mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
        }

        @Override
        public void initTab() {
            List<DropMenu> items = new ArrayList<>();
            items.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.common, "排序"), SingleOrderView.class,
                    new OrderDataSetProvider(orderOptions, 0, 0), new SingleOrderCallback() {
                @Override
                public void onSelectOption(int titlePosition, int optionPosition, OrderOption option) {
                    // Option 0 is newest first ("desc"). Any other option sorts oldest first.
                    sort = optionPosition == 0 ? "desc" : "asc";
                    refreshData();
                }
            }));
            // The filter entry has no dropdown content. Its tap is handled by the listener set
            // below.
            items.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.filtrate, "筛选"), null, null, null));
            filterMenu.setMenuAdapter(new DefaultMenuAdapter(getContext(), items));
            filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
                @Override
                public void onClick() {
                    // The dialog is created once, on first tap. Its kind is fixed by the fragment
                    // type at that moment.
                    if (mFilterDialog == null) {
                        mFilterDialog = type == TYPE_SUBMIT ? new WfinstanceSubmitFilterDialog() : new WfinstanceApproveFilterDialog();
                        mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                            @Override
                            public void onSureFilter(Map<String, Object> filter) {
                                // The raw selection is kept so the dialog can show it again when
                                // reopened.
                                mFilterMap = filter;
                                FilterUtil.setTimeMap(filter, map, "startAt", "endAt", null);
                                FilterUtil.setLableMap(filter, map, "wf_type", "bizformId");
                                // The same wf_status choice is sent as "status" for submitted
                                // lists and "approveStatus" for approval lists.
                                FilterUtil.setLableMap(filter, map, "wf_status", type == TYPE_SUBMIT ? "status" : "approveStatus");
                                // The filter title is highlighted while any filter is set.
                                filterMenu.setFilterColor(!filter.isEmpty());
                                refreshData();
                            }
                        });
                    }
                    mFilterDialog.setData(mFilterMap);
                    // Tapping while the dialog is showing closes it instead of opening a second
                    // one.
                    if (mFilterDialog.isAdded()) {
                        mFilterDialog.dismiss();
                    } else {
                        mFilterDialog.show(getChildFragmentManager(), "WfinstanceFilterDialog");
                    }
                }
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A RESULT_OK from either the detail or the add flow reloads the list.
            if (resultCode == android.app.Activity.RESULT_OK) {
                refreshData();
            }
        }
    }

    /**
     * 按状态分组的审批行：标题、申请人或当前审批人、提交时间
     */
    static class WfGroupAdapter extends BasePagingGroupDataAdapter<WflnstanceListItem> {

        WfGroupAdapter(Context context, ArrayList<PagingGroupData<WflnstanceListItem>> records) {
            this.mContext = context;
            this.pagingGroupDatas = records;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Recycled rows keep their layout. Every field is set again below, so no stale values
            // remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_common, parent, false);
            }
            WflnstanceListItem item = (WflnstanceListItem) getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
            StringBuilder content = new StringBuilder("申请人: ").append(item.creatorName == null ? "" : item.creatorName);
            // The current approver is shown only for status 1 or 2, and only when a name is
            // present.
            if (item.nextExecutorName != null && (item.status == 1 || item.status == 2)) {
                content.append("  当前审批人: ").append(item.nextExecutorName);
            }
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(content.toString());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText("提交时间: " + DateTool.getDateTimeFriendly(item.createdAt));
            // This list never shows the unread marker.
            convertView.findViewById(R.id.view_ack).setVisibility(View.GONE);
            // A divider goes under the last row of each group except the final group. With 3
            // groups, groups 0 and 1 get one.
            boolean groupEnd = childPosition == getChildrenCount(groupPosition) - 1 && groupPosition != getGroupCount() - 1;
            convertView.findViewById(R.id.group_divider).setVisibility(groupEnd ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
