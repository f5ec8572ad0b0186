/*
 * Filters a user list handed over by the caller as search text changes, and shows the matches in a
 * RecyclerView whose rows can be checked. Text changes are debounced, then filtered against the
 * list; the count is written on the UI thread, and bindData builds a flat row list that
 * bindAdapter hands to the adapter. The selection lives in the shared ContactMultiChooseManager.
 * Checking a row posts ContactChoosedEvent, which refreshes the bottom summary through onChoosed.
 * Confirming posts through ContactPickManager with requestCode, and onSureChoose closes the screen
 * when a confirm event with the same code arrives.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactMultiChooseSearchAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.model.SearchTypeModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.DepartmentPinyinComparator;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从一批人中选择
 */
public class ContactMultiChooseSearchFromSomeUserActivity extends BaseActivity {

    EditText mEdtSearch;
    ImageView mImgClear;
    LinearLayout mLlSearchAll;
    TextView mTxtCancel;
    TextView mTvResult;
    RecyclerView mRecyclerView;
    TextView mTvChoose;
    TextView mBtnSure;
    LinearLayout mLlMultiChoose;

    private ContactMultiChooseSearchAdapter mAdapter;
    //数据集
    List<DBUser> mUserList = new ArrayList<>();
    /**
     * Department matches; bindData lists them only when chooseType is not the user-only type.
     */
    List<DBDepartment> mDepartmentList = new ArrayList<>();
    /**
     * Marker rows for the adapter: the department and user section titles, plus the expand and
     * pack-up rows that bindData places after the department block.
     */
    private SearchTypeModel departmentTitleType = new SearchTypeModel(Const.title_depart.type);
    private SearchTypeModel userTitleType = new SearchTypeModel(Const.title_user.type);
    private SearchTypeModel expandType = new SearchTypeModel(Const.expend.type);
    private SearchTypeModel packUpType = new SearchTypeModel(Const.pack_up.type);
    /**
     * 选择类型：人，或者人和部门
     */
    String chooseType;
    /**
     * Full set of candidates from the start extra; the search filters only this list.
     */
    private ArrayList<DBUser> mAllUsers;
    /**
     * Holds -1 when the extra is missing. It is compared with ContactSureChooseEvent.requestCode
     * to decide whether a confirm closes this screen, and it is passed on in sure.
     */
    private int requestCode;

    /**
     * Uses startActivity, and this activity sets no result; the selection is reported through the
     * event posted in sure. users travels as a Serializable extra.
     */
    public static void start(Activity activity, String type, ArrayList<DBUser> users, int requestCode) {
        Intent intent = new Intent(activity, ContactMultiChooseSearchFromSomeUserActivity.class);
        intent.putExtra("extra_choose_type", type);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("users", users);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_multi_choose_search);
        ButterKnife.bind(this);
        // Extras are read before configView because the filter depends on mAllUsers and
        // chooseType.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        chooseType = getIntent().getStringExtra("extra_choose_type");
        mAllUsers = (ArrayList<DBUser>) getIntent().getSerializableExtra("users");
        configView();
    }

    private void configView() {
        setBottomView();
        // textChanges emits the current text on subscription and then on every edit. debounce
        // waits until typing has paused for 500 ms and, by RxJava's default, emits on the
        // computation scheduler, which is why the UI work below goes through runOnUiThread.
        RxTextView.textChanges(mEdtSearch).debounce(500,TimeUnit.MILLISECONDS).subscribe(charSequence -> {
            String key = charSequence.toString();
            // Empty text returns early, including the first emission from an empty box, so
            // clearing the box leaves the previous results on screen.
            if (TextUtils.isEmpty(key)) return;

            mUserList.clear();
            for (DBUser dbUser : mAllUsers) {
                // Plain case-sensitive substring match on name or department short names. For
                // example, key "ab" keeps a user named "xaby" and a user whose shortDeptNames
                // contains "ab".
                if (dbUser.name.contains(key) || dbUser.shortDeptNames.contains(key)) {
                    mUserList.add(dbUser);
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For the user-only type the count is the user matches alone; otherwise it is
                    // departments plus users. For example, 3 matching users and no departments
                    // with key "ab" gives 共3条与“ab”相关的结果.
                    mTvResult.setText(String.format("共%d条与“%s”相关的结果", (TextUtils.equals(chooseType,
                            "choose_type_user") ? mUserList.size() : mDepartmentList.size() + mUserList.size()), key));
                }
            });
            bindData(false);
        });
    }

    /**
     * 加载数据
     */
    private void bindData(boolean isExpand) {

        if (mUserList == null && mDepartmentList == null) {
            return;
        }
        // Rows are rebuilt from scratch on every call, so bindData(true) and bindData(false)
        // simply switch the department block between its full and collapsed forms.
        List<MultiItemEntity> itemEntityList = new ArrayList<>();

        if (TextUtils.equals(chooseType, "choose_type_user")) {
            if (mUserList != null && !mUserList.isEmpty()) {
                itemEntityList.addAll(mUserList);
            }
        } else {
            //如果有部门，加这个标题
            if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
                //部门的标题
                itemEntityList.add(departmentTitleType);
                //按拼音排序
                Collections.sort(mDepartmentList, new DepartmentPinyinComparator());
                // With more than 5 departments and no expand, only the first 5 after sorting are
                // shown, followed by the expand row. For example, 7 departments give title, 5
                // departments and expand, which is 7 rows; expanded, they give title, 7
                // departments and pack-up, which is 9 rows. Five or fewer departments are shown in
                // full with neither row.
                if (mDepartmentList.size() > 5 && !isExpand) {
                    for (int i = 0; i < 5; i++) {
                        itemEntityList.add(mDepartmentList.get(i));
                    }
                    itemEntityList.add(expandType);
                } else if (mDepartmentList.size() > 5 && isExpand) {
                    itemEntityList.addAll(mDepartmentList);
                    //加个收起按钮
                    itemEntityList.add(packUpType);
                } else {
                    itemEntityList.addAll(mDepartmentList);
                }
            }
            //如果有用户
            if (mUserList != null && !mUserList.isEmpty()) {
                //如果同时又部门，加这个标题
                if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
                    // The user title appears only when a department block precedes it, so a result
                    // made only of users is a bare list.
                    itemEntityList.add(userTitleType);
                }
                Collections.sort(mUserList, new UserPinyinComparator());
                itemEntityList.addAll(mUserList);
            }
        }

        // When called from the search, bindData runs on the debounce thread, so the adapter is
        // only ever touched from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindAdapter(itemEntityList);
            }
        });
    }

    /**
     * 填充数据
     */
    private void bindAdapter(List<MultiItemEntity> list) {
        LogUtil.i(TAG, "thread: " + Thread.currentThread().getName());
        // The first call creates the adapter, the layout manager and the listeners; later calls
        // only swap the data through setNewData and keep the listeners.
        if (mAdapter == null) {
            mAdapter = new ContactMultiChooseSearchAdapter(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnExpandClickListener(new ContactMultiChooseSearchAdapter.OnExpandClickListener() {
                @Override
                public void expand() {
                    bindData(true);
                }

                @Override
                public void packUp() {
                    bindData(false);
                }
            });

            mAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChange(boolean isChecked) {
                    // The event carries no data; subscribers such as onChoosed reread the shared
                    // manager to refresh.
                    AppBus.getInstance().post(new ContactChoosedEvent());
                }
            });
        } else {
            mAdapter.setNewData(list);
        }
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Delivered on the main thread because it updates mTvChoose, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent event) {
        setBottomView();
    }

    /**
     * 设置 control 状态
     */
    private void setBottomView() {
        // Shows the manager's summary text and greys it when nothing is chosen. It also runs once
        // at start, so a selection made on an earlier screen is visible.
        mTvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        int color = AppUtil.getColor(ContactMultiChooseManager.getInstance().isEmptyChoose() ? R.color.contact_btn_enable_false : R.color.title_bg1);
        mTvChoose.setTextColor(color);
    }

    @Subscribe
    public void onSureChoose(ContactSureChooseEvent event) {
        // Every open subscriber receives the confirm event; only the one with the same requestCode
        // closes.
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    /**
     * Does not finish here; the screen closes in onSureChoose if a ContactSureChooseEvent with
     * this requestCode arrives.
     */
    void sure() {
        //结果现在已经保存在manager中，现在发事件出去，让订阅者处理事件即可
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }

    void click() {
        //已有选择时才打开选择结果页面
        if (ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty() && ContactMultiChooseManager
                .getInstance().getChoosedDbDepartment().isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ContactMutilChooseResultActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
