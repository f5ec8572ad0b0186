package com.mirevik.oa.v2.kuaidian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.LocationUtilGD;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件提交完成（type 1）、补充说明（2）、打回重做（3），或给流程添加描述（4，eventId 为流程 id）。
 * 成功后 RESULT_OK 返回；1～3 还发出同 session 的 FlowChangeEvent。
 */
public class KDSubmitActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_FINISH = 1;
    public static final int TYPE_AMEND = 2;
    public static final int TYPE_REDO = 3;
    public static final int TYPE_FLOW_DES = 4;

    private static final int REQUEST_ATTACHMENT = 100;

    private int type;
    private String eventId;
    private String session;
    private boolean isLastExector;
    private String uuid = StringUtil.getUUID();
    private int attachmentCount;
    private String gpsInfo;
    private String address;

    private EditText edtContent;
    private TextView tvAttachment;
    private TextView tvLocation;
    private View tvSubmit;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_submit_activity);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", TYPE_FINISH);
        eventId = intent.getStringExtra("eventId");
        session = intent.getStringExtra("session");
        isLastExector = intent.getBooleanExtra("isLastExector", false);
        initView();
    }

    private void initView() {
        findViewById(R.id.kd_submit_back).setOnClickListener(this);
        tvSubmit = findViewById(R.id.kd_submit_commit);
        tvSubmit.setOnClickListener(this);
        edtContent = (EditText) findViewById(R.id.kd_submit_content);
        tvAttachment = (TextView) findViewById(R.id.kd_submit_attachment);
        tvLocation = (TextView) findViewById(R.id.kd_submit_location);
        findViewById(R.id.kd_submit_attachment_container).setOnClickListener(this);
        View locationContainer = findViewById(R.id.kd_submit_location_container);
        locationContainer.setOnClickListener(this);
        // 流程描述不带定位
        locationContainer.setVisibility(type == TYPE_FLOW_DES ? View.GONE : View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.kd_submit_title);
        switch (type) {
            case TYPE_AMEND:
                title.setText("补充说明");
                edtContent.setHint("请输入补充说明");
                break;
            case TYPE_REDO:
                title.setText("打回重做");
                edtContent.setHint("请输入重做原因（必填）");
                break;
            case TYPE_FLOW_DES:
                title.setText("添加描述");
                edtContent.setHint("请输入流程描述");
                break;
            default:
                title.setText("提交完成");
                edtContent.setHint("请输入完成说明（选填）");
                break;
        }
        updateAttachmentText();
    }

    private void updateAttachmentText() {
        tvAttachment.setText(attachmentCount > 0 ? "附件（" + attachmentCount + "）" : "附件");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kd_submit_back:
                onBackPressed();
                break;
            case R.id.kd_submit_commit:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                submit();
                break;
            case R.id.kd_submit_attachment_container:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("bizType", LoyoBizType.Order.getCode());
                intent.putExtra("uuid", uuid);
                intent.putExtra("isOver", false);
                intent.putExtra("canAdd", true);
                startActivityForResult(intent, REQUEST_ATTACHMENT);
                break;
            case R.id.kd_submit_location_container:
                locate();
                break;
        }
    }

    private void locate() {
        tvLocation.setText("正在定位…");
        new LocationUtilGD(this, new LocationUtilGD.AfterLocation() {
            @Override
            public void OnLocationGDFailed() {
                tvLocation.setText(TextUtils.isEmpty(address) ? "定位失败，点击重试" : address);
            }

            @Override
            public void OnLocationGDSucessed(String addr, double longitude, double latitude, String city) {
                gpsInfo = longitude + "," + latitude;
                address = addr;
                tvLocation.setText(addr);
            }

            @Override
            public void onPermissionDenied() {
                tvLocation.setText(TextUtils.isEmpty(address) ? "没有定位权限" : address);
            }
        });
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        if (type == TYPE_REDO && TextUtils.isEmpty(content)) {
            Toast("请输入重做原因");
            return;
        }
        if ((type == TYPE_AMEND || type == TYPE_FLOW_DES) && TextUtils.isEmpty(content) && attachmentCount == 0) {
            Toast("请输入内容或添加附件");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (attachmentCount > 0) {
            map.put("uuid", uuid);
            map.put("attachmentCount", attachmentCount);
        }
        showCommitLoading();
        if (type == TYPE_FLOW_DES) {
            map.put("remark", content);
            KDService.flowAddDes(eventId, map)
                    .compose(this.bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud, "提交成功") {
                        @Override
                        public void onNext(Object o) {
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            setResult(Activity.RESULT_OK);
                            finishWithDelay();
                        }
                    });
            return;
        }
        map.put("type", type);
        map.put("content", content);
        if (type == TYPE_FINISH) {
            map.put("status", EventStatus.FINISH.code);
            map.put("isLastExecutor", isLastExector);
        } else if (type == TYPE_REDO) {
            map.put("status", EventStatus.DOING.code);
        }
        if (!TextUtils.isEmpty(gpsInfo)) {
            map.put("gpsInfo", gpsInfo);
            map.put("address", address);
        }
        KDService.submitFlowNodeStatus(eventId, map)
                .compose(this.<KDFlowDetailModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud, "提交成功") {
                    @Override
                    public void onNext(KDFlowDetailModel detailModel) {
                        FlowChangeEvent event = new FlowChangeEvent();
                        event.session = session;
                        event.data = detailModel;
                        AppBus.getInstance().post(event);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setResult(Activity.RESULT_OK);
                        finishWithDelay();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ATTACHMENT) {
            Serializable list = data.getSerializableExtra("data");
            attachmentCount = list instanceof ArrayList ? ((ArrayList) list).size() : 0;
            updateAttachmentText();
        }
    }

    public static class Builder {
        private String eventId;
        private String session;
        private int type = TYPE_FINISH;
        private boolean isLastExector;

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setIsLastExector(boolean isLastExector) {
            this.isLastExector = isLastExector;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, KDSubmitActivity.class);
            intent.putExtra("eventId", eventId);
            intent.putExtra("session", session);
            intent.putExtra("type", type);
            intent.putExtra("isLastExector", isLastExector);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
