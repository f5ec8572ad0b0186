/*
 * Base for the follow-up search screens: a debounced search box drives paged list requests through
 * the base class's presenter and pagination, and list items can take text or voice comments.
 * onCreateView inflates and caches the view once, then initIntentData copies the fragment
 * arguments into params and initView wires the widgets. Each non-empty query resets to the first
 * page and calls getData, which writes paging and keyword entries into params before calling
 * mPresenter.getListData.
 */
package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.tool.AnimationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 跟进记录搜索页面
 */
public abstract class BaseFollowSearchFragment<T> extends BaseFollowUpFragment
        implements CommentRecordView.OnCommentCallBackListener, AudioPlayCallBack, XRecyclerView.LoadingListener {

    /**
     * Bound by ButterKnife. mEdtSearch and edt_search below are found by the same R.id.edt_search
     * id in mView, and mImgClear and iv_clean both use R.id.iv_clean.
     */
    EditText mEdtSearch;
    ImageView mImgClear;
    TextView mTxtCancel;

    private EditText edt_search;
    private ImageView iv_clean;

    private View mView;


    /**
     * Kept across searches: entries from the arguments stay, while getData overwrites split,
     * pageIndex, pageSize and keyWords on every call.
     */
    HashMap<String, Object> params = new HashMap<>();
    private String filterType = "0";
    protected String keywords = "";//搜索关键字

    /**
     * Passes null and zero to the base constructor, so no customer and no count listener is
     * attached.
     */
    public BaseFollowSearchFragment() {
        super(null, 0, null, null);
    }

    public BaseFollowSearchFragment(Customer customer, int i, CustomerChildFragment.OnTotalCountChangeListener listener,
            String s) {
        super(customer, i, listener, s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once. When it is requested again, the cached tree is returned and only
        // mRecyclerView is looked up again, so binding, argument parsing and listeners are not
        // repeated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_search_follow, null);
            ButterKnife.bind(this, mView);
            initIntentData();
            initView(mView);
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    protected void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String modelCode = getArguments().getString("modelCode");
            if (!TextUtils.isEmpty(modelCode)) {
                params.put("modelCode", modelCode);
            }
            // Map entries are merged after modelCode, so a modelCode key inside the map replaces
            // the one from the arguments.
            if (bundle.containsKey("map")) {
                params.putAll((HashMap<String, Object>) bundle.getSerializable("map"));
            }
        }
    }

    @Override
    public void initView(View view) {
        mEdtSearch.setHint("搜索跟进内容/跟进对象/联系人");
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                hideInputKeyboard(edt_search);
            }
        });
        iv_clean = (ImageView) view.findViewById(R.id.iv_clean);
        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the text watcher, which runs the empty-keyword
                // branch again after the debounce.
                iv_clean.setVisibility(View.GONE);
                edt_search.setText("");
                getListNumTextView().setText("");
                followUpList.clear();
                if (mAdapter != null) {
                    ((FollowUpAdapter) mAdapter).setData(followUpList);
                    ll_loading.setStatus(0);
                }

            }
        });
        edt_search = (EditText) view.findViewById(R.id.edt_search);
        // debounce waits for 500 ms without edits, so typing "abc" quickly triggers one search for
        // "abc" rather than three. Results are observed on the main thread because the handler
        // touches views.
        RxTextView.textChanges(edt_search)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textChangeEvent -> {
                    keywords = textChangeEvent.toString().trim();
                    mPagination.setSearchContent(keywords);
                    // Input of only spaces trims to empty and empties the list without a request.
                    // The clear icon is hidden only by its own click handler.
                    if (TextUtils.isEmpty(keywords)) {
                        getListNumTextView().setText("");
                        followUpList.clear();
                        if (mAdapter != null) {
                            ((FollowUpAdapter) mAdapter).setData(followUpList);
                        }
                        ll_loading.setStatus(0);
                    } else {
                        iv_clean.setVisibility(View.VISIBLE);
                        doSearch();
                    }
                });
        edt_search.requestFocus();
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });

        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        // 关闭下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        // 设置加载监听
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // 添加头部
        mRecyclerView.addHeaderView(getListNumView());
        // 设置空视图
        mRecyclerView.setEmptyView(ll_loading);
        // The pagination object drives the recycler's load-more and the loading layout status, and
        // below it is also given the list-count text view.
        mPagination.setupLoyoRecyclerView(mRecyclerView);
        mPagination.setupWithLoadingLayout(ll_loading);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        mPagination.setTvListNum(getListNumTextView(), null);
    }


    /**
     * Stops any playing record and rewinds pagination to the first page before requesting, so a
     * new keyword starts from page one. It also sets loading status 4 first.
     */
    private void doSearch() {
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
        getData();
    }

    @Override
    protected void initAdapter() {
        // The adapter is created only once over followUpList; later calls just notify the existing
        // adapter.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getData() {
        params.put("split", true);
        // The page index comes from the pagination, which doSearch resets with setFirstPage for
        // each new query.
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        params.put("keyWords", keywords);
        mPresenter.getListData(params);
    }

    @Override
    public void loadFilterOptions() {

    }


    @Override
    public void commentEmbl(FollowUp mdl) {
        // Stores the commented item's position in followUpList; indexOf gives -1 if the item is
        // not there. Audio playback, the last view's animation and the voice bar are stopped or
        // hidden while the comment input is shown.
        commentPosition = followUpList.indexOf(mdl);
        mCommentRecordView.setVisibility(View.VISIBLE);
        if (audioPlayer != null) {
            audioPlayer.onStop();
        }
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
        if (layout_bottom_voice != null) {
            layout_bottom_voice.setVisibility(View.GONE);
        }
    }

    /**
     * Text and voice comments both go to the base class's requestComment overloads.
     */
    @Override
    public void onSendMsg(String content) {
        requestComment(content);
    }

    @Override
    public void onRecord(Record record) {
        requestComment(record);
    }
}
