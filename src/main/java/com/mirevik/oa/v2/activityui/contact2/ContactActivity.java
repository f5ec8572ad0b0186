/*
 * Shows the address-book screen. It inflates the layout, binds views through ButterKnife, sets the
 * title and puts a user-list fragment in display mode into the container. A click on the left
 * title-bar view closes the screen, and one on the right view opens contact search.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.fragment.ContactUserFragment;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * CRM-通讯录
 */
public class ContactActivity extends BaseActivity {

    /**
     * Assigned by ContactActivity_ViewBinding during ButterKnife.bind; null before binding and
     * after unbind.
     */
    LinearLayout mImgTitleLeft;

    TextView mTvTitle1;

    RelativeLayout mImgTitleRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        configView();

    }

    private void configView() {
        mTvTitle1.setText(getString(R.string.address_book));
        // replace keeps a single fragment in the container, and commitAllowingStateLoss lets the
        // commit go through even when the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ContactUserFragment.newInstance("type_show")).commitAllowingStateLoss();
    }


    /**
     * Receives clicks from both title-bar views, wired up by the binding class; any other id is
     * ignored.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_right:
                go2search();
                break;
        }
    }

    private void go2search() {
        ContactSearchActivity.start(this, ContactSearchActivity.class);
    }


}
