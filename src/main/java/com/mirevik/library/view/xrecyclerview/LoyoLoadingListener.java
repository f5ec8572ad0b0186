package com.mirevik.library.view.xrecyclerview;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * LoyoRecyclerView的加载回调，用来统一实现更新的回调
 */
public interface LoyoLoadingListener extends XRecyclerView.LoadingListener {

}
