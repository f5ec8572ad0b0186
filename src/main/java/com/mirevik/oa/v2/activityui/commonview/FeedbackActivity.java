package com.mirevik.oa.v2.activityui.commonview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.upload.FormPhotos;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.api.FeedbackService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

/**
 * 意见反馈：问题描述、截图（可选）、联系方式（可选）
 */
public class FeedbackActivity extends BaseActivity {

    private EditText edtContent;
    private EditText edtContact;
    private View btnSubmit;
    private FormPhotos photos;
    /**
     * One uuid is created per screen. Photos upload under it, and it is sent as attachmentUUId
     * only when photos exist.
     */
    private final String uuid = StringUtil.getUUID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_title1)).setText("意见反馈");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtContent = (EditText) findViewById(R.id.edt_feedback_content);
        edtContact = (EditText) findViewById(R.id.edt_feedback_contact);
        btnSubmit = findViewById(R.id.img_title_right);
        // FormPhotos calls commit through this lambda when it is done, so submit never posts the
        // feedback itself.
        photos = new FormPhotos(this, (ImageUploadGridView) findViewById(R.id.gv_feedback_photos), 4, uuid, 0,
                "张图片", btnSubmit, withPhotos -> commit());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
            Toast("请描述您的问题或建议");
            return;
        }
        // The button is disabled before the photo upload to block a second submission. Only an
        // error enables it again.
        btnSubmit.setEnabled(false);
        showCommitLoading();
        photos.submit();
    }

    private void commit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", edtContent.getText().toString().trim());
        // contact is always sent, even when empty.
        map.put("contact", edtContact.getText().toString().trim());
        if (photos.count() > 0) {
            map.put("attachmentUUId", uuid);
        }
        map.put("appVersion", Global.getVersionName());
        // This joins the manufacturer, the model, "Android" and the release version with spaces.
        map.put("device", Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        FeedbackService.feedback(map)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "感谢您的反馈") {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The screen closes only on completion. onNext ignores the reply body.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded so that FormPhotos receives the chosen images.
        photos.onActivityResult(requestCode, resultCode, data);
    }
}
