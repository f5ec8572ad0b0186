/*
 * Renders a next-follow-up reminder row. Tapping the add row opens a date-time picker; choosing a
 * time fills in the reminder and deadline text, shows the remind-person row and reports the time
 * in seconds to the listener passed to setData. Clearing the picker hides those rows and reports 0
 * instead. setData must run before the user taps, because the picker, the contact chooser and the
 * callback all use the activity and listener it stores. When the context implements
 * DynamicPropertyRequestInterface, the cell registers as a response listener, and a FollowDate
 * response replaces the remind person.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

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
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 下次跟进提醒时间cell
 */
public class DPFollowDateTimeCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    /**
     * Hosts the time picker and launches the contact chooser; it stays null until setData is
     * called.
     */
    private BaseActivity mActivity;

    /**
     * Offset added to the chosen reminder time, in seconds, to get the deadline shown beneath it.
     */
    private long endTimeAfterRemindTimeStamp;

    /**
     * Starts as the current user from UserManager when the cell is constructed. It is shown as the
     * remind person once a time is picked and is replaced by FollowDate responses.
     */
    User remindUser = UserManager.getInstance().getUser();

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

    public DPFollowDateTimeCell(Context context) {
        super(context);
    }

    public DPFollowDateTimeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPFollowDateTimeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TimePickerView timePickerView;

    /**
     * 选中或清除提醒时间后的回调
     */
    private FollowRemindTimeListener mFollowRemindTimeListener;

    /**
     * Stores the host activity, the deadline offset and the callback. pickDate and the
     * remind-person click both depend on these values, so call this first.
     */
    public void setData(BaseActivity mActivity, long endTimeAfterRemindTimeStamp, FollowRemindTimeListener followRemindTimeListener){
        this.mActivity = mActivity;
        this.endTimeAfterRemindTimeStamp = endTimeAfterRemindTimeStamp;
        this.mFollowRemindTimeListener = followRemindTimeListener;
    }

    @Override
    protected void setup() {
        // The layout must be inflated before ButterKnife.bind so that every @BindView id can be
        // found in the cell.
        inflateView(R.layout.layout_next_follow_remind_time);
        ButterKnife.bind(this, this);
        mLlAddNextRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate();
            }
        });
        // Default label text, which loadData later overwrites with the model's label.
        mTvLable.setText("下次跟进提醒时间");

        // Registering here is what lets response() receive the remind person picked in the contact
        // chooser.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
        mLlSetRemindPerson.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh request code is stored in the static pickResponseRequest before the
                // single-choice contact chooser is launched with the current remind user's id.
                pickResponseRequest = ContactPickManager.getRequestCode();
                ContactPickManager.startSingleChoose(0, mActivity, pickResponseRequest, remindUser.id);
            }
        });
    }

    /**
     * Builds a new picker on every call, so each tap starts from the current time again.
     */
    public void pickDate() {
        Calendar tempStartDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Converts milliseconds to seconds; for example, 1,700,000,000,000 ms becomes
                // 1,700,000,000.
                long startTimeStamp = date.getTime() / 1000;
                String startTimeStr = DateTool.getDateTimeFriendly(startTimeStamp);
                mTvNextRemindTime.setText(String.format("下次跟进提醒时间：%s", startTimeStr));

                // The deadline is the offset plus the start in seconds; an offset of 86,400 turns
                // a start of 1,700,000,000 into 1,700,086,400.
                String nextEndTime = DateTool.getDateTimeFriendly(endTimeAfterRemindTimeStamp + startTimeStamp);
                mTvNextEndTime.setText(String.format("下次跟进截止时间：%s", nextEndTime));
                mLlNextRemindInfo.setVisibility(View.VISIBLE);
                mLlSetRemindPerson.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mTvRemindPerson.setText(remindUser.name);
                // The listener receives the start time in seconds, not milliseconds.
                mFollowRemindTimeListener.getSelectFollowRemindTime(startTimeStamp);
                mTvHint.setVisibility(View.GONE);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing undoes everything onTimeSelect set: it empties the texts, hides the
                // info, person and divider views and shows the hint again.
                mTvNextRemindTime.setText("");
                mTvNextEndTime.setText("");
                mLlNextRemindInfo.setVisibility(View.GONE);
                mLlSetRemindPerson.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                // Reports 0 to the listener to signal that no reminder is set.
                mFollowRemindTimeListener.getSelectFollowRemindTime(0L);
                mTvHint.setVisibility(View.VISIBLE);
            }
        })
                .setRangDate(tempStartDate, null)
                .setClearText("清除")
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        // The picker opens on the current time. setRangDate also makes now the earliest choice
        // with no upper bound, and the type array shows year through minute but hides seconds.
        timePickerView.setDate(selectedDate);
        timePickerView.show();
    }

    @Override
    public void loadData(PropertyModel propertyModel, String data) {
        // Stores the model and value and shows "必选" as the hint only for required properties; the
        // value itself is not displayed.
        metaProperty = propertyModel;
        this.data = data;
        mTvLable.setText(metaProperty.label);
        mTvHint.setText(metaProperty.required ? "必选" : "");
    }

    @Override
    public void receiveMessage(MessageType messageType, HashMap<String, String> currentData, Object message) {

    }

    /**
     * Static, so one value is shared by all instances; it is overwritten each time a remind-person
     * row is clicked.
     */
    public static int pickResponseRequest = 0;

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> currentData, Object response) {
        // Only FollowDate responses are handled. hasInput is set even when the response is null,
        // but the shown name changes only for a non-null user.
        if(responseType ==ResponseType.FollowDate){
            hasInput = true;
            remindUser=(User)response;
            if(remindUser!=null){
                mTvRemindPerson.setText(remindUser.name);
            }
        }
    }
}
