package com.mirevik.oa.v2.base.mvp;

/**
 * 界面标记接口，由Presenter持有
 */
public interface MvpView {
}
