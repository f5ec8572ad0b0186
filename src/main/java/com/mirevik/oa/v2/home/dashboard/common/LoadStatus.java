package com.mirevik.oa.v2.home.dashboard.common;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * 仪表盘面板的三种状态：各视图（内容、加载图、错误、加载区域）的可见性和加载动画
 */
public enum LoadStatus {

    /**
     * Arguments are the visibility of content, loading image, error view and loading area. LOAD
     * and ERROR both keep the loading area visible; only SUCCESS hides it.
     */
    LOAD(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE) {
        @Override
        public void animEmbl(AnimationDrawable animation) {
            animation.start();
        }
    },
    SUCCESS(View.VISIBLE, View.GONE, View.GONE, View.GONE) {
        @Override
        public void animEmbl(AnimationDrawable animation) {
            animation.stop();
        }
    },
    ERROR(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE) {
        @Override
        public void animEmbl(AnimationDrawable animation) {
            animation.stop();
        }
    };

    private int modelView;
    private int loadView;
    private int errorView;
    private int layoutView;

    LoadStatus(int modelView, int loadView, int errorView, int layoutView) {
        this.modelView = modelView;
        this.loadView = loadView;
        this.errorView = errorView;
        this.layoutView = layoutView;
    }

    /**
     * Only LOAD starts the animation; the other two stop it. The animation passed in must not be
     * null.
     */
    public abstract void animEmbl(AnimationDrawable animation);

    public int getModelView() {
        return modelView;
    }

    public int getLoadView() {
        return loadView;
    }

    public int getErrorView() {
        return errorView;
    }

    public int getLayoutView() {
        return layoutView;
    }
}
