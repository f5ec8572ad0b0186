/*
 * Shows a list of users passed in the intent, sorted by pinyin, with letter headers and a side
 * index bar, and lets the user open a search over the same users. The list arrives under
 * EXTRA_DATA together with a requestCode. That code goes to the adapter and the search screen, and
 * is compared with ContactSureChooseEvent to close this screen when a choice for the same request
 * is confirmed. onDestroy clears the last selected id kept by ContactChooseSingleManager.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通过用户列表单选
 */
public class ContactSingleChooseFromSomeUserActivity extends BaseActivity {

  /**
   * Intent key for the Serializable List of DBUser this screen lists.
   */
  public static final String EXTRA_DATA = "extra_data";

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.indexBar)
  IndexBar indexBar;

  @BindView(R.id.tvSideBarHint)
  TextView tvSideBarHint;

  private ContactAdapter mAdapter;

  private List<DBUser> mUserList;

  private boolean isMustChooseOne = true;

  /** 用于区分不同页面的请求回调 */
  private int requestCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_single_choose_from_some_user);

    ButterKnife.bind(this);

    tvTitle.setText(R.string.person_choose);
    tvTitle.setVisibility(View.VISIBLE);

    // A missing extra leaves mUserList null, which the check below turns into a toast and an early
    // finish.
    mUserList = (List<DBUser>) getIntent().getSerializableExtra(EXTRA_DATA);
    // Defaults to -1, so callers that pass no code only match events that also carry -1.
    requestCode = getIntent().getIntExtra("requestCode", -1);

    // Defaults to true when the intent has no such extra.
    isMustChooseOne = getIntent().getBooleanExtra("isMustChooseOne", true);

    // The return after finish is needed because finish only schedules the close, and bindAdapter
    // must not run on a null or empty list.
    if (mUserList == null || mUserList.isEmpty()) {
      ToastUtil.toast("没有可选择的人");
      finish();
      return;
    }

    // Sorts in place before binding, and the adapter, header decoration and index bar all receive
    // this same list object, so all three see the sorted order.
    Collections.sort(mUserList, new UserPinyinComparator());

    bindAdapter();
  }

  private void bindAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    mAdapter = new ContactAdapter(this, mUserList, "type_choose", requestCode);

    SuspensionDecoration mDecoration = new SuspensionDecoration(this, mUserList);
    // Header height of 32dp and font size of 14dp are converted to pixels before they are handed
    // to the decoration.
    mDecoration.setmTitleHeight(DensityUtil.dp2px(32))
      .setTitleFontSize(DensityUtil.dp2px(14))
      .setColorTitleBg(Color.parseColor("#FFF5F5F5"))
      .setColorTitleFont(AppUtil.getColor(R.color.color_666666));

    recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
    recyclerView.addItemDecoration(mDecoration);

    // Given the same layout manager and list as the recycler view, so the index bar and the list
    // refer to the same rows; the pressed letter is shown in tvSideBarHint.
    indexBar.setmPressedShowTextView(tvSideBarHint)
      .setNeedRealIndex(false)
      .setmLayoutManager(layoutManager)
      .setmSourceDatas(mUserList);

    recyclerView.setAdapter(mAdapter);

    // Forces a redraw now that the index bar has its source data.
    indexBar.invalidate();
  }

  @OnClick(R.id.img_title_left)
  void onBack() {
    finish();
  }

  /**
   * Delivered through EventBus; the requestCode check keeps a confirmation from another chooser
   * from closing this one.
   */
  @Subscribe
  public void chooseFinish(ContactSureChooseEvent event) {
    if (event.requestCode == requestCode) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Resets the singleton's remembered selection so the next chooser does not start with this
    // one's pick.
    ContactChooseSingleManager.getInstance().setLastSelectId(null);
  }

  @OnClick(R.id.img_title_right)
  void onSearch() {
    // Passes a new list holding the same users, so the search screen cannot reorder or change the
    // list bound here.
    ContactSingleChooseSearchFromSomeUserActivity.start(this, "choose_type_user", new ArrayList<>(mUserList), requestCode);
  }

}
