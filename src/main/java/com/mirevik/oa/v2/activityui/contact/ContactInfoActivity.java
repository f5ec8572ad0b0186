package com.mirevik.oa.v2.activityui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

/**
 * 通讯录中同事的资料卡。extra "userId"：成员 id。
 */
public class ContactInfoActivity extends BaseActivity {

    private DBUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        ((TextView) findViewById(R.id.org_title)).setText(R.string.org_contact_info);
        findViewById(R.id.org_title_back).setOnClickListener(v -> onBackPressed());

        // Loads the cached organisation into memory first (or starts a fetch), as onResume would.
        checkOrginzationCache();
        // The lookup only sees what the call above loaded. If that call only started a fetch, the
        // member may not be found and the page closes.
        user = OrganizationManager.shareManager().getUser(getIntent().getStringExtra("userId"));
        if (user == null) {
            Toast(getString(R.string.org_user_not_found));
            finish();
            // The return is required because finish() does not end onCreate. Without it, bindData
            // would dereference the null user.
            return;
        }
        bindData();
    }

    private void bindData() {
        user.setContactHeader(this, (CircleImageView) findViewById(R.id.contact_info_avatar),
                (TextView) findViewById(R.id.contact_info_avatar_text));
        ((TextView) findViewById(R.id.contact_info_name)).setText(user.name);
        ((TextView) findViewById(R.id.contact_info_pos)).setText(user.getContactUIPos());
        ((TextView) findViewById(R.id.contact_info_mobile)).setText(user.mobile);
        ((TextView) findViewById(R.id.contact_info_wechat)).setText(user.weixinId);
        ((TextView) findViewById(R.id.contact_info_department)).setText(departmentNames());
        ((TextView) findViewById(R.id.contact_info_position)).setText(user.positionName);
        ((TextView) findViewById(R.id.contact_info_gender)).setText(
                user.gender == 1 ? getString(R.string.org_male) : user.gender == 2 ? getString(R.string.org_female) : "");
        ((TextView) findViewById(R.id.contact_info_birthday)).setText(user.birthDay);

        View call = findViewById(R.id.contact_info_call);
        View sms = findViewById(R.id.contact_info_sms);
        // Call and SMS are hidden without a mobile number, so the tel: and smsto: URIs below can
        // only be opened with a number.
        boolean hasMobile = !TextUtils.isEmpty(user.mobile);
        call.setVisibility(hasMobile ? View.VISIBLE : View.GONE);
        sms.setVisibility(hasMobile ? View.VISIBLE : View.GONE);
        call.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.mobile))));
        sms.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + user.mobile))));
    }

    /**
     * 所在部门的名称，顿号分隔；部门树不可用时用成员自带的部门名
     */
    private String departmentNames() {
        // An empty depts list falls back to the member's own department-name string. depts itself
        // must not be null.
        if (user.depts.isEmpty()) {
            return user.shortDeptNames;
        }
        StringBuilder builder = new StringBuilder();
        for (DBDepartment department : user.depts) {
            // The separator goes before every name except the first. For example, departments A
            // and B give "A、B".
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(department.name);
        }
        return builder.toString();
    }
}
