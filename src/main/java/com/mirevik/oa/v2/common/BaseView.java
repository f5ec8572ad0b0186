package com.mirevik.oa.v2.common;

import com.mirevik.oa.hud.progress.LoyoProgressHUD;

/**
 * What a presenter may ask of its screen: progress boxes and short messages.
 */
public interface BaseView {

    /**
     * Both show methods return the box they open, so the caller can keep hold of it.
     */
    LoyoProgressHUD showStatusProgress();

    LoyoProgressHUD showProgress(String msg);

    void hideProgress();

    void showMsg(String msg);
}
