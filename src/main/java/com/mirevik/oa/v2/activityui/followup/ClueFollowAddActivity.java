package com.mirevik.oa.v2.activityui.followup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.library.util.ArrayToStringWithSplitTool;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.clue.event.ClueRushEvent;
import com.mirevik.oa.v2.activityui.clue.model.ClueDetailWrapper;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.activityui.commonview.MapModifyView;
import com.mirevik.oa.v2.activityui.commonview.bean.PositionResultItem;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.model.CreateFollowRemindParamsModel;
import com.mirevik.oa.v2.activityui.followup.model.RuleRemindEndTime;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Location;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.clue.activity.ClueAddOrEditActivity;
import com.mirevik.oa.v2.clue.activity.ClueSelectFlagsActivity;
import com.mirevik.oa.v2.clue.activity.ClueStatusSingleSelectActivity;
import com.mirevik.oa.v2.clue.model.SimpleItemTag;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.kuaidian.event.VisitOrFollowupFinishEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 线索写跟进：内容、线索状态与标签、@同事、位置、下次跟进提醒。
 * extras：ClueListItem.class.getName() 为线索，KEY_SESSION 为完成后回传的会话标识。
 */
public class ClueFollowAddActivity extends BaseActivity {

    public static final String KEY_SESSION = "com.mirevik.ClueFollowAddActivity.KEY_SESSION";
    private static final int REQUEST_STATUS = 0x201;
    private static final int REQUEST_TAGS = 0x202;
    private static final int REQUEST_LOCATION = 0x203;
    private static final int REQUEST_REMIND = 0x204;

    TextView tvTags;
    ImageView imgRightArrowTag;
    LinearLayout llTags;
    TextView tvStatus;
    ImageView imgRightArrowStatus;
    LinearLayout llStatus;
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;
    ImageView mImgNextRemind;
    LinearLayout mLlAddNextRemind;
    TextView mTvNextRemindTime;
    TextView mTvNextEndTime;
    LinearLayout mLlNextRemindInfo;
    LoadingLayout mLlLayout;
    LinearLayout mLlRemind;
    TextView mTvHint;
    View mLine;
    TextView mTvRemindPerson;
    LinearLayout mLlSetRemindPerson;

    private EditText edtContent;
    private TextView tvAtText;
    private TextView tvLocationText;

    private ClueListItem mClue;
    private String clueId;
    private String sessionId;
    private ClueSales clueSales;
    /**
     * Generated once per screen, so every submit from this screen, including one after an error,
     * sends the same value.
     */
    private final String uuid = StringUtil.getUUID();

    private String statusId;
    private String statusName;
    private boolean statusChanged;
    private ArrayList<SimpleItemTag> tags;
    private boolean tagsChanged;
    private Location location;
    private final ArrayList<String> atUserIds = new ArrayList<>();
    private ContactChoosedModel atChoosed = new ContactChoosedModel();
    private int pickAtCode;
    private int pickRemindPersonCode;

    private User reminder;
    private long remindTime;
    /**
     * 截止时间在提醒时间之后的秒数
     */
    private long endTimeAfterRemind;
    private boolean isRequireNextFollowRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_follow_add);
        ButterKnife.bind(this);
        edtContent = (EditText) findViewById(R.id.edt);
        tvAtText = (TextView) findViewById(R.id.tv_at_text);
        tvLocationText = (TextView) findViewById(R.id.tv_location_text);

        Intent intent = getIntent();
        mClue = (ClueListItem) intent.getSerializableExtra(ClueListItem.class.getName());
        sessionId = intent.getStringExtra(KEY_SESSION);
        // The id comes from the ClueListItem if one was passed, otherwise from "extra_id". If both
        // are missing, loadClue shows a toast and closes the screen.
        clueId = mClue != null ? mClue.id : intent.getStringExtra("extra_id");

        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("写跟进");
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setText("提交");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        llStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) return;
                Intent status = new Intent(ClueFollowAddActivity.this, ClueStatusSingleSelectActivity.class);
                status.putExtra("currentRoleId", statusId);
                startActivityForResult(status, REQUEST_STATUS);
            }
        });
        llTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) return;
                ArrayList<String> ids = new ArrayList<>();
                if (tags != null) {
                    for (SimpleItemTag tag : tags) {
                        ids.add(tag.getItemId());
                    }
                }
                Intent flags = new Intent(ClueFollowAddActivity.this, ClueSelectFlagsActivity.class);
                flags.putExtra(ClueAddOrEditActivity.KEY_IS_ADD_FLAG, false);
                flags.putExtra(ClueAddOrEditActivity.KEY_FLAG, (Serializable) ids);
                startActivityForResult(flags, REQUEST_TAGS);
            }
        });
        mLlNextRemindInfo.setVisibility(View.GONE);
        mLlSetRemindPerson.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);

        mLlLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadClue();
            }
        });
        // Runs alongside loadClue. Until the rule arrives, isRequireNextFollowRemind stays false,
        // so commit does not demand a reminder.
        getFollowRemindRule();
        loadClue();
        setSwipeBackEnable(false);
    }

    /**
     * 取线索详情，显示当前状态与标签
     */
    private void loadClue() {
        if (TextUtils.isEmpty(clueId)) {
            Toast("参数不全");
            finish();
            return;
        }
        mLlLayout.setStatus(LoadingLayout.Loading);
        ClueService.getClueDetail(clueId).compose(this.<ClueDetailWrapper>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ClueDetailWrapper>(mLlLayout) {
                    @Override
                    public void onNext(ClueDetailWrapper wrapper) {
                        // A nonzero errcode or missing data or sales shows an error state with the
                        // server message if there is one. Reload calls loadClue again.
                        if (wrapper.errcode != 0 || wrapper.data == null || wrapper.data.sales == null) {
                            mLlLayout.setErrorText(TextUtils.isEmpty(wrapper.errmsg) ? "获取线索失败" : wrapper.errmsg);
                            mLlLayout.setStatus(LoadingLayout.Error);
                            return;
                        }
                        clueSales = wrapper.data.sales;
                        // The status is seeded from the clue, so the status picker opens on the
                        // current value and later changes can be compared with it.
                        statusId = clueSales.status;
                        statusName = clueSales.statusName;
                        tags = clueSales.tags;
                        tvStatus.setText(statusName);
                        showTags();
                        mLlLayout.setStatus(LoadingLayout.Success);
                    }
                });
    }

    private void getFollowRemindRule() {
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.FollowRemindOption, new OnCacheDataListener<RuleRemindEndTime>() {
            @Override
            public void onData(boolean isCache, RuleRemindEndTime rule, Long tag, Throwable error) {
                // With no rule, the reminder row and the required flag keep their defaults.
                if (rule == null) {
                    return;
                }
                mLlRemind.setVisibility(rule.isEnabled() ? View.VISIBLE : View.GONE);
                // A reminder can be required only when the rule is enabled.
                isRequireNextFollowRemind = rule.isEnabled() && rule.isRequired();
                mTvHint.setText(isRequireNextFollowRemind ? "添加下次跟进提醒（必填）" : "添加下次跟进提醒");
                // The L literals keep the sum in long arithmetic. For example, 2 hours 30 minutes
                // gives 2*3600 + 30*60 = 9000 seconds.
                endTimeAfterRemind = rule.getHours() * 60L * 60L + rule.getMinutes() * 60L;
            }
        });
    }

    /**
     * 同组相邻的标签用 "/" 连接，不同组用 "、"
     */
    private void showTags() {
        StringBuilder sb = new StringBuilder();
        if (tags != null && tags.size() > 0) {
            sb.append(tags.get(0).getItemName());
            for (int i = 1; i < tags.size(); i++) {
                // Only neighbours are compared. Tags A1 and A2 of group g1 followed by B1 of g2
                // show "A1/A2、B1". A g1 tag placed after B1 would be joined with "、".
                sb.append(TextUtils.equals(tags.get(i - 1).gettId(), tags.get(i).gettId()) ? "/" : "、");
                sb.append(tags.get(i).getItemName());
            }
        }
        tvTags.setText(sb.toString());
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_add_next_remind:
                FollowUpRemindAddActivity.builder().setBuzzType(2).setBuzzId(clueId).setReminder(reminder).setRemindTime(remindTime)
                        .setAddType(FollowUpRemindAddActivity.REMIND_FOLLOW_ADD).startForResult(this, REQUEST_REMIND);
                break;
            case R.id.ll_set_remind_person:
                pickRemindPersonCode = ContactPickManager.getRequestCode();
                // Preselects the current reminder, if any.
                ContactPickManager.startSingleChoose(ContactPickManager.SINGLE_TYPE_USER, this, pickRemindPersonCode, reminder == null ? null : reminder.id);
                break;
        }
    }

    /**
     * @同事
     */
    public void pickerPeople() {
        pickAtCode = ContactPickManager.getRequestCode();
        ContactPickManager.startMultiChooseUsers(3, this, pickAtCode, atChoosed == null ? null : atChoosed.getUsers());
    }

    /**
     * 选择位置
     */
    public void pickerLocation() {
        if (ClickUtil.isFastDoubleClick()) return;
        Intent intent = new Intent(this, MapModifyView.class);
        // A location is handed on only when it has exactly two coordinates. As built below, index
        // 0 is latitude and index 1 is longitude.
        if (location != null && location.loc != null && location.loc.size() == 2) {
            intent.putExtra("loc", new double[]{location.loc.get(0), location.loc.get(1)});
            intent.putExtra("address", location.addr);
        }
        intent.putExtra("page", 76);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        // Both the request code and the data type must match; other picks are ignored.
        if (event.requestCode != pickAtCode || !(event.data instanceof ContactChoosedModel)) {
            return;
        }
        atChoosed = event.data;
        atUserIds.clear();
        List<DBUser> users = atChoosed.getUsers();
        if (users != null) {
            for (DBUser user : users) {
                atUserIds.add(user.id);
            }
        }
        // With no users, atUserIds is left empty and the label is cleared.
        tvAtText.setText(users == null ? "" : ArrayToStringWithSplitTool.format(users));
    }

    @Subscribe
    public void onRemindPersonPicked(ContactSureChooseEvent<DBUser> event) {
        if (event.requestCode != pickRemindPersonCode || !(event.data instanceof DBUser)) {
            return;
        }
        DBUser dbUser = event.data;
        User user = new User();
        user.id = dbUser.id;
        user.name = dbUser.name;
        reminder = user;
        mTvRemindPerson.setText("提醒对象：" + reminder.name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty result keeps the previous choices.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_STATUS:
                ClueFilterModel.FilterItem item = (ClueFilterModel.FilterItem) data.getSerializableExtra("data");
                if (item != null) {
                    // The choice is compared with the loaded status, so picking the original
                    // status again clears the flag. If the clue never loaded, any pick counts as a
                    // change.
                    statusChanged = !TextUtils.equals(clueSales != null ? clueSales.status : null, item.id);
                    statusId = item.id;
                    statusName = item.name;
                    tvStatus.setText(statusName);
                }
                break;
            case REQUEST_TAGS:
                tags = new ArrayList<>((List<SimpleItemTag>) data.getSerializableExtra("clueFlags"));
                // Any confirmed tag pick marks the tags as changed, even when it is the same set.
                tagsChanged = true;
                showTags();
                break;
            case REQUEST_LOCATION:
                PositionResultItem position = (PositionResultItem) data.getSerializableExtra("data");
                if (position != null) {
                    List<Double> loc = new ArrayList<>();
                    loc.add(position.laPosition);
                    loc.add(position.loPosition);
                    location = new Location(loc, position.address);
                    tvLocationText.setText(position.address);
                }
                break;
            case REQUEST_REMIND:
                User user = (User) data.getSerializableExtra("remindUser");
                if (user != null) {
                    reminder = user;
                    // 0 means no reminder time was chosen, and commit checks for that value.
                    remindTime = data.getLongExtra("remindTime", 0);
                    mTvHint.setVisibility(View.GONE);
                    mImgNextRemind.setVisibility(View.GONE);
                    mLlNextRemindInfo.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mLlSetRemindPerson.setVisibility(View.VISIBLE);
                    mTvNextRemindTime.setText("下次跟进提醒时间：" + DateTool.getDateTimeFriendly(remindTime));
                    // The end time is the reminder time plus the rule's offset in seconds. With a
                    // 9000-second rule it shows remindTime + 9000.
                    mTvNextEndTime.setText("下次跟进截止时间：" + DateTool.getDateTimeFriendly(remindTime + endTimeAfterRemind));
                    mTvRemindPerson.setText("提醒对象：" + reminder.name);
                }
                break;
        }
    }

    private void commit() {
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast("请输入跟进内容");
            return;
        }
        // When the rule requires a reminder, submitting is blocked until a reminder time is set.
        if (isRequireNextFollowRemind && remindTime == 0) {
            Toast("请添加下次跟进提醒");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("sealsleadId", clueId);
        if (mClue != null) {
            map.put("salesleadName", mClue.name);
            map.put("salesleadCompanyName", mClue.companyName);
        }
        map.put("visitType", 2);
        map.put("content", content);
        map.put("uuid", uuid);
        if (location != null) {
            map.put("location", location);
        }
        map.put("atUserIds", atUserIds);
        // A reminder person can be chosen without a time, so both must be present before reminder
        // parameters are sent.
        if (reminder != null && remindTime != 0) {
            map.put("followRemindParams", new CreateFollowRemindParamsModel(clueId, 2, reminder.id, reminder.name, remindTime));
        }
        // Disabled to stop double submits. It is re-enabled only on error; on success the screen
        // finishes.
        mTvEdit.setEnabled(false);
        showCommitLoading();
        FollowUpService.addFollowUp(map).compose(this.<CustomerFollowUpmodel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<CustomerFollowUpmodel>(hud, true) {
                    @Override
                    public void onNext(CustomerFollowUpmodel model) {
                        // The follow-up is already saved when the clue is edited. If the edit
                        // fails, the button comes back, and a new submit posts the follow-up again
                        // with the same uuid.
                        if (statusChanged || tagsChanged) {
                            updateClue(model);
                        } else {
                            // clueSales is null if the clue detail never loaded, and then no
                            // ClueRushEvent is posted.
                            onCommitted(model, clueSales);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvEdit.setEnabled(true);
                    }
                });
    }

    /**
     * 跟进时改了线索状态或标签，同步到线索
     */
    private void updateClue(final CustomerFollowUpmodel model) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the parts that changed are sent.
        if (statusChanged) {
            params.put("status", statusId);
            params.put("statusName", statusName);
        }
        if (tagsChanged) {
            params.put("tags", tags);
        }
        ClueService.editClue(clueId, params).compose(this.<ClueSales>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ClueSales>(hud, true) {
                    @Override
                    public void onNext(ClueSales sales) {
                        onCommitted(model, sales);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvEdit.setEnabled(true);
                    }
                });
    }

    private void onCommitted(CustomerFollowUpmodel model, ClueSales sales) {
        hud.dismissWithSuccess("提交成功");
        if (sales != null) {
            // Set locally in seconds to the current time, so listeners can show the new activity
            // time without refetching.
            sales.lastActAt = System.currentTimeMillis() / 1000;
            ClueRushEvent clueEvent = new ClueRushEvent(sales);
            clueEvent.eventCode = ClueRushEvent.EVENT_CODE_FLOW_RECORDS;
            // The clue event is keyed by the clue id, unlike the finish event below, which carries
            // the caller's session.
            clueEvent.session = clueId;
            AppBus.getInstance().post(clueEvent);
        }
        FollowUpRushEvent followUpRushEvent = new FollowUpRushEvent();
        followUpRushEvent.model = model;
        AppBus.getInstance().post(followUpRushEvent);
        // The finish event is posted only when the screen was opened with a session and the server
        // returned a model.
        if (!TextUtils.isEmpty(sessionId) && model != null) {
            VisitOrFollowupFinishEvent event = new VisitOrFollowupFinishEvent();
            event.request = "flowup";
            event.session = sessionId;
            event.data = clueId;
            event.followOrSignId = model.getId();
            event.saleActivity = model;
            AppBus.getInstance().post(event);
        }
        setResult(RESULT_OK);
        finish();
    }
}
