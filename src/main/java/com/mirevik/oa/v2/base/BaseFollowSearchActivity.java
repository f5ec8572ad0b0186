/*
 * Hosts one follow-up search fragment, chosen by an int type. start builds the Intent, and
 * onCreate reads the type and an optional serialized parameter map from the extras. initFragment
 * then picks the matching fragment subclass and places it in the R.id.fl_container frame. When a
 * map is present it is handed to the fragment's newInstance; otherwise the fragment's no-argument
 * constructor is used.
 */
package com.mirevik.oa.v2.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;

import java.util.HashMap;

/**
 * 跟进记录搜索页面
 */
public class BaseFollowSearchActivity extends BaseActivity {

    /**
     * Values accepted in the "type" extra. 5 has no constant, so 5, -1 and any other unlisted
     * value fall to the default branch of initFragment.
     */
    public static final int type_sigin = 1;
    public static final int type_fast_follow = 2;
    public static final int type_call = 3;
    public static final int type_smart_call = 4;
    public static final int type_return_call = 6;
    public static final int type_sip_call = 7;
    public static final int type_return_call2 = 8;
    public static final int type_smart_phone = 9;
    public static final int type_call_assistant = 10;
    /**
     * Bound to R.id.fl_container by BaseFollowSearchActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate.
     */
    FrameLayout mFlContainer;

    private HashMap<String, Object> map;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_follow);
        ButterKnife.bind(this);
        // Gives -1 when the extra is absent, and initFragment treats that like type_call.
        type = getIntent().getIntExtra("type", -1);
        Bundle data = getIntent().getExtras();//得到传过来的bundle
        // If the four-argument start was called with a null map, the "map" key exists but holds
        // null. The cast then leaves map null, the same result as the two-argument start, which
        // writes no map key.
        if (data != null) {
            if (data.containsKey("map")) { //检查key对应的value是否存在
                map = (HashMap<String, Object>) data.get("map");
            }
        }
        initFragment();
    }


    private void initFragment() {
        BaseFollowSearchFragment mFragment;
        switch (type) {
            case type_fast_follow:
                // For example, type 2 without a map gives a plain FastFollowSearchFragment; with a
                // map it gives FastFollowSearchFragment.newInstance(map).
                mFragment = (map == null) ? new FastFollowSearchFragment() : FastFollowSearchFragment.newInstance(map);
                break;
            case type_call:
                mFragment = (map == null) ? new CallFollowSearchFragment() : CallFollowSearchFragment.newInstance(map);
                break;
            case type_sigin:
                mFragment = (map == null) ? new SiginSearchFragment() : SiginSearchFragment.newInstance(map);
                break;
            case type_smart_call:
                mFragment = (map == null) ? new SmartCallFollowSearchFragment() : SmartCallFollowSearchFragment.newInstance(map);
                break;
            case type_return_call:
                mFragment = (map == null) ? new ReturnCallFollowSearchFragment() : ReturnCallFollowSearchFragment.newInstance(map);
                break;
            case type_sip_call:
                mFragment = (map == null) ? new SipFollowSearchFragment() : SipFollowSearchFragment.newInstance(map);
                break;
            case type_return_call2:
                mFragment = (map == null) ? new ReturnCall2FollowSearchFragment() : ReturnCall2FollowSearchFragment.newInstance(map);
                break;
            case type_smart_phone:
                mFragment = (map == null) ? new SmartPhoneFollowSearchFragment() : SmartPhoneFollowSearchFragment.newInstance(map);
                break;
            case type_call_assistant:
                mFragment = (map == null) ? new CallAssistantFollowSearchFragment() : CallAssistantFollowSearchFragment.newInstance(map);
                break;
            default:
                mFragment = (map == null) ? new CallFollowSearchFragment() : CallFollowSearchFragment.newInstance(map);
        }
        // replace removes any fragment already in the frame. commitAllowingStateLoss lets the
        // commit run even after state is saved, but the change can then be lost if the activity is
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commitAllowingStateLoss();
    }


    /**
     * The map travels as a Serializable extra and onCreate reads it back under the same "map" key.
     */
    public static void start(int type, Activity activity, String moduleCode, HashMap<String, Object> map) {
        Intent intent = new Intent(activity, BaseFollowSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("moduleCode", moduleCode);
        intent.putExtra("map", map);
        activity.startActivity(intent);
    }

    public static void start(int type, Activity activity) {
        Intent intent = new Intent(activity, BaseFollowSearchActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


}
