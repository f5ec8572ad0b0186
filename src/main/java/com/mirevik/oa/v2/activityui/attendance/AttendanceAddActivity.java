package com.mirevik.oa.v2.activityui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.upload.FormPhotos;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attendance.api.AttendanceService;
import com.mirevik.oa.v2.activityui.attendance.model.AttendanceRecord;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.LocationUtilGD;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

/**
 * 确认打卡：显示时间、位置和校验结果（迟到/早退/未排班/加班），填写说明、拍照后提交。
 * extras（MainActivity.intentValue）：mAttendanceRecord 校验结果，needPhoto，isPopup，outKind 0 签到、1 签退、
 * 2 加班签退，serverTime，extraWorkStartTime，lateMin，earlyMin。提交成功后返回 299（主页接着打开考勤记录）。
 */
public class AttendanceAddActivity extends BaseActivity implements LocationUtilGD.AfterLocation {

    /**
     * The caller checks for this code to know a clock-in was saved.
     */
    public static final int RESULT_ATTENDANCE_DONE = 299;

    private AttendanceRecord mRecord;
    private boolean needPhoto;
    private int outKind;
    private long serverTime;
    private long extraWorkStartTime;
    private int lateMin;
    private int earlyMin;

    private TextView tvAddress;
    private EditText edtReason;
    private View btnSubmit;
    private FormPhotos photos;
    /**
     * Fixed for the life of this screen. FormPhotos uploads under it and commit sends the same
     * value as attachmentUUId, so the two must stay equal.
     */
    private final String uuid = StringUtil.getUUID();
    private String address;
    private String gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_add);
        Intent intent = getIntent();
        mRecord = (AttendanceRecord) intent.getSerializableExtra("mAttendanceRecord");
        needPhoto = intent.getBooleanExtra("needPhoto", false);
        outKind = intent.getIntExtra("outKind", 0);
        serverTime = intent.getLongExtra("serverTime", 0);
        extraWorkStartTime = intent.getLongExtra("extraWorkStartTime", 0);
        lateMin = intent.getIntExtra("lateMin", 0);
        earlyMin = intent.getIntExtra("earlyMin", 0);
        // The validation result supplies the first address and gps. A successful relocation
        // overwrites both.
        address = mRecord == null ? null : mRecord.getAddress();
        gps = mRecord == null ? null : mRecord.getOriginalgps();

        ((TextView) findViewById(R.id.tv_title1)).setText(kindName());
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Times are in seconds, so the device clock is divided by 1000. The order is server time,
        // then the record's createtime, then the device.
        long time = serverTime > 0 ? serverTime : (mRecord != null && mRecord.getCreatetime() > 0 ? mRecord.getCreatetime() : System.currentTimeMillis() / 1000);
        ((TextView) findViewById(R.id.tv_attendance_time)).setText(DateTool.getDateTimeFriendly(time));
        TextView tvState = (TextView) findViewById(R.id.tv_attendance_state);
        tvState.setText(stateText());
        tvState.setTextColor(getResources().getColor(isAbnormal() ? R.color.wfinstance_notagree : R.color.isfinish));
        tvAddress = (TextView) findViewById(R.id.tv_attendance_address);
        tvAddress.setText(address);
        findViewById(R.id.tv_attendance_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading2("定位中");
                new LocationUtilGD(AttendanceAddActivity.this, AttendanceAddActivity.this);
            }
        });
        edtReason = (EditText) findViewById(R.id.edt_attendance_reason);
        // mRecord is non-null here because isAbnormal checks it. State 2 means late and anything
        // else abnormal means early (4).
        edtReason.setHint(isAbnormal() ? "请填写" + (mRecord.getState() == 2 ? "迟到" : "早退") + "原因（必填）" : "备注（选填）");
        ((TextView) findViewById(R.id.tv_attendance_photo_tip)).setText(needPhoto ? "拍照（必须）" : "拍照（选填）");

        btnSubmit = findViewById(R.id.btn_attendance_submit);
        // At most 3 photos, filed under uuid. commit runs only from this callback, after
        // FormPhotos finishes submitting.
        photos = new FormPhotos(this, (ImageUploadGridView) findViewById(R.id.gv_attendance_photos), 3, uuid, 0,
                "张照片", btnSubmit, withPhotos -> commit());
        ((TextView) btnSubmit).setText("确认" + kindName());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private String kindName() {
        // Any outKind other than 0 or 2 is shown as a plain sign-out.
        return outKind == 0 ? "签到" : outKind == 2 ? "加班签退" : "签退";
    }

    /**
     * Only late (2) and early (4) are abnormal. Unscheduled (3) needs no reason.
     */
    private boolean isAbnormal() {
        return mRecord != null && (mRecord.getState() == 2 || mRecord.getState() == 4);
    }

    private String stateText() {
        // Overtime sign-out ignores the record's state entirely.
        if (outKind == 2) {
            return extraWorkStartTime > 0 ? "加班（自 " + DateTool.getDateTimeFriendly(extraWorkStartTime) + " 起）" : "加班";
        }
        if (mRecord == null) {
            return "";
        }
        switch (mRecord.getState()) {
            case 2:
                return "迟到 " + lateMin + " 分钟";
            case 4:
                return "早退 " + earlyMin + " 分钟";
            case 3:
                return "未排班";
            default:
                return "正常";
        }
    }

    /**
     * The checks run in order: location, reason, then photo. Only the first failure is reported.
     */
    private void submit() {
        if (TextUtils.isEmpty(gps)) {
            Toast("没有定位，请重新定位");
            return;
        }
        if (isAbnormal() && TextUtils.isEmpty(edtReason.getText().toString().trim())) {
            Toast("请填写原因");
            return;
        }
        if (needPhoto && photos.count() == 0) {
            Toast("请拍照");
            return;
        }
        // Disabled before the upload starts so a second tap cannot submit twice. onError turns it
        // back on.
        btnSubmit.setEnabled(false);
        showCommitLoading();
        photos.submit();
    }

    private void commit() {
        HashMap<String, Object> map = new HashMap<>();
        // Both sign-out kinds send inorout 2, and outstate tells overtime (2) apart.
        map.put("inorout", outKind == 0 ? 1 : 2);
        map.put("outstate", outKind);
        map.put("originalgps", gps);
        map.put("address", address);
        // Overtime always sends 5. Without a validation record the state falls back to 1 (normal).
        map.put("state", outKind == 2 ? 5 : mRecord == null ? 1 : mRecord.getState());
        map.put("reason", edtReason.getText().toString().trim());
        // attachmentUUId is sent only when there is at least one photo.
        if (photos.count() > 0) {
            map.put("attachmentUUId", uuid);
        }
        AttendanceService.addAttendance(map)
                .compose(this.<AttendanceRecord>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<AttendanceRecord>(hud, kindName() + "成功") {
                    @Override
                    public void onNext(AttendanceRecord record) {
                        // The result is set before finishing so the caller receives 299.
                        setResult(RESULT_ATTENDANCE_DONE);
                        finishWithDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    public void OnLocationGDSucessed(String address, double longitude, double latitude, String city) {
        cancelLoading2();
        this.address = address;
        // Longitude first, then latitude, e.g. "120.1,30.2", the same shape as originalgps.
        this.gps = longitude + "," + latitude;
        tvAddress.setText(address);
    }

    @Override
    public void OnLocationGDFailed() {
        cancelLoading2();
        Toast(getString(R.string.LOCATION_FAILED));
    }

    @Override
    public void onPermissionDenied() {
        cancelLoading2();
        Toast(getString(R.string.LOCATION_FAILED));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so FormPhotos receives the camera or picker result.
        photos.onActivityResult(requestCode, resultCode, data);
    }
}
