package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.signin.SignInActivity;
import com.mirevik.oa.v2.activityui.signin.api.SignInService;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.event.SigninRushEvent;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户详情--拜访：本客户的拜访签到（可评论、播放录音），底部"拜访签到"带上本客户。
 */
public class VisitsFragment extends CustomerFollowListFragment<SigninNewListModel> {

    public VisitsFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    protected String addText() {
        return "拜访签到";
    }

    @Override
    protected void onAdd() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);
        intent.putExtra("data", customer);
        // Each tap puts a new UUID under this key, so two launches of the sign-in screen never
        // carry the same session value.
        intent.putExtra("com.mirevik.SignInActivity.KEY_SESSION", StringUtil.getUUID());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected int countOf(Customer customer) {
        // A customer without a counter shows zero visits.
        return customer.counter == null ? 0 : customer.counter.getVisitNum();
    }

    @Override
    protected Observable<XPagination<SigninNewListModel>> request(HashMap<String, Object> params) {
        return SignInService.teamSignIn(params);
    }

    /**
     * EventBus handler, delivered only while this fragment is registered; a sign-in created
     * elsewhere is handed to onRecordCreated so it appears in this list.
     */
    @Subscribe
    public void onSigninRushEvent(SigninRushEvent event) {
        onRecordCreated(event.data);
    }
}
