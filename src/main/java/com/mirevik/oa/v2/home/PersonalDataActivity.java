package com.mirevik.oa.v2.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.FeedbackActivity;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.home.AboutKuaiqiActivity;
import com.mirevik.oa.v2.activityui.home.AfterSaleActivity;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.setting.SettingActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.home.event.UserInfoChangedEvent;
import com.mirevik.oa.v2.permission.PermissionManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the current user's portrait, name with first department, and company, plus links to
 * related screens.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgLeft;
    CircleImageView myPortrait;
    TextView txtNameAndDepartment;
    TextView txtCompany;
    LinearLayout llAboutKuaidian;
    LinearLayout llFeedback;
    LinearLayout llSetting;

    LinearLayout llContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // The contact entry appears only with permission "0213". The check runs once at creation
        // and is not repeated later.
        if (PermissionManager.getInstance().hasPermission("0213"))
            llContact.setVisibility(View.VISIBLE);
        else
            llContact.setVisibility(View.GONE);
        User user = UserManager.getInstance().getUser();
        // With no user, the screen shows a toast and closes without binding any view.
        if (null == user) {
            Toast("获取数据失败");
            finish();
        } else {
            bindView(user);
        }
    }

    /**
     * EventBus delivers this only while the object is registered. It rebinds the views with the
     * new user data.
     */
    @Subscribe
    public void onUserChanged(UserInfoChangedEvent event) {
        bindView(event.data);
    }

    private void bindView(User user) {
        // A null user leaves the views unchanged.
        if (null != user) {
            if (null != myPortrait) {
                user.setDefaultHead(myPortrait);
            }
            // Only the first department is shown. If depts is null or empty, the line keeps its
            // previous text, including the name.
            if (null != user.depts && !user.depts.isEmpty())
                txtNameAndDepartment.setText(user.getRealname() + " / " + user.depts.get(0).getShortDept().getName());
            // A null company leaves the previous company text in place.
            if (null != user.company)
                txtCompany.setText(user.company.name);

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.my_portrait: //头像
                intent = new Intent(this, PersonalInfoActivity.class);//个人信息
                startActivity(intent);
                break;
            case R.id.ll_about_kuaidian://关于快点
                MtaTool.trackCustomKVEvent(MtaPoints.Personal_page_click_on_quick_start);
                intent = new Intent(this, AboutKuaiqiActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_contact:
                MtaTool.trackCustomKVEvent(MtaPoints.Personal_page_click_the_address_book);
                ContactPickManager.startContactActivity(this);
                break;
            case R.id.ll_feedback://意见反馈
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                MtaTool.trackCustomKVEvent(MtaPoints.Personal_page_click_feedback);
                break;
            case R.id.ll_setting:
                intent = new Intent(this, SettingActivity.class);//设置
                startActivity(intent);
                MtaTool.trackCustomKVEvent(MtaPoints.Personal_page_click_Settings);
                break;
            case R.id.lL_after_sale:
                intent = new Intent(this, AfterSaleActivity.class);//售后
                startActivity(intent);
                break;

        }
    }
}
