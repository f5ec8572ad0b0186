package com.mirevik.oa.v2.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.home.adapter.HomeSearchModuleAdapter;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.model.HomeSeachPagination;
import com.mirevik.oa.v2.home.model.HomeSearchInParam;
import com.mirevik.oa.v2.home.model.HomeSearchResultModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.Collections;
import java.util.List;

/**
 * 全局搜索中一个模块的全部结果，分页加载。extras：search_type 模块 code，keyword 关键字
 */
public class SearchModuleResultListActivity extends BaseActivity implements LoyoLoadingListener {

    private String searchType;
    private String keyword;
    private LoyoRecyclerView recyclerView;
    private XPagination<HomeSearchResultModel> xPagination = new XPagination<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_module_result_list);
        searchType = getIntent().getStringExtra("search_type");
        keyword = getIntent().getStringExtra("keyword");

        ((TextView) findViewById(R.id.tv_title)).setText(HomeSearchAllActivity.moduleName(searchType));
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = (LoyoRecyclerView) findViewById(R.id.recycler_view);
        final LoadingLayout llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        xPagination.setupWithLoadingLayout(llLoading);
        xPagination.setupLoyoRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        recyclerView.setEmptyView(llLoading);
        recyclerView.setAdapter(new HomeSearchModuleAdapter(xPagination.getRecords(), this));
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                // A reload starts again from the first page, like onRefresh.
                xPagination.setFirstPage();
                getData();
            }
        });
        llLoading.setStatus(4);
        getData();
    }

    private void getData() {
        // Searches this one module only. onRefresh and reload call setFirstPage before this, while
        // onLoadMore does not, so it takes the page index xPagination gives next.
        HomeSearchInParam param = new HomeSearchInParam(keyword, Collections.singletonList(searchType),
                xPagination.getShouldLoadPageIndex(), xPagination.getPageSize());
        HomeInfoService.getHomeSearchResultList(param)
                .compose(this.<List<HomeSeachPagination>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<List<HomeSeachPagination>>() {
                    @Override
                    public void onNext(List<HomeSeachPagination> pages) {
                        // Falls back to a new, empty page object when no returned page has this
                        // code. If several match, the last one wins.
                        HomeSeachPagination result = new HomeSeachPagination();
                        for (HomeSeachPagination page : pages) {
                            if (searchType.equals(page.code)) {
                                result = page;
                            }
                        }
                        for (HomeSearchResultModel record : result.getRecords()) {
                            // Records are tagged with the module code, as on the overall search
                            // page, for the adapter.
                            record.setCode(searchType);
                        }
                        xPagination.loadRecords(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        xPagination.onError(e);
                    }
                });
    }

    @Override
    public void onRefresh() {
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
