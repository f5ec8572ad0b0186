package com.mirevik.oa.v2.activityui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * 修改微信号。extra "wechat"：当前微信号；保存时以 extra "wechat" 返回新微信号。
 */
public class AlterWechatActivity extends BaseActivity {

    private EditText edtWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_wechat);
        ((TextView) findViewById(R.id.org_title)).setText(R.string.org_alter_wechat);
        findViewById(R.id.org_title_back).setOnClickListener(v -> onBackPressed());

        TextView save = findViewById(R.id.org_title_action);
        save.setText(R.string.org_save);
        save.setVisibility(TextView.VISIBLE);
        save.setOnClickListener(v -> save());

        edtWechat = findViewById(R.id.alter_wechat_edit);
        String wechat = getIntent().getStringExtra("wechat");
        if (wechat != null) {
            edtWechat.setText(wechat);
            // Puts the cursor after the existing ID, so typing appends to it instead of inserting
            // at the start.
            edtWechat.setSelection(wechat.length());
        }
    }

    private void save() {
        hideInputKeyboard(edtWechat);
        Intent intent = new Intent();
        // The trimmed text is returned with RESULT_OK even when empty. The caller gets "" rather
        // than no result.
        intent.putExtra("wechat", edtWechat.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
