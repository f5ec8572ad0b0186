/*
 * Searches users and departments by name as the user types and lists the matches; the selections
 * go into the shared ContactMultiChooseManager. Text changes are debounced by 500 ms and looked up
 * off the main thread through the DAOs, and the lookup can be limited to the current user's
 * departments. bindData then builds a flat item list of section titles, rows and expand or pack-up
 * markers, and hands it to bindAdapter on the UI thread. Check changes post a ContactChoosedEvent
 * that refreshes the bottom summary. Confirming posts the pick for requestCode, and the page
 * closes when the matching ContactSureChooseEvent returns.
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
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.dao.DepartmentDao;
import com.mirevik.oa.v2.db.dao.UserDao;
import com.mirevik.oa.v2.db.sort.DepartmentPinyinComparator;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多选联系人搜索页面
 */
public class ContactMultiChooseSearchActivity extends BaseActivity {

    /**
     * Both lists start empty and each query replaces them whole; bindData reads whichever lists
     * the last query set.
     */
    List<DBUser> mUserList = new ArrayList<>();
    List<DBDepartment> mDepartmentList = new ArrayList<>();
    EditText mEdtSearch;
    TextView mTxtCancel;
    RecyclerView mRecyclerView;
    LinearLayout mLlMultiChoose;
    LinearLayout mLlSearchAll;
    TextView mTvChoose;
    TextView mBtnSure;
    TextView mTvResult;
    ImageView mImgClear;

    /**
     * Created lazily on the first non-empty query, inside the debounced callback.
     */
    private DepartmentDao mDepartmentDao;
    private UserDao mUserDao;
    private ContactMultiChooseSearchAdapter mAdapter;
    private int requestCode;
    /**
     * "choose_type_user" limits both the results and the count to users; any other value also
     * lists departments.
     */
    String chooseType;
    private boolean isMyDepartment;
    // 权限：1指全部，2指我负责的部门
    private int permission;
    /**
     * Marker items placed in the list to draw the department title, the user title, the expand row
     * and the pack-up row; the same instances are reused on every rebuild.
     */
    private SearchTypeModel departmentTitleType = new SearchTypeModel(Const.title_depart.type);
    private SearchTypeModel userTitleType = new SearchTypeModel(Const.title_user.type);
    private SearchTypeModel expandType = new SearchTypeModel(Const.expend.type);
    private SearchTypeModel packUpType = new SearchTypeModel(Const.pack_up.type);

    /**
     * start puts no "permission" extra, so pages opened through it read the default of 1 and
     * search without the department limit.
     */
    public static void start(Activity activity, String chooseType, boolean isMyDepartment, int requestCode) {
        Intent intent = new Intent(activity, ContactMultiChooseSearchActivity.class);
        intent.putExtra("extra_choose_type", chooseType);
        intent.putExtra("extra_is_my_department", isMyDepartment);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_multi_choose_search);
        ButterKnife.bind(this);
        requestCode = getIntent().getIntExtra("requestCode", -1);
        chooseType = getIntent().getStringExtra("extra_choose_type");
        permission = getIntent().getIntExtra("permission", 1);
        isMyDepartment = getIntent().getBooleanExtra("extra_is_my_department", false);

        configView();
    }


    private void configView() {
        setBottomView();
        // debounce waits until 500 ms pass with no new text and by default delivers on RxJava's
        // computation scheduler. The DAO queries below therefore run off the main thread, and
        // every view update is posted with runOnUiThread.
        RxTextView.textChanges(mEdtSearch).debounce(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                final String name = charSequence.toString();
                // An empty query returns before any lookup, so the list and the count keep their
                // previous contents.
                if (TextUtils.isEmpty(name))
                    return;
                if (mUserDao == null) {
                    mUserDao = new UserDao(mContext);
                    mDepartmentDao = new DepartmentDao(mContext);
                }
                //如果负责权限限制所负责的部门
                if (permission == 2) {
                    // Collects the current user's department names into an array, for example two
                    // departments give a two-element array, and passes it to both lookups so that
                    // matches stay within those departments.
                    List<DBDepartment> dbDepartmentList = OrganizationManager.shareManager().getCurrentUserDepts();
                    String[] depArry = new String[dbDepartmentList.size()];
                    for (int i = 0; i < dbDepartmentList.size(); i++) {
                        depArry[i] = dbDepartmentList.get(i).name;
                    }
                    mUserList = mUserDao.findLikeNameFromMyDepartment(name, depArry);
                    mDepartmentList = mDepartmentDao.findLikeNameFromMyDepartment(name, depArry);
                } else {
                    // Users match on name or short department name; departments match on name
                    // only.
                    mUserList = mUserDao.findLikeNameOrShortDeptName(name);
                    mDepartmentList = mDepartmentDao.findLikeName(name);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count follows chooseType: for choose_type_user it counts users only,
                        // otherwise departments plus users. For example, 2 departments and 4 users
                        // show 6.
                        mTvResult.setText(String.format("共%d条与“%s”相关的结果",
                                TextUtils.equals(chooseType, "choose_type_user") ? mUserList.size() : mDepartmentList.size() + mUserList.size(),
                                name));
                    }
                });

                bindData(false);
            }
        });
    }

    /**
     * Rebuilds the whole item list from the current results each time, and isExpand only decides
     * how many departments appear. It is called from the background callback and from the expand
     * and pack-up taps, and it always passes the list to the adapter through runOnUiThread.
     */
    private void bindData(boolean isExpand) {
        if (mUserList != null || mDepartmentList != null) {
            final List<MultiItemEntity> itemEntityList = new ArrayList<>();
            //如果只是用户
            if (TextUtils.equals(chooseType, "choose_type_user")) {
                if (mUserList != null && !mUserList.isEmpty()) {
                    itemEntityList.addAll(mUserList);
                }
            } else {
                if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
                    itemEntityList.add(departmentTitleType);
                    Collections.sort(mDepartmentList, new DepartmentPinyinComparator());
                    // More than five departments get folded. With 7 matches and isExpand false,
                    // the list gets the title, the first 5 after sorting and an expand row; with
                    // isExpand true it gets all 7 and a pack-up row. With 5 or fewer it gets all
                    // of them and no toggle row.
                    if (mDepartmentList.size() > 5 && !isExpand) {
                        for (int i = 0; i < 5; i++) {
                            itemEntityList.add(mDepartmentList.get(i));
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
                    // The user title is added only when a department section comes before it, so a
                    // result with users only has no header.
                    if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
                        itemEntityList.add(userTitleType);
                    }
                    Collections.sort(mUserList, new UserPinyinComparator());
                    itemEntityList.addAll(mUserList);
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ContactMultiChooseSearchActivity.this.bindAdapter(itemEntityList);
                }
            });
        }

    }

    /**
     * The first call creates the adapter, attaches it and sets its listeners once. Later calls
     * only swap in the new item list, so the listeners keep working across queries.
     */
    private void bindAdapter(List<MultiItemEntity> itemEntityList) {
        LogUtil.i(TAG, "thread: " + Thread.currentThread().getName());
        if (mAdapter == null) {
            mAdapter = new ContactMultiChooseSearchAdapter(itemEntityList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
            // Expand and pack-up rebuild from the last query's lists and do not query again.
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
            // A check change only posts an event; onChoosed then refreshes the bottom summary from
            // the shared manager.
            mAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChange(boolean isChecked) {
                    AppBus.getInstance().post(new ContactChoosedEvent());
                }
            });
        } else {
            mAdapter.setNewData(itemEntityList);
        }
    }


    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent event) {
        setBottomView();
    }

    /**
     * Shows the shared manager's summary, so selections made on other picker pages appear here
     * too; the disabled color marks an empty selection.
     */
    private void setBottomView() {
        mTvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        int color = ContactMultiChooseManager.getInstance().isEmptyChoose() ?
                AppUtil.getColor(R.color.contact_btn_enable_false) : AppUtil.getColor(R.color.title_bg1);
        mTvChoose.setTextColor(color);
    }


    /**
     * Finishes only for this page's requestCode; confirmations from other pick flows are ignored.
     */
    @Subscribe
    public void onSureChoose(ContactSureChooseEvent event) {
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    /**
     * Posts the pick and leaves the closing to onSureChoose.
     */
    void sure() {
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }

    /**
     * Opens the result page only when a user or a department is already chosen.
     */
    void click() {
        if (!ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty() ||
                !ContactMultiChooseManager.getInstance().getChoosedDbDepartment().isEmpty()) {
            Intent intent = new Intent(this, ContactMutilChooseResultActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
