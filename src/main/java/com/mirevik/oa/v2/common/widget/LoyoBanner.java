/*
 * Shows an image carousel from the com.youth.banner library with a small close icon pinned to the
 * top-right corner above it. Tapping the icon hides the whole widget with GONE. setImages gives
 * the carousel the string list, loads the images through GlideImageLoader, registers this view as
 * the carousel click listener and starts it.
 */
package com.mirevik.oa.v2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class LoyoBanner extends RelativeLayout implements OnBannerListener {

    private Banner banner;
    private ImageView ivDelete;

    public LoyoBanner(Context context) {
        this(context, null);
    }

    public LoyoBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoyoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The banner is added first and fills the parent, so the icon added after it is drawn on top.
     * The icon is 21 dp square, placed 5 dp from the top and 13 dp from the right edge.
     */
    private void init() {
        banner = new Banner(getContext());
        banner.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(banner);

        ivDelete = new ImageView(getContext());
        ivDelete.setImageResource(R.drawable.banner_icon_close);
        int size = DensityUtil.dp2px(21);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, DensityUtil.dp2px(5), DensityUtil.dp2px(13), 0);
        ivDelete.setLayoutParams(params);
        ivDelete.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(ivDelete);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * init adds the carousel with no images, so it shows nothing until this runs. start is the
     * last call in the chain, after the loader and listener are set.
     */
    public void setImages(List<String> list) {
        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
