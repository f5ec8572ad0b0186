package com.mirevik.oa.v2.clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.ClueFollowUpListActivity;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.clue.event.ClueRushEvent;
import com.mirevik.oa.v2.activityui.clue.model.ClueDetailWrapper;
import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone;
import com.mirevik.oa.v2.activityui.followup.ClueFollowRemindListActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 线索详情。extras："extra_id" 线索 id，"is_team" 为 true 时只读（团队线索）。
 * 可拨打线索电话、查看跟进动态与跟进提醒，并编辑、转移、转为客户、删除。
 */
public class ClueDetailActivity extends BaseActivity implements View.OnClickListener {

    private String clueId;
    private boolean isTeam;
    /**
     * Null until the first successful load. Actions that need it check it first.
     */
    private ClueDetailWrapper.ClueDetail detail;
    /**
     * The code of the current responsor pick. Answers carrying any other code are ignored.
     */
    private int pickResponsorCode;

    private LoadingLayout mLoadingLayout;
    private TextView tvMore;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvStatus;
    private TextView tvSource;
    private TextView tvTags;
    private TextView tvResponsor;
    private TextView tvCellphone;
    private TextView tvTel;
    private TextView tvLastAct;
    private TextView tvCreatedAt;
    private TextView tvLastFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_detail);
        clueId = getIntent().getStringExtra("extra_id");
        isTeam = getIntent().getBooleanExtra("is_team", false);

        View back = findViewById(R.id.layout_back);
        back.setOnClickListener(this);
        back.setOnTouchListener(Global.GetTouch());
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText("线索详情");
        tvMore = (TextView) findViewById(R.id.tv_edit);
        tvMore.setText("更多");
        tvMore.setOnClickListener(this);
        // Hidden until data arrives, and it stays hidden for team clues (see bindData).
        tvMore.setVisibility(View.GONE);

        mLoadingLayout = (LoadingLayout) findViewById(R.id.clue_detail_loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // After an error, retry fetches the detail again.
                getData();
            }
        });
        tvName = (TextView) findViewById(R.id.clue_detail_name);
        tvCompany = (TextView) findViewById(R.id.clue_detail_company);
        tvStatus = (TextView) findViewById(R.id.clue_detail_status);
        tvSource = (TextView) findViewById(R.id.clue_detail_source);
        tvTags = (TextView) findViewById(R.id.clue_detail_tags);
        tvResponsor = (TextView) findViewById(R.id.clue_detail_responsor);
        tvCellphone = (TextView) findViewById(R.id.clue_detail_cellphone);
        tvTel = (TextView) findViewById(R.id.clue_detail_tel);
        tvLastAct = (TextView) findViewById(R.id.clue_detail_last_act);
        tvCreatedAt = (TextView) findViewById(R.id.clue_detail_created);
        tvLastFollow = (TextView) findViewById(R.id.clue_detail_last_follow);
        findViewById(R.id.clue_detail_call).setOnClickListener(this);
        findViewById(R.id.clue_detail_follow).setOnClickListener(this);
        findViewById(R.id.clue_detail_remind).setOnClickListener(this);

        // Without an id there is nothing to load, so the screen closes and no request is made.
        if (TextUtils.isEmpty(clueId)) {
            Toast("参数不全");
            finish();
            return;
        }
        getData();
    }

    private void getData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // bindToLifecycle ends the subscription with the screen, so late replies do not reach its
        // views.
        ClueService.getClueDetail(clueId).compose(this.<ClueDetailWrapper>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ClueDetailWrapper>(mLoadingLayout) {
                    @Override
                    public void onNext(ClueDetailWrapper wrapper) {
                        // errcode 0 is not enough. Missing data or sales is shown as an error too.
                        if (wrapper.errcode != 0 || wrapper.data == null || wrapper.data.sales == null) {
                            // E.g. errcode 1 with an empty errmsg shows "线索不存在或已被删除".
                            mLoadingLayout.setErrorText(TextUtils.isEmpty(wrapper.errmsg) ? "线索不存在或已被删除" : wrapper.errmsg);
                            mLoadingLayout.setStatus(LoadingLayout.Error);
                            return;
                        }
                        // Replaced only on full success, so a failed reload keeps the previous
                        // detail.
                        detail = wrapper.data;
                        bindData();
                        mLoadingLayout.setStatus(LoadingLayout.Success);
                    }
                });
    }

    private void bindData() {
        ClueSales sales = detail.sales;
        tvName.setText(sales.name);
        tvCompany.setText(orDash(sales.companyName));
        tvStatus.setText(orDash(sales.statusName));
        tvSource.setText(orDash(sales.source));
        tvTags.setText(orDash(sales.tagsString));
        tvResponsor.setText(orDash(sales.responsorName));
        tvCellphone.setText(orDash(sales.cellphone));
        tvTel.setText(orDash(sales.tel));
        // A time of 0 shows "--" instead of being formatted.
        tvLastAct.setText(sales.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(sales.lastActAt));
        tvCreatedAt.setText(sales.createdAt == 0 ? "--" : DateTool.getDateTimeFriendly(sales.createdAt));
        tvLastFollow.setText(detail.activity == null ? "--" : orDash(detail.activity.getContent()));
        // Shown only after a successful load, and never for team clues, which are read-only.
        tvMore.setVisibility(isTeam ? View.GONE : View.VISIBLE);
    }

    private static String orDash(String s) {
        // Both null and "" show "--".
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Ignored before the detail arrives, because every action reads it.
                if (detail != null) {
                    showActions();
                }
                break;
            case R.id.clue_detail_call:
                call();
                break;
            case R.id.clue_detail_follow:
                // The follow list needs names from detail. ClickUtil drops a fast second tap.
                if (detail == null || ClickUtil.isFastDoubleClick()) return;
                Intent follow = new Intent(this, ClueFollowUpListActivity.class);
                follow.putExtra("extra_id", clueId);
                follow.putExtra("extra_name", detail.sales.companyName);
                follow.putExtra("result_name", detail.sales.name);
                // Team clues can show the follow-ups but cannot add to them.
                follow.putExtra("extra_add", !isTeam);
                startActivity(follow);
                break;
            case R.id.clue_detail_remind:
                // Needs only the id, so it works before the detail has loaded.
                if (ClickUtil.isFastDoubleClick()) return;
                Intent remind = new Intent(this, ClueFollowRemindListActivity.class);
                remind.putExtra("clueId", clueId);
                startActivity(remind);
                break;
        }
    }

    private void call() {
        if (detail == null) {
            return;
        }
        ClueSales sales = detail.sales;
        ArrayList<ContactPhone> phones = new ArrayList<>();
        // Cellphone first, then landline. Empty numbers are left out.
        if (!TextUtils.isEmpty(sales.cellphone))
            phones.add(new ContactPhone(sales.id, sales.name, sales.cellphone));
        if (!TextUtils.isEmpty(sales.tel))
            phones.add(new ContactPhone(sales.id, sales.name, sales.tel));
        // With neither number set, the user is told instead of getting an empty dialog.
        if (phones.isEmpty()) {
            Toast("没有可联系号码");
            return;
        }
        ContactPhoneListDialog dialog = new ContactPhoneListDialog();
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the list can travel in the fragment arguments.
        bundle.putSerializable("phoneData", phones);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ContactList");
    }

    private void showActions() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(ClueDetailActivity.this, ClueAddOrEditActivity.class);
                // The whole loaded detail goes in the extra.
                intent.putExtra(ClueAddOrEditActivity.KEY_CLUE, detail);
                intent.putExtra(ClueAddOrEditActivity.KEY_ACTION_TYPE, ClueAddOrEditActivity.CLUE_EDIT);
                startActivity(intent);
            }
        });
        dialog.addSheetItem("转移给他人", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // A fresh code for each pick, so onResponsorPicked ignores answers to earlier or
                // other pickers.
                pickResponsorCode = ContactPickManager.getRequestCode();
                ContactPickManager.startSingleChoose(ContactPickManager.SINGLE_TYPE_USER, ClueDetailActivity.this, pickResponsorCode, null);
            }
        });
        dialog.addSheetItem("转为客户", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                confirm("线索转为客户后将不再出现在线索列表中，是否继续？", new Runnable() {
                    @Override
                    public void run() {
                        toCustomer();
                    }
                });
            }
        });
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                confirm("你确定要删除这条线索？", new Runnable() {
                    @Override
                    public void run() {
                        delete();
                    }
                });
            }
        });
        dialog.show();
    }

    private void confirm(String message, final Runnable action) {
        // The first listener only cancels. The second dismisses the dialog first and then runs the
        // action, so the dialog is gone before any loading shows.
        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                action.run();
            }
        }, "提示", message);
    }

    private void delete() {
        showCommitLoading();
        // hud is handed over so the loading shown by showCommitLoading is tied to this request.
        ClueService.deleteClue(clueId).compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "删除成功") {
                    @Override
                    public void onNext(Object o) {
                        // The delete is posted to other screens before this one closes.
                        postAndClose(ClueRushEvent.EVENT_CODE_DELETE_CLUE);
                    }
                });
    }

    private void toCustomer() {
        showCommitLoading();
        ClueService.toCustomer(clueId).compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "已转为客户") {
                    @Override
                    public void onNext(Object o) {
                        postAndClose(ClueRushEvent.EVENT_CODE_CLUE_TO_CUSTOMER);
                    }
                });
    }

    private void postAndClose(int eventCode) {
        // Reads detail.sales. Both callers are reached only through showActions, which runs only
        // once detail is set.
        ClueRushEvent event = new ClueRushEvent(detail.sales);
        event.eventCode = eventCode;
        event.session = clueId;
        AppBus.getInstance().post(event);
        // Finishes one second later rather than at once, so the result can still be seen.
        mLoadingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * No threadMode is given, so this is delivered on the posting thread.
     */
    @Subscribe
    public void onResponsorPicked(ContactSureChooseEvent<DBUser> event) {
        // Only the answer to this screen's own pick, carrying a DBUser, starts a transfer.
        if (event.requestCode != pickResponsorCode || !(event.data instanceof DBUser)) {
            return;
        }
        DBUser user = event.data;
        HashMap<String, Object> params = new HashMap<>();
        // Only the responsor fields are sent. The reply is the whole updated ClueSales.
        params.put("responsorId", user.id);
        params.put("responsorName", user.name);
        showCommitLoading();
        ClueService.editClue(clueId, params).compose(this.<ClueSales>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ClueSales>(hud, "转移成功") {
                    @Override
                    public void onNext(ClueSales sales) {
                        // The reply replaces sales, so the new responsor shows without a reload.
                        detail.sales = sales;
                        bindData();
                        ClueRushEvent rush = new ClueRushEvent(sales);
                        rush.eventCode = ClueRushEvent.EVENT_CODE_TRANSFER_CLUE;
                        rush.session = clueId;
                        // Posted as TRANSFER, a code onClueRushEvent ignores, so this screen does
                        // not reload what it just bound.
                        AppBus.getInstance().post(rush);
                    }
                });
    }

    /**
     * 编辑或跟进后线索有变化，重新取详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClueRushEvent(ClueRushEvent event) {
        // Events for other clues, and the delete, transfer and to-customer codes, are ignored.
        if (TextUtils.equals(event.session, clueId)
                && (event.eventCode == ClueRushEvent.EVENT_CODE_EDIT_CLUE || event.eventCode == ClueRushEvent.EVENT_CODE_FLOW_RECORDS)) {
            getData();
        }
    }
}
