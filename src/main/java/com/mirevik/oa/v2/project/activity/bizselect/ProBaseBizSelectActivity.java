package com.mirevik.oa.v2.project.activity.bizselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.project.event.ProAddAndSelectBizEvent;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBaseBizSelectFragment;
import com.mirevik.oa.v2.project.model.ProBizBaseModel;
import com.mirevik.oa.v2.project.model.ProBizSelectModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 给项目目录添加业务：各 tab 是一种范围的业务列表（getData），可多选，也可打开搜索页选择。
 * 提交后返回 "data"（已选业务 ArrayList&lt;ProBizBaseModel&gt;）和 "bizType"。
 */
public abstract class ProBaseBizSelectActivity extends ProBaseBizSelect {

    /**
     * This is the request code for the search page result, checked in onActivityResult.
     */
    public static final int REQUEST_SEARCH = 100;

    /**
     * 搜索栏（搜索入口和新建按钮）
     */
    View fragmentSearch;
    View search;
    TextView tvAdd;

    private ViewPager pager;
    private ArrayList<ProBizSelectModel> pages;

    public abstract ArrayList<ProBizSelectModel> getData();

    public abstract String pageTitle();

    /**
     * 能在此新建业务的页面在这里显示新建按钮
     */
    public abstract void canAddBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_biz_select_activity);
        fragmentSearch = findViewById(R.id.pro_biz_search_bar);
        search = findViewById(R.id.pro_biz_search);
        tvAdd = (TextView) findViewById(R.id.pro_biz_add);
        pager = (ViewPager) findViewById(R.id.pro_biz_pager);
        TabLayout tabs = (TabLayout) findViewById(R.id.pro_biz_tabs);

        ((TextView) findViewById(R.id.pro_biz_title)).setText(pageTitle());
        findViewById(R.id.pro_biz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        pages = getData();
        for (ProBizSelectModel page : pages) {
            // Every page is given the host's list before the pager creates any fragment view.
            page.fragment.setSelects(selects);
        }
        // All pages are kept alive so that notifyDataChanged reaches every list. ViewPager takes
        // no limit below 1, so an empty page list still passes 1.
        pager.setOffscreenPageLimit(Math.max(1, pages.size()));
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position).fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).name;
            }
        });
        tabs.setupWithViewPager(pager);
        // With a single page the tabs are hidden.
        tabs.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        canAddBiz();
        // This runs after the pages are set up, so the button count reflects any preselected
        // items.
        selectNumChanged();
    }

    private void openSearch() {
        // Search reuses the current tab's fragment class, so its results have the same row type
        // and data source.
        ProBaseBizSelectFragment current = pages.get(pager.getCurrentItem()).fragment;
        ProBizSelectSearchActivity.MyBuilder builder = ProBizSelectSearchActivity.builder()
                .setFragment(current.getClass())
                .setSelectData(selects);
        builder.setBizType(getBizType());
        builder.start(this, REQUEST_SEARCH);
    }

    @Override
    public void notifyDataChanged() {
        for (ProBizSelectModel page : pages) {
            page.fragment.notifyDataChanged();
        }
    }

    @Override
    protected void submit() {
        // An empty selection is never returned; the page stays open.
        if (selects.isEmpty()) {
            Toast("请选择要添加的内容");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", selects);
        intent.putExtra("bizType", getBizType());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, or no data, leaves the selections untouched.
        if (requestCode != REQUEST_SEARCH || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<ProBizBaseModel> result = (ArrayList<ProBizBaseModel>) data.getSerializableExtra("data");
        if (result != null) {
            // 各列表共用 selects 这个 list，只换内容
            selects.clear();
            selects.addAll(result);
        }
        notifyDataChanged();
        selectNumChanged();
    }

    /**
     * 在本页新建的业务（如新建任务）直接选中，并刷新列表让它出现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAndSelectBiz(ProAddAndSelectBizEvent event) {
        if (event.data == null) {
            return;
        }
        // If the item is already selected by bizId, it is not added twice.
        if (!isSelected(event.data)) {
            selects.add(event.data);
        }
        selectNumChanged();
        for (ProBizSelectModel page : pages) {
            // Every page reloads from the first page with an empty keyword. success() then swaps
            // the id-only entry for the full record.
            page.fragment.getData("");
        }
    }
}
