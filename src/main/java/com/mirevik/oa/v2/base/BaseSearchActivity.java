package com.mirevik.oa.v2.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.dao.SearchRecordModelDao;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 搜索页基类：输入关键字后分页请求（getData，结果交给 success / fail），
 * 没有搜索时显示本类搜索历史（子类在 initSearchRecordFragment 里创建 mRecordFragment）。
 * Intent 参数："class" 点击后打开的页面，"jumpNewPage" 为 true 时打开新页面、否则返回所选项。
 */
public abstract class BaseSearchActivity<T> extends BaseActivity implements SearchRecordFragment.OnSearchRecordClickListener, LoyoLoadingListener {

    public EditText edt_search;
    public LoadingLayout ll_loading;
    /**
     * Pages of 20 records.
     */
    public PaginationX<T> paginationX = new PaginationX<>(20);
    public String strSearch = "";
    public SearchRecordModel.Type searchType;
    public Class<?> cls;
    public boolean jumpNewPage;
    public SearchRecordFragment mRecordFragment;
    public CommonSearchAdapter adapter;

    private LoyoRecyclerView mRecyclerView;
    private TextView mTvCount;
    private View mRecordContainer;

    protected abstract void initSearchRecordFragment();

    public abstract void getData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave cls null and jumpNewPage false.
            cls = (Class<?>) intent.getSerializableExtra("class");
            jumpNewPage = intent.getBooleanExtra("jumpNewPage", false);
        }
        // initView must run first: the history block below uses mRecordContainer.
        initView();
        initSearchRecordFragment();
        if (mRecordFragment != null) {
            // commitAllowingStateLoss does not throw if the state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_record_container, mRecordFragment)
                    .commitAllowingStateLoss();
            mRecordContainer.setVisibility(View.VISIBLE);
        } else {
            mRecordContainer.setVisibility(View.GONE);
        }
    }

    public void initView() {
        edt_search = (EditText) findViewById(R.id.search_edit);
        ll_loading = (LoadingLayout) findViewById(R.id.search_loading);
        mTvCount = (TextView) findViewById(R.id.search_count);
        mRecordContainer = findViewById(R.id.search_record_container);
        mRecyclerView = (LoyoRecyclerView) findViewById(R.id.search_list);

        // Read during onCreate, so a subclass must set searchType before that for the hint to
        // apply.
        if (searchType != null) {
            edt_search.setHint(searchType.getSearchHint());
        }
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboards send either the search action or an Enter key event; only Enter
                // key-down counts, so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the keyword shows the history again.
                if (s.length() == 0 && mRecordFragment != null) {
                    mRecordContainer.setVisibility(View.VISIBLE);
                    mRecordFragment.refresh();
                }
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts in Success so no loading or empty page shows before the first search.
        ll_loading.setStatus(LoadingLayout.Success);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(LoadingLayout.Loading);
                // Retry always restarts from the first page.
                paginationX.setFirstPage();
                getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setEmptyView(null);
        adapter = new CommonSearchAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
    }

    private void doSearch() {
        String text = edt_search.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and sends no request; strSearch keeps the
        // previous keyword.
        if (TextUtils.isEmpty(text)) {
            Toast("请输入搜索内容");
            return;
        }
        hideInputKeyboard(edt_search);
        strSearch = text;
        // Hide history and the old count until the new results arrive.
        mRecordContainer.setVisibility(View.GONE);
        mTvCount.setVisibility(View.GONE);
        ll_loading.setStatus(LoadingLayout.Loading);
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onRefresh() {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Leaves the page index alone; getData must request paginationX's next page.
        getData();
    }

    public void success(PaginationX<T> data) {
        // A null response is treated as a first page.
        boolean firstPage = data == null || data.getPageIndex() <= 1;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        paginationX.loadRecords(data);
        // Only an empty later page ends load-more; an empty first page shows the empty state below
        // instead.
        if (!firstPage && (data.getRecords() == null || data.getRecords().isEmpty())) {
            mRecyclerView.setNoMore(true);
        }
        if (paginationX.isEmpty()) {
            ll_loading.setEmptyText("没有找到相关内容");
            ll_loading.setStatus(LoadingLayout.Empty);
            mTvCount.setVisibility(View.GONE);
        } else {
            ll_loading.setStatus(LoadingLayout.Success);
            String format = paginationX.getSearchBeforeFormat();
            // With no format this reads "共37条与“abc”相关的结果" for 37 total records and keyword "abc";
            // a supplied format receives only the total.
            mTvCount.setText(TextUtils.isEmpty(format)
                    ? String.format("共%d条与“%s”相关的结果", paginationX.getTotalRecords(), strSearch)
                    : String.format(format, paginationX.getTotalRecords()));
            mTvCount.setVisibility(View.VISIBLE);
        }
        changeAdapter();
        // A new search or refresh starts the list at the top.
        if (firstPage) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 一页的请求参数：关键字（参数名 keywordKey）与分页
     */
    protected HashMap<String, Object> pageParams(String keywordKey) {
        // keywordKey "keyWords" gives the keys keyWords, pageIndex and pageSize, with pageSize 20.
        HashMap<String, Object> params = new HashMap<>();
        params.put(keywordKey, strSearch);
        params.put("pageIndex", paginationX.getShouldLoadPageIndex());
        params.put("pageSize", paginationX.getPageSize());
        return params;
    }

    /**
     * 发出一页的请求，结果交给 success / fail
     */
    protected void load(Observable<PaginationX<T>> request) {
        // Bound to the activity lifecycle, so the subscription is disposed at the matching
        // lifecycle event.
        request.compose(this.<PaginationX<T>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<T>>(ll_loading) {
                    @Override
                    public void onNext(PaginationX<T> data) {
                        success(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }
                });
    }

    public void fail(Throwable e) {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // With no results yet the error fills ll_loading; otherwise a toast keeps the current
        // results visible.
        LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, ll_loading);
    }

    public void changeAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存一条搜索记录；同类型同 id 的旧记录先删掉，使它排到最前
     */
    public void insert(SearchRecordModel record) {
        SearchRecordModelDao dao = MainApp.getMainApp().getDaoSession().getSearchRecordModelDao();
        // Removes any earlier record with the same type and searchId, so history holds one entry
        // per item.
        dao.queryBuilder()
                .where(SearchRecordModelDao.Properties.Type.eq(record.getType().getId()),
                        SearchRecordModelDao.Properties.SearchId.eq(record.getSearchId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves deleted rows in greenDAO's identity cache; clearing it stops
        // stale entities from coming back.
        dao.detachAll();
        // A null id lets the database assign a new key, so a record object inserted before can be
        // inserted again.
        record.setId(null);
        dao.insert(record);
        if (mRecordFragment != null) {
            mRecordFragment.refresh();
        }
    }

    /**
     * 行视图，默认使用通用的搜索结果行
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_common_search, parent, false);
        return new CommonSearchAdapter.SearchViewHolder(view);
    }

    /**
     * 默认绑定：交给 onBindData 填通用行，点击调用 onListItemClick
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item, final int position) {
        if (holder instanceof CommonSearchAdapter.SearchViewHolder) {
            onBindData((CommonSearchAdapter.SearchViewHolder) holder, item, position);
        }
        // position is captured at bind time; each bind replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListItemClick(position);
            }
        });
    }

    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, T item, int position) {
    }

    public void onListItemClick(int position) {
    }

    /**
     * 搜索结果列表的适配器，行的创建和绑定交给所在的搜索页
     */
    public static class CommonSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Raw type: items come back untyped, hence the unchecked call below.
         */
        private final BaseSearchActivity activity;

        public CommonSearchAdapter(BaseSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return activity.getViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows map one-to-one to paginationX's records.
            activity.onBindViewHolder(holder, activity.paginationX.getRecords().get(position), position);
        }

        @Override
        public int getItemCount() {
            return activity.paginationX.getRecords().size();
        }

        public static class SearchViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView content;
            public TextView time;
            public View ack;

            public SearchViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.common_search_title);
                content = (TextView) itemView.findViewById(R.id.common_search_content);
                time = (TextView) itemView.findViewById(R.id.common_search_time);
                ack = itemView.findViewById(R.id.common_search_ack);
            }
        }
    }
}
