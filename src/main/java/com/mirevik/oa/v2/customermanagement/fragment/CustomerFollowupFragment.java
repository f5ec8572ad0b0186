package com.mirevik.oa.v2.customermanagement.fragment;

import android.text.TextUtils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.callrecorder.event.CallFollowCreatedEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpAdditionalEvent;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.CustomerFollowUpView;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户详情--跟进：本客户的跟进记录（可评论、播放录音），底部"写跟进"打开跟进方式选择。
 */
public class CustomerFollowupFragment extends CustomerFollowListFragment<CustomerFollowUpmodel> implements CustomerFollowUpView {

    public CustomerFollowupFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    protected String addText() {
        return "写跟进";
    }

    @Override
    protected void onAdd() {
        MultiMediaInputFragment.show(getActivity(), customer);
    }

    @Override
    protected int countOf(Customer customer) {
        // A missing counter counts as 0. This runs from the base constructor, so it uses only the
        // argument.
        return customer.counter == null ? 0 : customer.counter.getSaleActivityNum();
    }

    @Override
    protected Observable<XPagination<CustomerFollowUpmodel>> request(HashMap<String, Object> params) {
        return FollowUpService.getFollowUpList(params);
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent event) {
        // Ignored unless the record belongs to this customer, per onRecordCreated.
        onRecordCreated(event.model);
    }

    @Subscribe
    public void callFollowCreateEvent(CallFollowCreatedEvent event) {
        // A follow-up created from a call reloads the whole list instead of inserting one record.
        // Nothing happens before the view exists.
        if (mRecyclerView == null) {
            return;
        }
        stopRecords();
        initPageData();
        notifyDropRemindRefresh();
    }

    /**
     * This runs on the main thread because bindData touches the list views. event.session is
     * matched against record ids, and only the first match is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        ArrayList<CustomerFollowUpmodel> records = mPagination.getRecords();
        for (int i = 0; i < records.size(); i++) {
            if (TextUtils.equals(event.session, records.get(i).getId())) {
                records.set(i, event.data);
                bindData();
                break;
            }
        }
    }
}
