package com.mirevik.oa.v2.project.view;

import com.mirevik.oa.v2.base.mvp.MvpView;

/**
 * 项目详情内容页
 */
public interface ProDetailContentView extends MvpView {
}
