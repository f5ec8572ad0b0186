/*
 * Shows a share screen. The title-right icon offers a plain-text send chooser, and the back button
 * calls onBackPressed. The right view and both click handlers are wired by
 * HomeShareActivity_ViewBinding when ButterKnife.bind runs.
 */
package com.mirevik.oa.v2.activityui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

public class HomeShareActivity extends BaseActivity {

    ImageView right;

    void back() {
        onBackPressed();
    }

    void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "云帆CRM下载地址：http://app.example/install");
        // Setting the text/plain type limits the chooser to apps that accept plain text.
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "把云帆分享到"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_share_activity);
        // right stays null until this bind, so its image can only be set after it.
        ButterKnife.bind(this);
        right.setImageResource(R.drawable.home_share);
    }

}
