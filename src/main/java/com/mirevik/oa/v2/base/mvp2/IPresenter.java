package com.mirevik.oa.v2.base.mvp2;

public interface IPresenter {

    /**
     * The only call every presenter must offer: it releases the view it was given.
     */
    void detachView();
}
