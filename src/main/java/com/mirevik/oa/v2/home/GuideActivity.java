/*
 * Shows a full-screen, three-page image walkthrough in a ViewPager. On the last page it reveals an
 * open button that records a flag and moves on. onCreate sets full screen, inflates the layout and
 * binds viewPager and imgOpen through ButterKnife. It then calls init, which builds one ImageView
 * per drawable and an adapter that adds and removes those same prebuilt views. onPageSelected
 * toggles imgOpen by page index. onClick writes a boolean to shared preferences and starts
 * LoadingActivity or LoginActivity, depending on whether TokenManager holds a token.
 */
package com.mirevik.oa.v2.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.tool.SharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate; init uses viewPager, so it must run after the bind
     * call.
     */
    ViewPager viewPager;

    ImageView imgOpen;

    PagerAdapter pagerAdapter;
    /**
     * Holds one ImageView per entry in images, at the same index, so getCount and onPageSelected
     * agree on the page count.
     */
    private List<View> views;

    private List<Drawable> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView, since binding looks up ids in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        images = new ArrayList<>();
        images.add(getResources().getDrawable(R.drawable.bootpage1));
        images.add(getResources().getDrawable(R.drawable.bootpage2));
        images.add(getResources().getDrawable(R.drawable.bootpage3));
        views = new ArrayList<>();
        for (Drawable resId :images) {
            ImageView image = new ImageView(this);
            image.setImageDrawable(resId);
            // -1 for both sizes is MATCH_PARENT, so each image fills its page and CENTER_CROP
            // trims the overflow.
            image.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
            views.add(image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the cached view, so the same instance can be added again when the
                // user swipes back to that page.
                container.removeView(views.get(position));//删除页卡
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡

                container.addView(views.get(position));//添加页卡
                // The page's view itself is the key object, which isViewFromObject matches by
                // identity.
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so no onPageSelected runs for the first
        // page and imgOpen keeps its layout visibility until the user swipes.
        viewPager.addOnPageChangeListener(this);


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images the last index is 2: position 2 shows the button, and positions 0 and
        // 1 hide it again if the user swipes back.
        if (position == images.size()-1) {
            imgOpen.setVisibility(View.VISIBLE);
        }else{
            imgOpen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v){
        if ( v.getId() == R.id.img_open) {
            // Writes true under this exact key before leaving the walkthrough.
            SharedUtil.putBoolean(this,"welcom_key_2017.11.03",true);
            Intent intent=new Intent();
            // Goes to LoadingActivity when a token is present, and to LoginActivity otherwise.
            intent.setClass(this, TokenManager.getInstance().hasToken()? LoadingActivity.class:LoginActivity.class);
            startActivity(intent);
            finishWithoutAnimate();
        }
    }
}
