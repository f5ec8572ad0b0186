package com.mirevik.oa.v2.activityui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * 选择性别。extra "sex"：当前显示的性别文字（"男"/"女"）；结果 extra "sex"：1 男，2 女。
 */
public class SexSelectActivity extends BaseActivity {

    /**
     * These codes are the result values. The incoming "sex" extra is the displayed text instead,
     * and is compared with the male and female strings.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_select);
        ((TextView) findViewById(R.id.org_title)).setText(R.string.org_sex_select);
        findViewById(R.id.org_title_back).setOnClickListener(v -> onBackPressed());

        String current = getIntent().getStringExtra("sex");
        // A missing extra, or one matching neither string, leaves both ticks hidden.
        findViewById(R.id.sex_select_male_check).setVisibility(
                TextUtils.equals(current, getString(R.string.org_male)) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.sex_select_female_check).setVisibility(
                TextUtils.equals(current, getString(R.string.org_female)) ? View.VISIBLE : View.INVISIBLE);

        findViewById(R.id.sex_select_male).setOnClickListener(v -> choose(MALE));
        findViewById(R.id.sex_select_female).setOnClickListener(v -> choose(FEMALE));
    }

    private void choose(int sex) {
        Intent intent = new Intent();
        intent.putExtra("sex", sex);
        setResult(RESULT_OK, intent);
        finish();
    }
}
