/*
 * Shows a list of home card settings and hands that list back when the screen closes. A caller
 * opens it with startForResult, passing models under "cardModels". initData shows those models
 * directly or, when none arrive, fetches the HomeCard config through LoyoConfigCacheManager and
 * shows the sorted result. finish, which back also goes through, posts a HomeCardSettedEvent on
 * AppBus carrying mlist. It also sets result code 100 with the same list, so both the caller and
 * bus subscribers receive it.
 */
package com.mirevik.oa.v2.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.home.adapter.CardSetAdapter;
import com.mirevik.oa.v2.home.event.HomeCardSettedEvent;
import com.mirevik.oa.v2.home.model.HomeBizModel;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;

import java.util.ArrayList;
import java.util.Collections;

public class HomeCardSetActivity extends BaseActivity {

    TextView mTvTitle1;
    LinearLayout mImgTitleLeft;
    TextView mTvRight;
    RelativeLayout mImgTitleRight;
    RecyclerView mRecyclerView;
    LoadingLayout mLlLoading;

    private CardSetAdapter mAdapter;
    /**
     * Starts empty and is given to the adapter in initView, but initData replaces this reference.
     * If no extra was passed and the fetch yields null, mlist stays null and finish sends null.
     */
    private ArrayList<HomeCardSetModel> mlist = new ArrayList<>(4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_set);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvTitle1.setText("待办设置");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty list; real data arrives later through setData.
        mAdapter = new CardSetAdapter(this, mlist);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The result comes back with code 100 and the list under the same "cardModels" key.
     */
    public static void startForResult(Activity activity, int requestCode, ArrayList<HomeCardSetModel> models) {
        Intent intent = new Intent(activity, HomeCardSetActivity.class);
        intent.putParcelableArrayListExtra("cardModels", models);
        activity.startActivityForResult(intent, requestCode);
    }

    public void back() {
        finish();
    }

    @Override
    public void finish() {
        HomeCardSettedEvent homeCardSettedEvent = new HomeCardSettedEvent();
        // The event and the result extra carry the same list object.
        homeCardSettedEvent.data = mlist;
        AppBus.getInstance().post(homeCardSettedEvent);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("cardModels", mlist);
        // The result code is always 100 rather than RESULT_OK, so a caller's onActivityResult has
        // to test for 100.
        setResult(100, intent);
        super.finish();
    }

    private void initData() {
        ArrayList<HomeCardSetModel> models = getIntent().getParcelableArrayListExtra("cardModels");
        mlist = models;
        // An empty list is handled the same as a missing extra: status 4 is set and the config is
        // fetched.
        if (models == null || models.size() == 0) {
            mLlLoading.setStatus(4);
            LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.HomeCard, new OnCacheDataListener<HomeBizModel<HomeCardSetModel>>() {
                @Override
                public void onData(boolean isCache, HomeBizModel<HomeCardSetModel> o, Long aLong, Throwable throwable) {
                    if (o != null) {
                        mlist = o.getItem();
                        // Collections.sort reorders the list from getItem in place, using
                        // HomeCardSetModel's own ordering.
                        Collections.sort(o.getItem());
                        mAdapter.setData(o.getItem());
                        mLlLoading.setStatus(0);
                    } else {
                        // A null payload sets status 2 and leaves the adapter's data unchanged.
                        mLlLoading.setStatus(2);
                    }
                }
            });
        } else {
            // Models passed in are shown in the order given, without sorting.
            mAdapter.setData(models);
        }
    }

}
