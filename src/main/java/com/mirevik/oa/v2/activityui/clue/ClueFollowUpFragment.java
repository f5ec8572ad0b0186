/*
 * Shows the follow-up records of one clue as a paged list, with pull-to-refresh and load-more,
 * fetched through a presenter five records at a time. The clue id and names come from the host
 * activity's intent, and the screen backs out when the id is missing. Event-bus handlers keep the
 * list current: a new follow-up is put at the top or starts a full refresh, a call follow-up
 * reloads page one, and an edited follow-up replaces its entry by id. Starting a comment on an
 * item shows the comment bar and hides the add button until the comment succeeds or the list
 * refreshes.
 */
package com.mirevik.oa.v2.activityui.clue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.event.CallFollowCreatedEvent;
import com.mirevik.oa.v2.activityui.callrecorder.service.SmartCallService;
import com.mirevik.oa.v2.activityui.clue.event.FollowUpCommentShowBottomEvent;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.clue.presenter.impl.ClueFollowUpListPresenterImpl;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.ClueFollowAddActivity;
import com.mirevik.oa.v2.activityui.followup.adapter.ClueViewAdapter;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpAdditionalEvent;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.ClueFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线索跟进列表Fragment
 */
public class ClueFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements XRecyclerView.LoadingListener, ClueFollowUpView, AudioPlayCallBack, View.OnClickListener {
    /**
     * Request code passed to startActivityForResult when the add-follow-up screen is opened from
     * onClick.
     */
    public static final int ACTIVITIES_ADD = 0x65;//提交动态

    private Bundle bundle;
    private String clueId;
    private String clueName;
    private String companyName;
    /**
     * Sent as pageSize in every getData request, so each page holds five records.
     */
    private int pageSize = 5;
    //需要刷新
    private boolean needToRefresh = false;
    private ViewGroup layout_back;
    private TextView tv_title;

    /**
     * Passes a null customer, page type 0 and no listener or source; the clue data is read from
     * the activity intent in getIntenData instead.
     */
    public ClueFollowUpFragment() {
        super(null, 0, null, null);
    }

    public ClueFollowUpFragment(Customer customer, int pageType, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String source) {
        super(customer, pageType, onTotalCountChangeListener, source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView, so initView runs only on the first call; later
        // calls only re-bind mRecyclerView from the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_customer_follow, container, false);
            initView(mView);
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the list gets shorter (oldh > h), the row being commented on is scrolled so its
        // bottom meets the new bottom edge: a 600px row with h = 400 gives change = 200 and an
        // offset of -200. Adapter positions run one ahead of followUpList indexes, as
        // notifyItemChanged(commentPosition + 1) also shows.
        mRecyclerView.setOnResizeListener(new LoyoRecyclerView.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                if (oldh > h) {
                    View childView = mLinearLayoutManager.findViewByPosition(commentPosition + 1);
                    if (childView != null) {
                        int change = childView.getHeight() - h;
                        mLinearLayoutManager.scrollToPositionWithOffset(commentPosition + 1, -change);
                    }

                }
            }
        });
        // The first page loads only after the resize listener is set.
        initPageData();
    }

    /**
     * canAdd defaults to false when extra_add is absent, which hides the add button. An empty clue
     * id sends the activity back and shows a toast, but the method still returns normally, so
     * initView goes on.
     */
    private void getIntenData() {
        Intent intent = getActivity().getIntent();
        bundle = intent.getExtras();
        clueId = intent.getStringExtra("extra_id");
        companyName = intent.getStringExtra("extra_name");
        clueName = intent.getStringExtra("result_name");
        canAdd = intent.getBooleanExtra("extra_add", false);
        if (TextUtils.isEmpty(clueId)) {
            getActivity().onBackPressed();
            Toast("参数不全");
        }
    }

    @Override
    public void initView(View view) {
        getIntenData();
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        // The reload action runs the same first-page load as onViewCreated.
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });
        mPresenter = new ClueFollowUpListPresenterImpl(this, getActivity());
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // The loading layout also serves as the list's empty view.
        mRecyclerView.setEmptyView(ll_loading);

        layout_add = (ViewGroup) view.findViewById(R.id.layout_add);
        layout_add.setOnClickListener(this);

        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);

        Utils.addVisibleForRecyCus(getActivity(), mRecyclerView, layout_add, mCommentRecordView, null);

        layout_back = (ViewGroup)mView.findViewById(R.id.layout_back);
        layout_add = (ViewGroup) mView.findViewById(R.id.layout_add);
        tv_title = (TextView)mView.findViewById(R.id.tv_title);

        layout_add.setOnClickListener(this);
        layout_back.setOnClickListener(this);
        layout_back.setOnTouchListener(Global.GetTouch());

        // Once hidden here, the add button is shown again only by onRefresh or commentSuccessEmbl,
        // and each of them checks canAdd first.
        if(!canAdd){
            layout_add.setVisibility(View.GONE);
        }
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(MainApp.getMainApp().getResources().getString(R.string.follow_dynamic));

    }


    @Override
    protected void initAdapter() {
        // The adapter is built once around followUpList, and later calls only notify it, so
        // followUpList must stay the same list instance and be changed in place.
        if (mAdapter == null) {
            mAdapter = new ClueViewAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh closes any open comment bar and brings back the add button when adding is
        // allowed.
        if(canAdd){
            layout_add.setVisibility(View.VISIBLE);
        }
        mCommentRecordView.setVisibility(View.GONE);
    }

    @Override
    public void loadFilterOptions() {

    }

    @Override
    public void getData() {
        // saleId carries the clue id, bizType is fixed at 1, and pageIndex is the page the
        // pagination expects to load next.
        HashMap<String, Object> params = new HashMap<>();
        params.put("saleId", clueId);
        params.put("bizType", 1);
        int page = mPagination.getShouldLoadPageIndex();
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        LogUtil.d("发送数据:" + MainApp.gson.toJson(params));
        mPresenter.getListData(params);
        // SmartCallService starts on each first-page request, so every refresh or reload starts it
        // again.
        if (page == 1) {
            SmartCallService.start(getContext());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                getActivity().onBackPressed();
                break;
            case R.id.layout_add:
                if (ClickUtil.isFastDoubleClick()) //防止连续点击多次
                    return;
                // The add screen gets the original intent extras plus a ClueListItem built from
                // the clue fields. The bundle is non-null here because clueId was read from those
                // same extras, and the clue id also serves as the session key.
                ClueListItem customer = new ClueListItem();
                customer.id = clueId;
                customer.companyName = companyName;
                customer.name = clueName;
                Intent intent = new Intent(getActivity(), ClueFollowAddActivity.class);
                intent.putExtras(bundle);
                intent.putExtra(ClueListItem.class.getName(), customer);
                intent.putExtra("isDetail", true);
                intent.putExtra("com.mirevik.ClueFollowAddActivity.KEY_SESSION", clueId);
                intent.putExtra("dynamic_add_action", 114);
                ((BaseActivity) getActivity()).startActivityForResult(intent, ACTIVITIES_ADD);
                break;
        }
    }


    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> data) {
        // Stops the refresh indicator, merges the page, and pushes the new total to the count
        // listener before binding. Status 0 is set first and replaced by 1 when no records exist.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(data);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }


    /**
     * With no records yet, the list resets to page one and fully refreshes. Otherwise a non-null
     * model goes to the top, the total rises by one, and the list scrolls to the top. A null model
     * with records present only closes the comment bar.
     */
    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent event) {
        LogUtil.d("onFollowUpRushEvent");
        mCommentRecordView.setVisibility(View.GONE);
        if (mPagination.totalRecords == 0) {
            stopRecords();
            mPagination.setFirstPage();
            needToRefresh = true;
            onRefresh();
        } else if (event.model != null) {
            mPagination.totalRecords++;
            mPagination.records.add(0, event.model);
            totalCount = mPagination.totalRecords;
            bindData();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Recording stops and page one loads again, so the new call follow-up appears.
     */
    @Subscribe
    public void callFollowCreateEvent(CallFollowCreatedEvent event) {
        stopRecords();
        mPagination.setFirstPage();
        getData();
        notifyDropRemindRefresh();
    }

    /**
     * Runs on the main thread and replaces, in place, only the first record whose id equals
     * event.session. With no match the list is left unchanged but is still rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        ArrayList<CustomerFollowUpmodel> datas = mPagination.getRecords();
        for (int i = 0; i < datas.size(); i++) {
            CustomerFollowUpmodel dp = datas.get(i);
            if (TextUtils.equals(event.session, dp.getId())) {
                datas.remove(i);
                datas.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    /**
     * Removes one entry from a nested list inside a row and hides that list's parent once it is
     * empty, then redraws the row at commentPosition + 1.
     */
    @Override
    public void rushListData(NestListView view, int position) {
        NestListViewAdapter adapter = view.getAdapeter();
        adapter.getDatas().remove(position);
        view.updateUI();
        if (adapter.getDatas().size() == 0) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setVisibility(View.GONE);
        }
        mAdapter.notifyItemChanged(commentPosition + 1);
    }

    /**
     * Adds the new comment to the item chosen in commentEmbl, so commentPosition must already be
     * set. When that item is the last one, an event is posted so the bottom of the list stays in
     * view.
     */
    @Override
    public void commentSuccessEmbl(CommentModel t) {
        mCommentRecordView.setVisibility(View.GONE);
        mCommentRecordView.commentSuccess();
        followUpList.get(commentPosition).getComments().add(t);
        if (commentPosition == followUpList.size() - 1) {
            FollowUpCommentShowBottomEvent event = new FollowUpCommentShowBottomEvent();
            AppBus.getInstance().post(event);
        }
        mAdapter.notifyItemChanged(commentPosition + 1);
        if(canAdd){
            layout_add.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The index of the item being commented on is kept in commentPosition for the resize listener,
     * commentSuccessEmbl and rushListData.
     */
    @Override
    public void commentEmbl(FollowUp item) {
        commentPosition = followUpList.indexOf(item);
        mCommentRecordView.setVisibility(View.VISIBLE);
        layout_add.setVisibility(View.GONE);
        // Recording stops and the last item's animation is halted before the comment bar is used.
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

}
