/*
 * Shows the paged blog list: loadData resets to the first page and asks the presenter, whose
 * callback routes results to loadSuccess or loadMoreSuccess, while pull-to-refresh and load-more
 * only change pageIndex in the shared request map. mPaginationX holds the loaded records and
 * supplies the page index to fetch next; the adapter starts on its record list. Tapping an unread
 * item lowers the unread-blog counter, marks it read on the server and redraws that row, then
 * opens the detail screen.
 */
package com.mirevik.oa.v2.message.blog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.mvp2.BaseMvpActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.databinding.ActivityBlogsBinding;
import com.mirevik.oa.v2.home.BlogDetailActivity;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.model.BlogListModel;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.recyclerviewhelper.base.BaseQuickAdapter;

import java.util.HashMap;

public class BlogsActivity extends BaseMvpActivity<ActivityBlogsBinding, BlogsPresenterImpl>
        implements BlogsContract.View, XRecyclerView.LoadingListener{

    /**
     * Reused request parameters for every page call; pageSize is put only in loadData, so refresh
     * and load-more rely on that earlier put.
     */
    private HashMap<String, Object> map = new HashMap<>(3);

    private PaginationX<BlogListModel> mPaginationX = new PaginationX<>();
    /**
     * Built at field initialization over mPaginationX's record list, before any data arrives.
     */
    private BlogAdapter mAdapter = new BlogAdapter(mPaginationX.getRecords());

    @Override
    protected void initPresenter() {
        mPresenter = new BlogsPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blogs;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mBindView.title.tvTitle.setText("博客");
        mBindView.llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        mBindView.recyclerView.setLoadingListener(this);
        mBindView.recyclerView.setEmptyView(null);
        mBindView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBindView.recyclerView.setAdapter(mAdapter);
        mBindView.title.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // position includes the list header
                BlogListModel modelItem = mPaginationX.getRecords().get(position - 1);
                if (!modelItem.isIsView()) {
                    //未读消息 设为已读 且刷新
                    MessageManager.getInstance().decreaseUnreadBlogMessageCount();

                    // The local counter is lowered before this request; the item's flag flips only
                    // when the server call emits, and the row is redrawn at the same position the
                    // click reported.
                    HomeInfoService.blogMessageRead(modelItem.getId())
                            .subscribe(new DefaultLoyoSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    modelItem.setIsView(true);
                                    //局部刷新
                                    if (adapter != null) {
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            });
                }
                // Opens the detail screen for every tap, read or not, without waiting for the read
                // request.
                BlogDetailActivity.start(BlogsActivity.this, modelItem.getId());
            }
        });

    }

    @Override
    protected void loadData() {
        map.put("pageSize", 20);
        map.put("pageIndex", 1);
        // loading status
        mBindView.llLoading.setStatus(4);

        mPaginationX.setFirstPage();
        mPresenter.loadData(map, false);
    }

    @Override
    protected LoadingLayout getLoadingLayout() {
        return mBindView.llLoading;
    }

    @Override
    protected LoyoRecyclerView getRecyclerView() {
        return mBindView.recyclerView;
    }

    @Override
    public void loadSuccess(PaginationX<BlogListModel> pages) {
        // success status
        mBindView.llLoading.setStatus(0);
        // The first page is loaded into mPaginationX, then the adapter is switched to this page's
        // own record list.
        mPaginationX.loadRecords(pages);
        mBindView.recyclerView.refreshComplete();
        mAdapter.setNewData(pages.getRecords());
    }

    @Override
    public void loadMoreSuccess(PaginationX<BlogListModel> pages) {
        mBindView.recyclerView.loadMoreComplete();
        // An empty or null page only shows a "no more data" toast and leaves mPaginationX
        // untouched.
        if (pages.getRecords() == null || pages.getRecords().isEmpty()) {
            ToastUtil.toast("没有更多数据了");
        } else {
            mPaginationX.loadRecords(pages);
            mAdapter.setNewData(mPaginationX.getRecords());
        }
    }

    @Override
    public void onRefresh() {
        mPaginationX.setFirstPage();
        // Resetting before reading the index makes the request start from the first page; the
        // presenter routes the reply by the page index the server reports.
        map.put("pageIndex", mPaginationX.getShouldLoadPageIndex());
        mPresenter.loadData(map, true);
    }

    @Override
    public void onLoadMore() {
        // The next index comes from mPaginationX, which is fed through loadRecords after each
        // successful page.
        map.put("pageIndex", mPaginationX.getShouldLoadPageIndex());
        mPresenter.loadData(map, false);
    }
}
