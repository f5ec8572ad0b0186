/*
 * Shows a multi-select list of users taken from the static CanVisiblePerson.canVisiblePersons
 * list, sorted by pinyin, with section headers and a side index bar. The selection is kept in the
 * shared ContactMultiChooseManager singleton, not in this activity. Row check changes and the
 * select-all toggle post a ContactChoosedEvent, and onChoosed answers by refreshing the bottom
 * summary and the select-all box. Confirming posts the pick for requestCode, and the page finishes
 * when the matching ContactSureChooseEvent arrives. onDestroy clears both the shared selection and
 * the static source list.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactUserMultiChooseAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;
import com.mirevik.oa.v2.project.model.CanVisiblePerson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactMultiChooseFromSomeUserActivity extends BaseActivity {

    /**
     * These view fields are filled by the companion binding class during ButterKnife.bind, so they
     * are null until onCreate has bound them.
     */
    ViewGroup imgBack;
    TextView tvTitle;
    RecyclerView recyclerView;
    IndexBar indexBar;
    TextView tvSideBarHint;
    TextView tvChoose;
    TextView btnSure;
    LinearLayout llMultiChoose;
    CheckBox checkBox;
    LinearLayout llAllCheck;
    TextView mTvAll;

    /**
     * Read from the "requestCode" extra, -1 when absent; it ties this page to one pick flow so
     * that confirmations for other flows are ignored.
     */
    private int requestCode;
    /**
     * This is the same list object as the static CanVisiblePerson.canVisiblePersons, not a copy,
     * so the in-place sort in onCreate reorders the shared list too.
     */
    private List<DBUser> mUserList;
    private ContactUserMultiChooseAdapter mAdapter;
    public static final String EXTRA_DATA = "extra_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_multi_choose_from_some_user);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.person_choose);
        mTvAll.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        mUserList = CanVisiblePerson.canVisiblePersons;
        requestCode = getIntent().getIntExtra("requestCode", -1);

        // The select-all box is checked only when every user in this list is already chosen, so a
        // full selection made earlier shows as checked on entry.
        checkBox.setChecked(ContactMultiChooseManager.getInstance().isAllUserChecked(mUserList));
        setBottomView();
        // With no users to pick, a toast is shown and the page closes before the adapter,
        // decorations or index bar are set up.
        if(mUserList==null ||mUserList.isEmpty()){
            ToastUtil.toast("没有可选择的人");
            finish();
            return;
        }
        // Sorting before bindAdapter matters because the adapter, the section-header decoration
        // and the index bar all read this same list in its current order, so headers and index
        // jumps only line up with the rows once it is sorted.
        Collections.sort(mUserList, new UserPinyinComparator());
        bindAdapter();
    }

    private void bindAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ContactUserMultiChooseAdapter(this, mUserList);
        // A row toggle only posts an event; the bottom text and the select-all box are refreshed
        // in onChoosed when it receives that event.
        mAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                AppBus.getInstance().post(new ContactChoosedEvent());
            }
        });
        SuspensionDecoration suspensionDecoration = new SuspensionDecoration(this, mUserList);
        suspensionDecoration.setmTitleHeight(DensityUtil.dp2px(32))
                .setTitleFontSize(DensityUtil.dp2px(14))
                .setColorTitleBg(Color.parseColor("#FFF5F5F5"))
                .setColorTitleFont(AppUtil.getColor(R.color.color_666666));
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
        recyclerView.addItemDecoration(suspensionDecoration);
        // The index bar scrolls through this layout manager and shows the pressed letter in
        // tvSideBarHint; the invalidate call at the end makes it redraw with the letters of the
        // list.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mLinearLayoutManager)
                .setmSourceDatas(mUserList);
        recyclerView.setAdapter(mAdapter);
        indexBar.invalidate();
    }

    void onBack() {
        finish();
    }

    /**
     * Runs on the main thread for each ContactChoosedEvent. Only events with isFromPageRsult set
     * redraw the whole list; OnCheck redraws the list itself before it posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent event) {
        setBottomView();
        checkBox.setChecked(ContactMultiChooseManager.getInstance().isAllUserChecked(mUserList));
        if (mAdapter != null && event.isFromPageRsult) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the chosen-result page only when at least one user or department is selected; with an
     * empty selection the tap does nothing.
     */
    void click() {
        if (!ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty() ||
                !ContactMultiChooseManager.getInstance().getChoosedDbDepartment().isEmpty()) {
            Intent intent = new Intent(this, ContactMutilChooseResultActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The summary comes from the shared manager, so it counts selections made on any picker page.
     * The disabled color marks an empty selection.
     */
    private void setBottomView() {
        tvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        int color = ContactMultiChooseManager.getInstance().isEmptyChoose() ?
                AppUtil.getColor(R.color.contact_btn_enable_false) : AppUtil.getColor(R.color.title_bg1);
        tvChoose.setTextColor(color);
    }

    /**
     * Runs on a tap on the select-all row and flips the box by hand. When checked, every user of
     * this list is added to the manager; when unchecked, the chosen users are cleared. The adapter
     * is then redrawn so the row boxes match, and the posted event refreshes the bottom text.
     */
    void OnCheck() {
        checkBox.setChecked(!checkBox.isChecked());
        if (checkBox.isChecked()) {
            ContactMultiChooseManager.getInstance().addDbUsers(mUserList);
        } else {
            ContactMultiChooseManager.getInstance().clearAllchoosedDbUser();
        }
        mAdapter.notifyDataSetChanged();
        AppBus.getInstance().post(new ContactChoosedEvent());
    }

    /**
     * This only posts the pick for requestCode; the page closes in onSureChoose when the matching
     * event comes back.
     */
    void chooseFinish() {
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }

    /**
     * Finishes only for the same requestCode, so picker pages serving another request stay open.
     */
    @Subscribe
    public void onSureChoose(ContactSureChooseEvent event) {
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    /**
     * Clearing here keeps selections from carrying into the next pick. Nulling the static list
     * means the next launch needs it filled again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContactMultiChooseManager.getInstance().clearDatas();
        CanVisiblePerson.canVisiblePersons=null;
    }

    /**
     * Passes a new ArrayList copy, so the search page does not hold the shared static list that
     * onDestroy nulls.
     */
    void onSearch() {
        ContactMultiChooseSearchFromSomeUserActivity.start(this,
                "choose_type_user", (ArrayList<DBUser>) new ArrayList<DBUser>(mUserList), requestCode);
    }

}
