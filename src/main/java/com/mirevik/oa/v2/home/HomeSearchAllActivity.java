package com.mirevik.oa.v2.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.home.adapter.HomeSearchAllAdapter;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.common.HomeAppIconTools;
import com.mirevik.oa.v2.home.model.HomeSeachPagination;
import com.mirevik.oa.v2.home.model.HomeSearchInParam;
import com.mirevik.oa.v2.home.model.HomeSearchModulePermisionModel;
import com.mirevik.oa.v2.home.model.HomeSearchModuleTitleModel;
import com.mirevik.oa.v2.home.model.HomeSearchResultModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索：在有搜索权限的模块里搜关键字，每个模块显示前 3 条，多于 3 条可查看全部
 */
public class HomeSearchAllActivity extends BaseActivity {

    /**
     * 当前搜索的关键字，"查看全部"时带给模块结果页
     */
    public static String keyword;

    private static final int MODULE_PAGE_SIZE = 3;

    private EditText edtSearch;
    private LoadingLayout llLoading;
    private HomeSearchAllAdapter adapter;
    private List<Object> list = new ArrayList<>();
    private ArrayList<String> codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_all);
        // keyword is static and outlives this screen, so it is cleared here and in onDestroy. A
        // new screen must not hand an earlier search's text to the module result page.
        keyword = null;

        edtSearch = (EditText) findViewById(R.id.edt_search);
        llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeSearchAllAdapter(list, this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                search();
            }
        });
        llLoading.setStatus(0);
        // codes stays null until this reply arrives, so a search started before then sends null as
        // the module list.
        loadPermission();
    }

    /**
     * 有搜索权限的模块
     */
    private void loadPermission() {
        HomeInfoService.getHomeSearchPermision()
                .compose(this.<List<HomeSearchModulePermisionModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<List<HomeSearchModulePermisionModel>>(1) {
                    @Override
                    public void onNext(List<HomeSearchModulePermisionModel> models) {
                        // Replaced as a whole on each reply, keeping the server's order of
                        // modules.
                        codes = new ArrayList<>();
                        for (HomeSearchModulePermisionModel model : models) {
                            codes.add(model.getCode());
                        }
                    }
                });
    }

    private void search() {
        String text = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast("请输入搜索内容");
            return;
        }
        // Set before the request, so "view all" uses the latest search text even if this request
        // fails.
        keyword = text;
        hideInputKeyboard(edtSearch);
        llLoading.setStatus(4);
        // Page 1 with MODULE_PAGE_SIZE (3) rows per module. The full count per module comes back
        // in totalRecords for the title row.
        HomeInfoService.getHomeSearchResultList(new HomeSearchInParam(text, codes, 1, MODULE_PAGE_SIZE))
                .compose(this.<List<HomeSeachPagination>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<List<HomeSeachPagination>>() {
                    @Override
                    public void onNext(List<HomeSeachPagination> pages) {
                        bindResult(pages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results of the earlier keyword are cleared so they do not show beside
                        // the error state.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        LoyoErrorChecker.checkLoyoError(e, 4, llLoading);
                    }
                });
    }

    private void bindResult(List<HomeSeachPagination> pages) {
        list.clear();
        for (HomeSeachPagination page : pages) {
            // A module with no records gets neither a title row nor rows.
            if (page.getRecords().isEmpty()) continue;
            // The list is flat: a title row (icon, name, total count, code) followed by that
            // module's records.
            list.add(new HomeSearchModuleTitleModel(getResources().getDrawable(HomeAppIconTools.getIconByBizCode(page.code)),
                    moduleName(page.code), page.totalRecords, page.code));
            for (HomeSearchResultModel record : page.getRecords()) {
                // Each record carries its module code so the adapter can tell which module it
                // belongs to.
                record.setCode(page.code);
                list.add(record);
            }
        }
        adapter.notifyDataSetChanged();
        // Status 1 when no module returned records, 0 otherwise.
        llLoading.setStatus(list.isEmpty() ? 1 : 0);
    }

    /**
     * 搜索模块的名称
     */
    public static String moduleName(String code) {
        // Also used for the title of SearchModuleResultListActivity. Unknown codes show the code
        // itself.
        switch (code) {
            case "0205":
                return "开发客户";
            case "0247":
                return "签约客户";
            case "0251":
                return "公海客户";
            default:
                return code;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyword = null;
    }
}
