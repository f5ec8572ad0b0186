/*
 * Fetches a page of blogs with the given query map and routes the result to the view, choosing the
 * first-page or load-more callback.
 */
package com.mirevik.oa.v2.message.blog;

import com.mirevik.oa.v2.base.mvp2.BasePresenter;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.model.BlogListModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BlogsPresenterImpl extends BasePresenter<BlogsContract.View> implements BlogsContract.Presenter {

    @Override
    public void loadData(final Map<String, Object> map, boolean showLoading) {
        HomeInfoService.blogList(map).subscribe(new DefaultLoyoSubscriber<PaginationX<BlogListModel>>(1) {
            @Override
            public void onNext(PaginationX<BlogListModel> x) {

                // Success is routed by the page index the server returns, so any reply for page 1,
                // refresh included, replaces the list.
                if (x.getPageIndex() == 1) {
                    getView().loadSuccess(x);
                } else {
                    getView().loadMoreSuccess(x);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure is routed by the requested pageIndex instead; it must be an Integer in
                // the map, since a missing value fails the unboxing cast.
                if ((int) map.get("pageIndex") == 1) {
                    getView().loadFail(e);
                } else {
                    getView().loadMoreFail(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the disposable to the base presenter's subscription list.
                addSubscriptions(d);
            }
        });
    }
}
