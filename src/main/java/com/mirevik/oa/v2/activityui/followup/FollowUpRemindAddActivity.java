/*
 * Lets the user choose a person and a next follow-up time for a reminder, then either hands both
 * back to the calling screen or creates the reminder through the server. The nested Builder writes
 * the launch extras under the same keys that init reads. Person picks come back as a bus event
 * that is matched by request code, and time picks come from a picker dialog. Times are kept in
 * seconds. A successful create posts a reminder-added event, may also post a card refresh, and
 * then closes the screen.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.event.FollowRemindAddSucessEvent;
import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description :跟进提醒添加
 */
public class FollowUpRemindAddActivity extends BaseActivity {

    //创建跟进提醒
    public static int REMIND_ADD = 1;
    //跟进中添加跟进提醒
    public static int REMIND_FOLLOW_ADD = 2;

    /**
     * Filled by ButterKnife.bind in onCreate. They stay null until that call runs.
     */
    LinearLayoutWithSeparateLine mLlNextFollowupRemind;
    TextView mTextRemindPerson;
    LinearLayoutWithSeparateLine mLlRemindPerson;
    TextView mTextFollowupNextRemindTime;
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;

    /**
     * Only REMIND_FOLLOW_ADD selects the return-result path. Any other value, including 0 when the
     * extra is missing, takes the server submit path.
     */
    private int addType;//类型 1.创建 2.跟进 添加
    private int buzzType;
    private String buzzId;
    TimePickerView timePickerView;
    /**
     * Seconds since the epoch, because pickDate divides milliseconds by 1000. A value of 0 means
     * no time has been chosen.
     */
    private long remindTime = 0L;
    /**
     * Request code of the latest contact pick. It lets onRemindPersonPicked ignore picks that
     * other screens started.
     */
    private int pickResponseRequest;

    /**
     * 默认认为创建者就是跟进提醒人，但如果来自跟进，则应当用跟进中的人
     * */
    private User pickedRemindUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_remind_add);
        // Binding must happen before init, because init writes into the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTvTitle.setText("跟进提醒");
        Intent intent = getIntent();
        addType = intent.getIntExtra("addType", 0);
        buzzId = intent.getStringExtra("buzzId");
        buzzType = intent.getIntExtra("buzzType", 0);
        // These extra keys must match the ones written in Builder.setExtra.
        remindTime = intent.getLongExtra("remindTime", 0);
        pickedRemindUser = (User) intent.getSerializableExtra("reminder");
        // Falls back to the logged-in user when the caller passed no reminder.
        if (pickedRemindUser == null) {
            pickedRemindUser = UserManager.getInstance().getUser();
        }

        mTextRemindPerson.setText(pickedRemindUser.name);

        // The time label is filled in only when the caller supplied a nonzero time.
        if (remindTime != 0) {
            mTextFollowupNextRemindTime.setText(DateTool.getDateTimeFriendly(remindTime));
        }

        mTvEdit.setVisibility(View.VISIBLE);
        if (addType == REMIND_FOLLOW_ADD) {//跟进
            mTvEdit.setText("确定");
        } else {
            mTvEdit.setText("提交");
        }
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.ll_remind_person:
                // A new code is taken for each pick and stored, so that only the reply to this
                // pick is accepted.
                pickResponseRequest = ContactPickManager.getRequestCode();
                // Passes the current reminder's id to the single-choice contact picker.
                ContactPickManager.startSingleChoose(0, this, pickResponseRequest, pickedRemindUser.id);
                break;
            case R.id.ll_next_followup_remind:
                pickDate();
                break;
            case R.id.tv_edit:
                // The check reads the label text rather than remindTime. The clear action empties
                // the label and resets remindTime together, so the two stay in step.
                if (TextUtils.isEmpty(mTextFollowupNextRemindTime.getText())) {
                    ToastUtil.toast("请选择下次跟进提醒时间");
                    return;
                }
                // Follow-up mode sends no request. The person and the time in seconds go back to
                // the caller through the result intent.
                if (addType == REMIND_FOLLOW_ADD) {
                    //跟进添加回传结果
                    Intent backIntent = new Intent();
                    backIntent.putExtra("remindUser", pickedRemindUser);
                    backIntent.putExtra("remindTime", remindTime);
                    setResult(Activity.RESULT_OK, backIntent);
                    finish();
                } else {
                    //调用接口添加提醒
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("buzzId", buzzId);
                    params.put("buzzType", buzzType);
                    params.put("remindUserId", pickedRemindUser.id);
                    params.put("remindUserName", pickedRemindUser.name);
                    params.put("remindTime", remindTime);
                    showCommitLoading();
                    // hud is handed to the subscriber. Only onNext is overridden here, so the
                    // screen stays open unless the call succeeds.
                    FollowUpService.createFollowRemind(params).subscribe(new DefaultLoyoSubscriber<FollowRemindModel>(hud) {
                        @Override
                        public void onNext(FollowRemindModel data) {
                            FollowRemindAddSucessEvent event = new FollowRemindAddSucessEvent();
                            event.data = data;
                            // buzzType 1 marks a customer event and 2 marks the other event code.
                            // Any other value posts the event with its default code.
                            if (buzzType == 1) {
                                event.eventCode = FollowRemindAddSucessEvent.CUSTOMER_ADD_FOLOW_REMIND;
                                //判断跟进提醒是否是自己的
                                if (UserManager.getInstance().getUser() != null) {
                                    // Card "0102" is refreshed only when the chosen reminder is
                                    // the logged-in user.
                                    if (TextUtils.equals(UserManager.getInstance().getUser().id, pickedRemindUser.id)) {
                                        RefreshCardItemEvent refreshCustomerEvent = new RefreshCardItemEvent();
                                        refreshCustomerEvent.cardCode = "0102";
                                        AppBus.getInstance().post(refreshCustomerEvent);
                                    }
                                }
                            } else if (buzzType == 2) {
                                event.eventCode = FollowRemindAddSucessEvent.CULE_ADD_FOLLOW_REMIND;
                            }
                            AppBus.getInstance().post(event);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    public void pickDate() {
        Calendar startDate =  Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Milliseconds are converted to seconds, for example 1,700,000,000,000 ms becomes
                // 1,700,000,000.
                long remindTime = date.getTime() / 1000;
                final String dateTimeFriendly = DateTool.getDateTimeFriendly(remindTime);
                mTextFollowupNextRemindTime.setText(dateTimeFriendly);
                // The local variable shadows the field, so the field is set through the qualified
                // name.
                FollowUpRemindAddActivity.this.remindTime = remindTime;
            }
        })
                .setClearSelectDataListener(new OnClearSelectDataListener() {
                    @Override
                    public void clearData() {
                        mTextFollowupNextRemindTime.setText("");
                        remindTime = 0;
                    }
                })
                .setRangDate(startDate,null)
                .setClearText("清除")
                .setType(new boolean[]{true, true, true, true, true, false}).build();
        timePickerView.setDate(selectedDate);
        timePickerView.show();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder{

        private int addType;//类型 1.创建 2.跟进 添加
        private String buzzId;
        private int buzzType;
        private long remindTime;

        public User reminder;

        public Builder() {
        }

        public Builder setAddType(int addType) {
            this.addType = addType;
            return this;
        }

        public Builder setBuzzId(String buzzId) {
            this.buzzId = buzzId;
            return this;
        }

        public Builder setBuzzType(int buzzType) {
            this.buzzType = buzzType;
            return this;
        }

        public Builder setRemindTime(long remindTime) {
            this.remindTime = remindTime;
            return this;
        }

        public Builder setReminder(User reminder) {
            this.reminder = reminder;
            return this;
        }

        /**
         * A fast second tap is ignored, so the screen is not launched twice.
         */
        public void startForResult(Activity activity, int requestCode) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            activity.startActivityForResult(setExtra(activity),requestCode);
        }



        public void start (Activity activity) {
            activity.startActivity(setExtra(activity));
        }

        /**
         * Only fields that were set carry a value. An unset reminder arrives as null, and init
         * then falls back to the logged-in user.
         */
        public Intent setExtra(Activity activity) {
            Intent intent = new Intent(activity, FollowUpRemindAddActivity.class);
            intent.putExtra("addType",this.addType);
            intent.putExtra("buzzId",this.buzzId);
            intent.putExtra("buzzType",this.buzzType);
            intent.putExtra("remindTime",this.remindTime);
            intent.putExtra("reminder",this.reminder);
            return intent;
        }
    }

    /**
     * 选择提醒人
     * */
    @Subscribe
    public void onRemindPersonPicked(ContactSureChooseEvent<DBUser> event) {
        // Events whose request code does not match the latest pick are dropped.
        if (pickResponseRequest != event.requestCode) return;
        DBUser data = event.data;
        // Null data leaves the previous person in place. Only id and name are copied into the new
        // User.
        if (data != null) {
            User person = new User();
            person.id = data.id;
            person.name = data.name;
            pickedRemindUser = person;
            mTextRemindPerson.setText(person.name);
        }
    }
}
