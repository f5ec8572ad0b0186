/*
 * Activity that only runs the base onCreate and sets activity_customer_follow as its content view,
 * adding nothing else.
 */
package com.mirevik.oa.v2.activityui.clue;

import android.os.Bundle;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * 线索 - 跟进
 */
public class ClueFollowUpListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_follow);
    }
}
