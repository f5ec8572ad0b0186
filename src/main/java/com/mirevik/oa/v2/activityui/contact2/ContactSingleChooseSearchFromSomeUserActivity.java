/*
 * Lets the user filter a list of users handed in through the intent by typing into the search box,
 * and shows the matches in a list. Text changes are debounced by 500 ms and the matching users are
 * collected into mUserList. The result label is then updated on the UI thread, and bindData turns
 * the lists into a flat list of header, department, expand/pack-up and user rows that bindAdapter
 * hands to the adapter. The adapter's expand and pack-up callbacks rebuild the rows through
 * bindData, and a ContactSureChooseEvent with the same request code closes the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactSingleChooseSearchAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.SearchTypeModel;
import com.mirevik.oa.v2.base.BaseActivity;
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

public class ContactSingleChooseSearchFromSomeUserActivity extends BaseActivity {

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

    /**
     * Users whose name or short department names contain the current search text; cleared and
     * refilled on each search.
     */
    List<DBUser> mUserList = new ArrayList<>();
    List<DBDepartment> mDepartmentList = new ArrayList<>();
    /**
     * A value equal to "choose_type_user" shows users only, with no headers; any other value,
     * including null, uses the department-plus-user layout.
     */
    String chooseType;
    private ContactSingleChooseSearchAdapter mAdapter;
    private int requestCode;
    /**
     * Marker rows placed among the items: section headers for departments and users, and the
     * expand and pack-up toggle rows.
     */
    private SearchTypeModel departmentTitleType = new SearchTypeModel(Const.title_depart.type);
    private SearchTypeModel userTitleType = new SearchTypeModel(Const.title_user.type);
    private SearchTypeModel expandType = new SearchTypeModel(Const.expend.type);
    private SearchTypeModel packUpType = new SearchTypeModel(Const.pack_up.type);
    /**
     * Full candidate list from the "users" extra; each search filters only this list.
     */
    private ArrayList<DBUser> mAllUsers;
    private boolean isMustChooseOne;

    /**
     * Passes the choose type, request code and candidate users as extras. The request code later
     * ties a ContactSureChooseEvent back to this screen, and the user list travels as a
     * serializable extra.
     */
    public static void start(Activity activity, String chooseType, ArrayList<DBUser> users, int requestCode) {
        Intent intent = new Intent(activity, ContactSingleChooseSearchFromSomeUserActivity.class);
        intent.putExtra("extra_choose_type", chooseType);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("users", users);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);
        configView();
        chooseType = getIntent().getStringExtra("extra_choose_type");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        // Defaults to true when the extra is absent; it is passed on to the adapter.
        isMustChooseOne = getIntent().getBooleanExtra("isMustChooseOne", true);

        mAllUsers = (ArrayList<DBUser>) getIntent().getSerializableExtra("users");

    }

    private void configView() {

        // debounce searches only the text that stays unchanged for 500 ms, so typing "ab" quickly
        // triggers one search for "ab" rather than two.
        RxTextView.textChanges(mEdtSearch)
                  .debounce(500, TimeUnit.MILLISECONDS)
                  .subscribe(searchText -> {
                      String s2 = searchText.toString();

                      // Empty text returns early, so clearing the box leaves the last results on
                      // screen.
                      if (TextUtils.isEmpty(s2)) {
                          return;
                      }

                      mUserList.clear();
                      for (DBUser user : mAllUsers) {
                          // Plain case-sensitive substring match on either field; a user matching
                          // both is still added only once.
                          if (user.name.contains(s2) || user.shortDeptNames.contains(s2)) {
                              mUserList.add(user);
                          }
                      }

                      runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // In user-only mode the count is the matched users; otherwise it is
                              // departments plus users, e.g. 2 departments and 3 users show 5.
                              mTvResult.setText(
                                      String.format("共%d条与“%s”相关的结果", TextUtils.equals(chooseType, "choose_type_user") ? mUserList.size() : mDepartmentList.size() + mUserList.size(), s2));
                          }
                      });
                      // The department section starts collapsed for each new search.
                      bindData(false);
                  });
    }

    /**
     * Builds the flat row list. In user-only mode it holds the matched users, unsorted. Otherwise
     * it holds a department header and the pinyin-sorted departments, then a user header only when
     * departments were shown, then the pinyin-sorted users. Returns early only when both lists are
     * null.
     */
    private void bindData(boolean isExpand) {
        if (this.mUserList == null && this.mDepartmentList == null) {
            return;
        }
        List<MultiItemEntity> itemEntityList = new ArrayList<>();
        if (TextUtils.equals(chooseType, "choose_type_user")) {
            if (mUserList != null && !mUserList.isEmpty()) {
                itemEntityList.addAll(mUserList);
            }
        } else {
            if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
                itemEntityList.add(departmentTitleType);
                Collections.sort(this.mDepartmentList, new DepartmentPinyinComparator());


                //先收起
                if (mDepartmentList.size() > 5 && !isExpand) {
                    for (int j = 0; j < 5; j++) {
                        itemEntityList.add(mDepartmentList.get(j));
                    }
                    itemEntityList.add(expandType);
                } else if (mDepartmentList.size() > 5 && isExpand) {
                    itemEntityList.addAll(mDepartmentList);
                    itemEntityList.add(packUpType);
                } else {
                    itemEntityList.addAll(mDepartmentList);
                }

            }
            if (mUserList != null && !mUserList.isEmpty()) {
                if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
                    itemEntityList.add(userTitleType);
                }
                Collections.sort(this.mUserList, new UserPinyinComparator());
                itemEntityList.addAll(mUserList);
            }
        }


        // Posted to the UI thread because the debounced search callback that calls this runs off
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindAdapter(itemEntityList);
            }
        });
    }

    /**
     * The first call creates the adapter and layout manager and wires the expand callbacks. Later
     * calls only swap the data, so the adapter and its listener persist.
     */
    private void bindAdapter(List<MultiItemEntity> itemEntityList) {
        LogUtil.i(TAG, "thread: " + Thread.currentThread().getName());
        if (mAdapter == null) {
            mAdapter = new ContactSingleChooseSearchAdapter(itemEntityList, requestCode, isMustChooseOne);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnExpandClickListener(new ContactSingleChooseSearchAdapter.OnExpandClickListener() {
                @Override
                public void expand() {
                    bindData(true);
                }

                @Override
                public void packUp() {
                    bindData(false);
                }
            });
        } else {
            mAdapter.setNewData(itemEntityList);
        }
    }

    @OnClick(R.id.txt_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Closes this screen only when a confirmed choice carries this screen's request code; events
     * for other screens are ignored.
     */
    @Subscribe
    public void chooseFinish(ContactSureChooseEvent event) {
        if (event.requestCode == requestCode) {
            finish();
        }
    }

}
