package com.mirevik.oa.v2.activityui.followup.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.ClueSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.clue.common.ClueType;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.followup.ClueFollowAddActivity;
import com.mirevik.oa.v2.activityui.followup.persenter.SelectCustomerAndCuleAndOderFragmentPCersener;
import com.mirevik.oa.v2.beans.PaginationX;

/**
 * 选择要跟进的线索（有权限的线索），选中后打开线索的新建跟进
 */
public class SelectClueFragment extends SelectRecordFragment<ClueListItem> {

    private ClueAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_customer_cule_order;
    }

    @Override
    protected SelectCustomerAndCuleAndOderFragmentPCersener createPresenter() {
        return new SelectCustomerAndCuleAndOderFragmentPCersener(this, SelectCustomerAndCuleAndOderFragmentPCersener.SELECT_CULE, "followup");
    }

    @Override
    protected String countFormat() {
        return "共%d条线索";
    }

    @Override
    protected ListAdapter createAdapter() {
        adapter = new ClueAdapter();
        return adapter;
    }

    @Override
    protected void onItemClick(int position) {
        // 前两行是下拉头与数量行
        int index = position - 2;
        // A click on the pull header or the count row gives a negative index. The upper bound
        // guards a click that lands after the records have shrunk.
        if (index < 0 || index >= mPaginationX.getRecords().size()) {
            return;
        }
        onPicked(mPaginationX.getRecords().get(index));
    }

    @Override
    protected Intent searchIntent() {
        Intent intent = new Intent(getActivity(), ClueSearchOrPickerActivity.class);
        // Search is limited to MY_CLUE. The picked clue comes back as the "data" extra, which
        // SelectRecordFragment hands to onPicked.
        intent.putExtra("type", ClueType.MY_CLUE);
        return intent;
    }

    /**
     * 打开线索的新建跟进
     */
    @Override
    protected void onPicked(ClueListItem clue) {
        Intent intent = new Intent(mActivity, ClueFollowAddActivity.class);
        // The clue is passed both whole, under its class name, and by id under extra_id.
        intent.putExtra(ClueListItem.class.getName(), clue);
        intent.putExtra("extra_id", clue.id);
        intent.putExtra("dynamic_add_action", 114);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected void pullDown() {
        pCersener.pullDownCule();
    }

    @Override
    protected void pullUp() {
        pCersener.pullUpCule();
    }

    /**
     * This is the only bind method this class overrides, so clue pages arrive here.
     */
    @Override
    public void bindClueData(PaginationX<ClueListItem> page) {
        // The adapter reads records straight from mPaginationX, so it must be notified after every
        // load, or the list and its count drift apart.
        mPaginationX.loadRecords(page);
        adapter.notifyDataSetChanged();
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
            // Rows are recycled. Every text and visibility is set on each call, so no earlier
            // clue's values remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_common, parent, false);
            }
            ClueListItem clue = mPaginationX.getRecords().get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(clue.name);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText("公司：" + (TextUtils.isEmpty(clue.companyName) ? "--" : clue.companyName));
            ((TextView) convertView.findViewById(R.id.tv_time)).setText("跟进时间：" + (clue.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(clue.lastActAt)));
            // The shared row layout's empty-message and status views are always hidden for clues.
            convertView.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_status).setVisibility(View.GONE);
            return convertView;
        }
    }
}
