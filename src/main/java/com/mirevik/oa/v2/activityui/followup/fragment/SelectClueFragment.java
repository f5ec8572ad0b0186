package com.mirevik.oa.v2.activityui.followup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.ClueSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.clue.common.ClueType;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.ClueFollowAddActivity;
import com.mirevik.oa.v2.activityui.followup.persenter.SelectCustomerAndCuleAndOderFragmentPCersener;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.FollowSelectCustomerAndCuleFragmentVControl;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.tool.ClickUtil;

/**
 * 选择要跟进的线索（有权限的线索），选中后打开线索的新建跟进
 */
public class SelectClueFragment extends BaseFragment implements FollowSelectCustomerAndCuleFragmentVControl, PullToRefreshBase.OnRefreshListener2 {

    private static final int CLUE_SEARCH = 2;

    private PullToRefreshListView lv_list;
    private LoadingLayout ll_loading;
    private SelectCustomerAndCuleAndOderFragmentPCersener pCersener;
    private PaginationX<ClueListItem> mPaginationX = new PaginationX<>();
    private ClueAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_cule_order, container, false);
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(LoadingLayout.Loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(LoadingLayout.Loading);
                pCersener.pullDownCule();
            }
        });
        pCersener = new SelectCustomerAndCuleAndOderFragmentPCersener(this, SelectCustomerAndCuleAndOderFragmentPCersener.SELECT_CULE, "followup");

        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.getRefreshableView().addHeaderView(getListNumView());
        mPaginationX.setTvListNum(getListNumTextView());
        mPaginationX.setSearchBeforeFormat("共%d条线索");
        lv_list.setOnRefreshListener(this);
        adapter = new ClueAdapter();
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前两行是下拉头与数量行
                int index = position - 2;
                if (index < 0 || index >= mPaginationX.getRecords().size()) {
                    return;
                }
                openFollowAdd(mPaginationX.getRecords().get(index));
            }
        });

        View ll_search = view.findViewById(R.id.ll_search);
        Global.SetTouchView(ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ClueSearchOrPickerActivity.class);
                intent.putExtra("type", ClueType.MY_CLUE);
                startActivityForResult(intent, CLUE_SEARCH);
            }
        });

        pCersener.getPageData();
        return view;
    }

    private void openFollowAdd(ClueListItem clue) {
        Intent intent = new Intent(mActivity, ClueFollowAddActivity.class);
        intent.putExtra(ClueListItem.class.getName(), clue);
        intent.putExtra("extra_id", clue.id);
        intent.putExtra("dynamic_add_action", 114);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLUE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            ClueListItem clue = (ClueListItem) data.getSerializableExtra("data");
            if (clue != null) {
                openFollowAdd(clue);
            }
        }
    }

    @Override
    public LoyoProgressHUD showStatusProgress() {
        showCommitLoading();
        return hud;
    }

    @Override
    public LoyoProgressHUD showProgress(String msg) {
        showLoading2("");
        return hud;
    }

    @Override
    public void hideProgress() {
        cancelLoading2();
        lv_list.onRefreshComplete();
    }

    @Override
    public void showMsg(String message) {
        LoyoToast.info(getActivity(), message);
    }

    @Override
    public void bindCustomerData(PaginationX<Customer> customerPaginationX) {
    }

    @Override
    public void bindClueData(PaginationX<ClueListItem> page) {
        mPaginationX.loadRecords(page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindOrderData(PaginationX<OrderListItem> orderPaginationX) {
    }

    @Override
    public void getDataComplete() {
        lv_list.onRefreshComplete();
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pCersener.pullDownCule();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pCersener.pullUpCule();
    }

    private class ClueAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaginationX.getRecords().size();
        }

        @Override
        public Object getItem(int position) {
            return mPaginationX.getRecords().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_common, parent, false);
            }
            ClueListItem clue = mPaginationX.getRecords().get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(clue.name);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText("公司：" + (TextUtils.isEmpty(clue.companyName) ? "--" : clue.companyName));
            ((TextView) convertView.findViewById(R.id.tv_time)).setText("跟进时间：" + (clue.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(clue.lastActAt)));
            convertView.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_status).setVisibility(View.GONE);
            return convertView;
        }
    }
}
