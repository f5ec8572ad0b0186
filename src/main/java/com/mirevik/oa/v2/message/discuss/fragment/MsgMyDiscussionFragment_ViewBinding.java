package com.mirevik.oa.v2.message.discuss.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class MsgMyDiscussionFragment_ViewBinding implements Unbinder {
  private MsgMyDiscussionFragment target;

  public MsgMyDiscussionFragment_ViewBinding(MsgMyDiscussionFragment target, View source) {
    this.target = target;

    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
    target.refreshRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.lv_discuss, "field 'refreshRecyclerView2'", PullToRefreshRecyclerView2.class);
  }

  @Override
  public void unbind() {
    MsgMyDiscussionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_loading = null;
    target.refreshRecyclerView2 = null;
  }
}
