/*
 * Search screen over the same new-customer records, built on the generic BaseSearchActivity. It
 * copies the list screen's query map from the launch Intent before the base class initialises. On
 * each search it adds this screen's page and keyword values and sends the map to DashBoardService,
 * then passes the result or error to the base class's success and fail. Each row shows the
 * customer, tag, creation time and staff name, and tapping it opens the customer detail screen.
 */
package com.mirevik.oa.v2.home.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

public class DashboardIncreaseSearchActivity extends BaseSearchActivity<PersonNewCustomerRecord> {

    private HashMap<String, Object> map = new HashMap<>();

    @Override
    protected void initSearchRecordFragment() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The map is filled before super.onCreate runs, so anything the base class does while it
        // is being created already sees the copied filters; without a "map" extra the search runs
        // with only page and keyword keys.
        if (intent.getExtras() != null && intent.getExtras().containsKey("map")) {
            HashMap<String, Object> searchMap = (HashMap<String, Object>) intent.getSerializableExtra("map");
            map.putAll(searchMap);
        }
        // 初始化
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onListItemClick(int position) {

    }

    @Override
    public void initView() {
        super.initView();
        edt_search.setHint("搜索客户名称");
    }

    /**
     * 请求数据
     */
    @Override
    public void getData() {
        // Overwrites the pageIndex and pageSize that were copied from the list screen with this
        // screen's own pagination, and sets keywords to the current search text. The copied
        // userId, tagItemId and time range keys stay as they were.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        map.put("keywords", strSearch);

        // Each response goes to the base class: success for data, and fail for errors so that the
        // base can show its error state.
        DefaultLoyoSubscriber<PaginationX<PersonNewCustomerRecord>> subscriber = new DefaultLoyoSubscriber<PaginationX<PersonNewCustomerRecord>>() {
            @Override
            public void onNext(PaginationX<PersonNewCustomerRecord> personNewCustomerRecordPaginationX) {
                success(personNewCustomerRecordPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        };
        DashBoardService.getDashBoardPersonSaleListData(map)
                .subscribe(subscriber);
    }

    @Override
    public void onSearchRecordClick(@NonNull SearchRecordModel searchRecord) {
        // Opens the base class's target screen with the record's id and the fixed action value
        // 114.
        Intent intent = new Intent(this, cls);
        intent.putExtra("extra_id", searchRecord.getSearchId());
        intent.putExtra("dynamic_add_action", 114);
        startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_dashbord_increase_list, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final PersonNewCustomerRecord recode, int position) {
        ((Holder) holder).bindData(recode);
    }

    /**
     * Finds the row views once per holder so that binding only has to set texts and the click
     * listener.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView txtCustomerName;
        TextView txtTagName;
        TextView txtCreateAt;
        TextView mTvStaffName;
        LinearLayout llContent;

        public Holder(View v) {
            super(v);
            txtCustomerName = (TextView) v.findViewById(R.id.txt_customer_name);//客户名称
            txtTagName = (TextView) v.findViewById(R.id.txt_tag_name);//标签名称
            txtCreateAt = (TextView) v.findViewById(R.id.txt_create_at);//时间
            llContent = (LinearLayout) v.findViewById(R.id.ll_content);
            mTvStaffName = (TextView) v.findViewById(R.id.tv_staff_name);//员工姓名
        }

        /**
         * A new click listener is set on every bind and captures this item, so a recycled row
         * always opens the customer it currently shows. The creation time is shown after the
         * add_create_at string, and the staff name after a fixed label.
         */
        public void bindData(final PersonNewCustomerRecord item) {
            txtCustomerName.setText(item.getCustomerName());
            txtTagName.setText(item.getTagName());
            txtCreateAt.setText(getString(R.string.add_create_at) + item.getCreatedAt());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DashboardIncreaseSearchActivity.this, CustomerDetailActivity.class);
                    intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", item.getCustomerId());
                    startActivity(intent);
                }
            });
            mTvStaffName.setText("员工姓名：" + item.getDirectorName());
        }
    }

}
