/*
 * Form cell for the next follow-up reminder. Tapping the add row opens a date-and-time picker that
 * starts at the current moment. A picked time shows the reminder, a derived deadline and the
 * person to remind, then reports the time in seconds to the FollowRemindTimeListener given in
 * setData; clearing the picker hides those rows and reports 0. Tapping the person row opens a
 * single-choice contact chooser, whose User comes back through response as a FollowDate reply from
 * the hosting context. setup registers the cell for that reply only when the context implements
 * DynamicPropertyRequestInterface, and setData must run before either row is tapped, since both
 * use the activity and listener it stores.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.followup.common.FollowRemindTimeListener;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The cell's value type is String, but the picked time goes only to the listener and is never
 * written into the inherited data field.
 */
public class DPFollowDateTimeCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.img_next_remind)
    ImageView mImgNextRemind;
    @BindView(R.id.ll_add_next_remind)
    LinearLayout mLlAddNextRemind;
    @BindView(R.id.tv_next_remind_time)
    TextView mTvNextRemindTime;
    @BindView(R.id.tv_next_end_time)
    TextView mTvNextEndTime;
    @BindView(R.id.ll_next_remind_info)
    LinearLayout mLlNextRemindInfo;
    @BindView(R.id.tv_label_remind_person)
    TextView mTvLabelRemindPerson;
    @BindView(R.id.tv_remind_person)
    TextView mTvRemindPerson;
    @BindView(R.id.ll_set_remind_person)
    LinearLayout mLlSetRemindPerson;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.line)
    View mLine;
    /**
     * A new picker is built on every pickDate call, and only the latest one is kept here.
     */
    TimePickerView timePickerView;

    /**
     * Set only by setData; it hosts both the time picker and the contact chooser.
     */
    private BaseActivity mActivity;
    private FollowRemindTimeListener mFollowRemindTimeListener;
    private long endTimeAfterRemindTimeStamp; // 加到提醒时间上得到截止时间（秒）

    /**
     * Example: an endTime of 3600 puts the shown deadline one hour after whatever reminder time is
     * picked.
     */
    public void setData(BaseActivity activity, long endTime, FollowRemindTimeListener followRemindTimeListener) {
        mActivity = activity;
        endTimeAfterRemindTimeStamp = endTime;
        mFollowRemindTimeListener = followRemindTimeListener;
    }

    /**
     * 默认选择 登录用户 自己
     */
    User remindUser = UserManager.getInstance().getUser();
    public DPFollowDateTimeCell(Context context) {
        super(context);
    }

    public DPFollowDateTimeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPFollowDateTimeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        // The views must be bound before the listeners below are attached, because the listeners
        // are set on the bound fields.
        inflateView(R.layout.layout_next_follow_remind_time);
        ButterKnife.bind(this, this);
        mLlAddNextRemind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        // This is a fixed title; loadData later replaces it with the property label.
        mTvLable.setText("下次跟进提醒时间");
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface depi = (DynamicPropertyRequestInterface) context;
            depi.addResponseListener(this);
        }
        mLlSetRemindPerson.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code goes into a static field shared by every instance, so opening
                // the chooser from another cell overwrites it.
                pickResponseRequest = ContactPickManager.getRequestCode();
                ContactPickManager.startSingleChoose(0, mActivity, pickResponseRequest, remindUser.id);
            }
        });

    }

    public void pickDate() {
        Calendar now = Calendar.getInstance();
        // Both calendars hold the current moment: now is the start of the selectable range, and
        // remindDate is where the picker opens.
        Calendar remindDate = Calendar.getInstance();

        // The type flags turn on the year, month, day, hour and minute columns and leave seconds
        // off, and the range starts at now.
        timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker returns milliseconds; dividing by 1000 gives the seconds passed to
                // DateTool and to the listener.
                long time = date.getTime() / 1000;
                String friendlyDate = DateTool.getDateTimeFriendly(time);
                mTvNextRemindTime.setText(friendlyDate);
                // The deadline is the picked second plus the offset from setData; for example,
                // 1,000,000 plus 3,600 gives 1,003,600, one hour later.
                mTvNextEndTime.setText(DateTool.getDateTimeFriendly(Long.valueOf(endTimeAfterRemindTimeStamp + time)));
                mLlNextRemindInfo.setVisibility(VISIBLE);
                mLlSetRemindPerson.setVisibility(VISIBLE);
                mLine.setVisibility(VISIBLE);
                // Shows the current remindUser, which is the logged-in user unless a FollowDate
                // response has replaced it.
                mTvRemindPerson.setText(remindUser.name);
                mFollowRemindTimeListener.getSelectFollowRemindTime(time); // 通知监听者
            }

        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing hides the rows but keeps remindUser, so the next pick shows the same
                // person again.
                mTvNextRemindTime.setText("");
                mTvNextEndTime.setText("");
                mLlNextRemindInfo.setVisibility(GONE);
                mLlSetRemindPerson.setVisibility(GONE);
                mLine.setVisibility(GONE);
                mFollowRemindTimeListener.getSelectFollowRemindTime(0); // 通知监听者
            }
        })
                .setRangDate(now, null).setClearText("清除")
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        timePickerView.setDate(remindDate);
        timePickerView.show();
    }

    /**
     * Stores the metadata and value and sets the label and required hint; this cell never displays
     * the stored value itself.
     */
    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {

        this.metaProperty = metaProperty;
        this.data = data;
        mTvLable.setText(metaProperty.label);
        mTvHint.setText(metaProperty.required ? "必选" : "");


    }

    /**
     * Messages are ignored; this cell reacts only to responses.
     */
    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> parameterMap, Object extraInfo) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> parameterMap, Object responseInfo) {
        // Only FollowDate responses are taken; a null one makes remindUser null and the shown
        // name stays. A FollowDate response that is not a User throws on the cast.
        if (type == ResponseType.FollowDate) {
            // Marks the cell as edited even when the response carries null.
            hasInput = true;
            remindUser = (User) responseInfo;
            if (null != remindUser) {
                mTvRemindPerson.setText(remindUser.name);
            }
        }
    }
    public static int pickResponseRequest = 0; // 选择下次跟进提醒人的 requestCode
}
