/*
 * Searches users and departments by name while the user types and lists the matches as choosable
 * rows, with departments cut to five plus an expand row. Text changes are debounced by 500 ms and
 * then queried through the DAOs outside the main thread. The results go to mUserList and
 * mDepartmentList. bindData then builds one mixed list of title rows, departments, users and
 * expand or collapse rows, and bindAdapter shows it on the UI thread. The permission extra chooses
 * between searching everything and searching only within the current user's departments. A
 * ContactSureChooseEvent with the same requestCode closes the screen.
 */
package com.mirevik.oa.v2.activityui.contact2;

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
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.dao.DepartmentDao;
import com.mirevik.oa.v2.db.dao.UserDao;
import com.mirevik.oa.v2.db.sort.DepartmentPinyinComparator;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单选搜索子页面
 */
public class ContactSingleChooseSearchActivity extends BaseActivity {

  @BindView(R.id.edt_search)
  EditText mEdtSearch;

  @BindView(R.id.ll_search_all)
  LinearLayout mLlSearchAll;

  @BindView(R.id.img_clear)
  ImageView mImgClear;

  @BindView(R.id.txt_cancel)
  TextView mTxtCancel;

  @BindView(R.id.tv_result)
  TextView mTvResult;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  /**
   * Created on the first non-empty search, not in onCreate.
   */
  private UserDao mUserDao;
  private DepartmentDao mDepartmentDao;

  private ContactSingleChooseSearchAdapter mAdapter;

  /** 选择人还是部门类型 */
  String chooseType;

  /**
   * Latest query results, written on the debounce thread and read again whenever the list is
   * expanded or collapsed.
   */
  List<DBUser> mUserList;
  List<DBDepartment> mDepartmentList;

  /**
   * Fixed marker rows that the adapter renders as section titles and as expand or collapse
   * buttons; the same instances are reused for every rebuild.
   */
  private SearchTypeModel departmentTitleType = new SearchTypeModel(Const.title_depart.type);
  private SearchTypeModel userTitleType = new SearchTypeModel(Const.title_user.type);

  private SearchTypeModel expandType = new SearchTypeModel(Const.expend.type);
  private SearchTypeModel packUpType = new SearchTypeModel(Const.pack_up.type);

  /** 1: 全部范围搜索，其他: 限定在当前用户部门内搜索 */
  private int permission;

  /** 用于不同回调页面区分 */
  private int requestCode;

  private boolean isMustChooseOne;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_search);

    ButterKnife.bind(this);

    configView();

    // With "choose_type_user" only users are listed and counted; any other value also lists
    // departments.
    chooseType = getIntent().getStringExtra("extra_choose_type");
    requestCode = getIntent().getIntExtra("requestCode", -1);
    // Defaults to 1, which means the unrestricted search.
    permission = getIntent().getIntExtra("permission", 1);
    isMustChooseOne = getIntent().getBooleanExtra("isMustChooseOne", true);
  }

  private void configView() {
    // configView runs before the extras are read, which works only because searches fire later,
    // after the debounce and a typed query.
    RxTextView.textChanges(mEdtSearch)
      .debounce(500, TimeUnit.MILLISECONDS)
      .subscribe(charSequence -> {

        final String search = charSequence.toString();

        // Clearing the field returns early, so the previous results and count stay on screen.
        if (TextUtils.isEmpty(search)) {
          return;
        }

        if (mUserDao == null) {
          mUserDao = new UserDao(mContext);
          mDepartmentDao = new DepartmentDao(mContext);
        }

        if (permission == 1) {
          mUserList = mUserDao.findLikeNameOrShortDeptName(search);
          mDepartmentList = mDepartmentDao.findLikeName(search);
        } else {
          List<DBDepartment> currentUserDepts = OrganizationManager.shareManager().getCurrentUserDepts();

          //查询user
          HashSet<DBDepartment> depHashSet = new HashSet<>();
          // The sub-departments of all the user's departments go into a set, so overlapping trees
          // are merged before their names are collected.
          for (DBDepartment departmentItem : currentUserDepts) {
            depHashSet.addAll(departmentItem.flatDepartments());
          }

          List<DBDepartment> depList = new ArrayList<>(depHashSet);
          String[] depArray = new String[depList.size()];

          for (int i = 0; i < depList.size(); i++) {
            depArray[i] = depList.get(i).name;
          }
          // The restricted user query filters by department names, not ids.
          mUserList = mUserDao.findLikeNameFromMyDepartment(search, depArray);

          //合并同部门中名字匹配的用户
          List<DBUser> currentUserSameDeptsUsers2 = OrganizationManager.shareManager().getCurrentUserSameDeptsUsers2();
          HashSet<DBUser> userHashSet = new HashSet<>();
          userHashSet.addAll(mUserList);
          // Same-department users whose name contains the text are added to the set as well; this
          // merge loses the query's order.
          for (DBUser userI : currentUserSameDeptsUsers2) {
            if (userI.name.contains(search)) {
              userHashSet.add(userI);
            }
          }
          mUserList = new ArrayList<>(userHashSet);

          //查询部门
          mDepartmentList = mDepartmentDao.findLikeNameFromMyDepartment(search, depArray);
        }

        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The count depends on the mode: in user mode only users count, otherwise departments
            // plus users, so 3 departments and 4 users show 7.
            mTvResult.setText(String.format("共%d条与\u201c%s\u201d相关的结果", TextUtils.equals(chooseType, "choose_type_user") ? mUserList.size() : (mDepartmentList.size() + mUserList.size()), search));
          }
        });

        // Runs on the debounce thread; bindData posts the adapter update to the UI thread itself.
        bindData(false);
      });
  }

  /**
   * isExpand is true only when called from the expand callback; new searches and pack-up pass
   * false.
   */
  private void bindData(final boolean isExpand) {
    // Both lists are null before the first search, and then nothing is shown.
    if (mUserList != null || mDepartmentList != null) {

      List<MultiItemEntity> itemEntityList = new ArrayList<>();

      // In user mode users are added in their query order, without sorting.
      if (TextUtils.equals(chooseType, "choose_type_user")) {
        if (mUserList != null && !mUserList.isEmpty()) {
          itemEntityList.addAll(mUserList);
        }

      } else {
        if (mDepartmentList != null && !mDepartmentList.isEmpty()) {

          itemEntityList.add(departmentTitleType);

          Collections.sort(mDepartmentList, new DepartmentPinyinComparator());

          // With 7 departments and no expansion the section is a title row, the first 5
          // departments and an expand row, 7 items. Expanded, it becomes the title row, all 7 and
          // a pack-up row, 9 items. With 5 or fewer there is no button row.
          if (mDepartmentList.size() > 5 && !isExpand) {//超过5个时只显示前5个，并显示展开按钮
            for (int i = 0; i < 5; i++) {
              itemEntityList.add(mDepartmentList.get(i));
            }
            itemEntityList.add(expandType);
          } else if (mDepartmentList.size() > 5 && isExpand) {//点击展开
            itemEntityList.addAll(mDepartmentList);
            itemEntityList.add(packUpType);
          } else {
            itemEntityList.addAll(mDepartmentList);
          }
        }

        if (mUserList != null && !mUserList.isEmpty()) {
          // The user title row appears only when a department section comes before it.
          if (mDepartmentList != null && !mDepartmentList.isEmpty()) {
            itemEntityList.add(userTitleType);
          }

          Collections.sort(mUserList, new UserPinyinComparator());
          itemEntityList.addAll(mUserList);
        }
      }

      // The list is built fresh on each call, so only the UI thread touches it after it is handed
      // over.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          bindAdapter(itemEntityList);
        }
      });
    }
  }

  private void bindAdapter(final List<MultiItemEntity> itemEntityList) {
    LogUtil.i(TAG, "thread: " + Thread.currentThread().getName());

    // The first result creates the adapter and layout manager; later results only replace the
    // data.
    if (mAdapter == null) {
      mAdapter = new ContactSingleChooseSearchAdapter(itemEntityList, requestCode, isMustChooseOne);

      mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      mRecyclerView.setAdapter(mAdapter);

      // Expand and pack-up rebuild from the stored lists without running the query again.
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
   * Closes this screen when a choice made for the same requestCode is confirmed.
   */
  @Subscribe
  public void chooseFinish(ContactSureChooseEvent event) {
    if (event.requestCode == requestCode) {
      finish();
    }
  }
}
