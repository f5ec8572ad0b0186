package com.mirevik.oa.v2.activityui.sale;

import android.content.Intent;
import android.os.Bundle;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.activityui.sale.api.SaleService;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.base.BaseSearchActivity;

import java.util.HashMap;

/**
 * 搜索销售机会。"jumpNewPage" 为 true 时打开 "class" 指定的详情页（传 "id"），否则以 "data" 返回所选机会
 */
public class SaleSearchOrPickerActivity extends BaseSearchActivity<SaleRecord> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        searchType = SearchRecordModel.Type.SALE_OPPORTUNITIES_MY;
        // %d takes the total count, e.g. 12 gives "共12个销售机会".
        paginationX.setSearchBeforeFormat("共%d个销售机会");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSearchRecordFragment() {
        // Search history exists only when results open a detail page; picker mode has none.
        if (jumpNewPage) {
            mRecordFragment = SearchRecordFragment.newInstance(searchType);
        }
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel searchRecordModel) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("id", searchRecordModel.getSearchId());
        // Opened records are never team records, so the detail page allows edit and delete.
        intent.putExtra("is_team", false);
        startActivity(intent);
    }

    @Override
    public void getData() {
        HashMap<String, Object> params = pageParams("keyWords");
        load(SaleService.getMySaleList(params));
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, SaleRecord item, int position) {
        holder.title.setText(item.name);
        holder.content.setText("客户：" + (item.cusName == null ? "" : item.cusName));
        holder.time.setText((item.stageName == null ? "" : item.stageName) + "  ¥" + NumberFormatTool.format(item.estimatedAmount));
    }

    @Override
    public void onListItemClick(int position) {
        SaleRecord record = paginationX.getRecords().get(position);
        if (jumpNewPage) {
            // Only opening a detail page records the search; picking a record adds no history.
            insert(new SearchRecordModel(record.getId(), record.name, searchType));
            Intent intent = new Intent(this, cls);
            intent.putExtra("id", record.getId());
            intent.putExtra("is_team", false);
            startActivity(intent);
        } else {
            // Picker result: the chosen SaleRecord under "data", with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("data", record);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
