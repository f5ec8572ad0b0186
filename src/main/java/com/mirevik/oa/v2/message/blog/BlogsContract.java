/*
 * Pairs the blog list screen with its presenter: the presenter takes a query map and calls back
 * loadSuccess for a first page or loadMoreSuccess for later pages.
 */
package com.mirevik.oa.v2.message.blog;

import com.mirevik.oa.v2.base.mvp2.IBaseView;
import com.mirevik.oa.v2.base.mvp2.IPresenter;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.model.BlogListModel;

import java.util.Map;

public interface BlogsContract {
    interface View extends IBaseView {

        void loadSuccess(PaginationX<BlogListModel> pages);

        void loadMoreSuccess(PaginationX<BlogListModel> pages);
    }

    interface Presenter extends IPresenter {

        void loadData(Map<String, Object> map, boolean showLoading);
    }
}
