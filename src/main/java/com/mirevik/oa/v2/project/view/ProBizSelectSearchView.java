package com.mirevik.oa.v2.project.view;

import com.mirevik.oa.v2.base.mvp.MvpView;

/**
 * 业务选择的搜索页
 */
public interface ProBizSelectSearchView extends MvpView {
}
