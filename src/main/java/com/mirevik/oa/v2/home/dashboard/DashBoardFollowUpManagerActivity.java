/*
 * Screen that shows one dashboard follow-up list, chosen by the integer "type" extra, inside a
 * single container with a matching title. onCreate reads the intent extras, then asks the config
 * cache manager for the default-setting list. Only when that list arrives does initChildren build
 * an argument bundle, pick the fragment class and title for the type, and add the fragment. If the
 * settings come back null, a toast is shown and no fragment is added. The back button in the title
 * bar finishes the activity.
 */
package com.mirevik.oa.v2.home.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardCallAssistantFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardCallFollowFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardFollowUpFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardReturnCall2Fragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardReturnCallFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardSigninFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardSipCallFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardSmartCallFragment;
import com.mirevik.oa.v2.home.dashboard.fragment.DashBoardSmartPhoneFragment;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

// 跟进记录
public class DashBoardFollowUpManagerActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager = this.getSupportFragmentManager();
    private BaseFragment currentFragment;
    private LinearLayout img_title_left;
    private TextView tv_title_1;
    private int mIndex = -1;
    private float mRotation = 0;
    //各类型对应的标题文字
    private String[] followItemStatus;
    private int type;
    public boolean publicOrTeam;
    private int defaultIndex = 0;
    private CallCustomerType mCustomerType;
    private List<QueryDefaultSetting> settings;
    private Animation rotateAnimation;

    /**
     * 入口
     * @param activity
     * @param bundle   key：CallCustomerType followCustomerType
     */
    public static void start(Activity activity, Bundle bundle) {
        // Copies every extra from the bundle into the intent; the activity later reads type,
        // followCustomerType, startAt, endAt, headerStr and userId from it.
        Intent intent = new Intent(activity, DashBoardFollowUpManagerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_opportunities);
        // Title order here is fixed by the indices used in initChildren, not by the Type constant
        // values; for example, SIGIN is 1 but takes index 0, and SIP_CALL is 5 but takes index 6.
        this.followItemStatus = new String[]{getString(R.string.visit_sign), getString(R.string.follow_record),
                getString(R.string.business_call), getString(R.string.smart_office_phone), getString(R.string.return_call), getString(R.string.return_call2), getString(R.string.sip), "快启通讯助手", "智能话机"};
        // initIntent must run before initView, because the cache callback may call initChildren,
        // which reads type and mCustomerType.
        initIntent();
        initView();
    }


    private void initIntent() {
        // A missing "type" extra defaults to 0, which is FAST_FOLLOW.
        type = this.getIntent().getIntExtra("type", 0);
        // This is null when the caller put no followCustomerType in the bundle, and it is
        // forwarded as is to the fragment.
        mCustomerType = (CallCustomerType) this.getIntent().getSerializableExtra("followCustomerType");
    }

    private void initView() {
        img_title_left = findViewById(R.id.img_title_left);
        img_title_left.setOnTouchListener(Global.GetTouch());
        img_title_left.setOnClickListener(this);
        tv_title_1 = (TextView) findViewById(R.id.tv_title_1);
        // The result arrives through the listener, possibly from cache and possibly later, so no
        // fragment exists until onData runs.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean isFromCache, ArrayList<QueryDefaultSetting> o, Long refreshTime, Throwable error) {
                // A null list, whatever the error, leaves the screen empty apart from the title
                // bar and shows a failure toast.
                if (o != null) {
                    settings = o;
                    initChildren();
                } else {
                    ToastUtil.toast("获取默认页面失败");
                }
            }
        });

    }

    private void initChildren() {
        Bundle bundle = new Bundle();
        // The cache delivers an ArrayList, which is Serializable, so the cast holds for this list.
        bundle.putSerializable("settings", (Serializable) settings);
        bundle.putSerializable("followCustomerType", mCustomerType);
        // Absent time bounds are passed on as -1 and absent strings as null, so fragments get -1
        // for an unset start or end time.
        bundle.putLong("startAt", getIntent().getLongExtra("startAt", -1));
        bundle.putLong("endAt", getIntent().getLongExtra("endAt", -1));
        bundle.putString("headerStr", getIntent().getStringExtra("headerStr"));
        bundle.putString("userId", getIntent().getStringExtra("userId"));

        BaseFragment fragment = null;
        // If type matches none of the constants, the title stays empty and fragment stays null.
        String title = "";
        if (type == Type.SIGIN) {
            title = followItemStatus[0];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardSigninFragment.class.getName(), bundle);
        } else if (type == Type.FAST_FOLLOW) {
            title = followItemStatus[1];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardFollowUpFragment.class.getName(), bundle);
        } else if (type == Type.BUSINESS_CALL) {
            title = followItemStatus[2];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardCallFollowFragment.class.getName(), bundle);
        } else if (type == Type.SMART_CALL) {
            title = followItemStatus[3];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardSmartCallFragment.class.getName(), bundle);
        } else if (type == Type.RETURN_CALL) {
            title = followItemStatus[4];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardReturnCallFragment.class.getName(), bundle);
        } else if (type == Type.RETURN_CALL2) {
            title = followItemStatus[5];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardReturnCall2Fragment.class.getName(), bundle);
        } else if (type == Type.SIP_CALL) {
            title = followItemStatus[6];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardSipCallFragment.class.getName(), bundle);
        } else if (type == Type.CALL_ASSISTANT) {
            title = followItemStatus[7];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardCallAssistantFragment.class.getName(), bundle);
        } else if (type == Type.SMART_PHONE) {
            title = followItemStatus[8];
            fragment = (BaseFragment) Fragment.instantiate(this, DashBoardSmartPhoneFragment.class.getName(), bundle);
        }
        tv_title_1.setText(title);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, which the delayed cache callback can reach.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_customer_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.img_title_left:
                finish();
                break;
        }
    }


    //定义回访，签到，等Type
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int FAST_FOLLOW = 0;//快速跟进
        int SIGIN = 1;// 签到
        int BUSINESS_CALL = 2;//商务通话
        int SMART_CALL = 3;//智能通话
        int RETURN_CALL = 4;//呼叫返回
        int SIP_CALL = 5;// SIP通话
        int RETURN_CALL2 = 6;//呼叫返回2
        int SMART_PHONE = 7;// 智能话机
        int CALL_ASSISTANT = 8;//快启通讯助手
    }


}
