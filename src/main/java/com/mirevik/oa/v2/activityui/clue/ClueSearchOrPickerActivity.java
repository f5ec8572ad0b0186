package com.mirevik.oa.v2.activityui.clue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.clue.common.ClueType;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.base.BaseSearchActivity;

import java.util.HashMap;

/**
 * 搜索线索。extras："type" ClueType，"jumpNewPage"+"class" 选中后打开该页面（extra "extra_id" 为线索 id），
 * 否则选中的线索作为 extra "data" 返回。
 */
public class ClueSearchOrPickerActivity extends BaseSearchActivity<ClueListItem> {

    private ClueType clueType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            clueType = (ClueType) intent.getSerializableExtra("type");
        }
        // A missing intent or a missing "type" extra falls back to MY_CLUE, so clueType is never
        // null once onCreate has run.
        if (clueType == null) {
            clueType = ClueType.MY_CLUE;
        }
        // These are assigned before super.onCreate, so any use of them while the base class is
        // created finds them already set.
        searchType = SearchRecordModel.Type.MY_CLUE_SALE;
        paginationX.setSearchBeforeFormat("共%d条销售线索");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSearchRecordFragment() {
        // Search history exists only in jump mode. In picker mode mRecordFragment is not assigned
        // here.
        if (jumpNewPage) {
            mRecordFragment = SearchRecordFragment.newInstance(searchType);
        }
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel searchRecordModel) {
        // A history entry only acts when a target page is given. In picker mode, tapping one does
        // nothing.
        if (jumpNewPage && cls != null) {
            openClue(searchRecordModel.getSearchId());
        }
    }

    @Override
    public void getData() {
        HashMap<String, Object> params = pageParams("keyWords");
        load(ClueService.getPermissionClueList(params));
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, ClueListItem clue, int position) {
        holder.title.setText(clue.name);
        holder.content.setText("公司：" + (TextUtils.isEmpty(clue.companyName) ? "--" : clue.companyName));
        // A lastActAt of 0 is shown as "--" instead of a formatted date.
        holder.time.setText("跟进时间：" + (clue.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(clue.lastActAt)));
        holder.ack.setVisibility(View.GONE);
    }

    @Override
    public void onListItemClick(int position) {
        ClueListItem clue = paginationX.getRecords().get(position);
        // In jump mode the pick is saved to search history before the page opens. Otherwise the
        // whole clue goes back as "data" with RESULT_OK.
        if (jumpNewPage && cls != null) {
            insert(new SearchRecordModel(clue.id, clue.name, searchType));
            openClue(clue.id);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", clue);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void openClue(String id) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("extra_id", id);
        // Clues opened from this screen always have "is_team" set to false.
        intent.putExtra("is_team", false);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }
}
