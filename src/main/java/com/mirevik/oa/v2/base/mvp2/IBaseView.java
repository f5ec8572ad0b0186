package com.mirevik.oa.v2.base.mvp2;

/**
 * 通用的失败回调，BaseMvpActivity 提供默认处理
 */
public interface IBaseView {

    /**
     * One callback per kind of load, so a screen can react to each failure differently.
     */
    void loadFail(Throwable e);

    void loadMoreFail(Throwable e);

    void refreshFail(Throwable e);
}
