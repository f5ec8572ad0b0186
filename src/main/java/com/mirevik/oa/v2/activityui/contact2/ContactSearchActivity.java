/*
 * Searches users as the user types. Text changes from the search field are debounced, and each
 * non-empty query goes through UserDao.findLikeNameOrShortDeptName. The results are sorted by
 * pinyin and shown with a count line on the UI thread. mUserList is written by the search
 * subscriber and read by the UI runnable. The adapter is built on the first result and refilled
 * with setNewData afterwards.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactSearchAdapter;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.dao.DepartmentDao;
import com.mirevik.oa.v2.db.dao.UserDao;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactSearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.ll_search_all)
    LinearLayout mLlSearchAll;
    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ContactSearchAdapter mAdapter;
    private UserDao mUserDao;
    private DepartmentDao mDepartmentDao;
    private List<DBUser> mUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);
        configView();
    }

    @SuppressLint("CheckResult")
    private void configView() {
        // Debounce with only a time unit emits on RxJava's computation scheduler, so the query
        // below runs off the main thread and results return through runOnUiThread. A query is sent
        // only after 200 ms without typing.
        RxTextView.textChanges(mEdtSearch)
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    String name = s.toString();

                    // An empty field returns early, so clearing the text leaves the last results
                    // and count on screen.
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }

                    // The DAOs are created on the first non-empty query rather than in onCreate.
                    if (mUserDao == null) {
                        mUserDao = new UserDao(mContext);
                        mDepartmentDao = new DepartmentDao(mContext);
                    }

                    mUserList = mUserDao.findLikeNameOrShortDeptName(name);
                    // A null or empty result skips sorting but still reaches bindData, which then
                    // shows a count of 0.
                    if (mUserList != null && !mUserList.isEmpty()) {
                        Collections.sort(mUserList, new UserPinyinComparator());
                    }

                    bindData(name);
                });
    }

    private void bindData(String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For three matches on "li" the line reads 共3条与“li”相关的结果.
                mTvResult.setText(String.format("共%d条与“%s”相关的结果", mUserList == null ? 0 : mUserList.size(), name));
                bindAdapter(mUserList);
            }
        });
    }

    private void bindAdapter(List<DBUser> list) {
        LogUtil.i(TAG, "thread: " + Thread.currentThread().getName());
        // The first result builds the adapter, layout manager and a 1 dp divider; later results
        // only swap data, so the divider is not added twice.
        if (mAdapter == null) {
            mAdapter = new ContactSearchAdapter(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1.0f)));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(list);
        }
    }

    @OnClick(R.id.txt_cancel)
    public void onViewClicked() {
        finish();
    }
}
