package com.mirevik.oa.v2.activityui.followup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.signin.fragment.SigninDetailFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;

/**
 * 跟进详情：extra "id" 为跟进记录 id，内容与评论由 FollowupDetailFragment 显示；
 * extra "visit" 为 true 时 id 为拜访签到 id，由 SigninDetailFragment 显示
 */
public class FollowUpDetailsActivity extends BaseActivity {

    /**
     * Set from the "id" extra before the fragment is added. When "visit" is true it holds a
     * sign-in id instead.
     */
    public String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_details);
        id = getIntent().getStringExtra("id");

        View back = findViewById(R.id.layout_back);
        back.setOnTouchListener(Global.GetTouch());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        // This one flag selects both the title and the fragment, so the two stay consistent.
        boolean visit = getIntent().getBooleanExtra("visit", false);
        title.setText(visit ? "签到详情" : "跟进详情");

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.follow_detail_container, visit ? new SigninDetailFragment() : new FollowupDetailFragment())
                    .commit();
        }
    }
}
