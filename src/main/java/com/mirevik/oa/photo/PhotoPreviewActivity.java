package com.mirevik.oa.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirevik.oa.photo.utils.SaveBase64ImageUrl;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.util.ArrayList;

/**
 * 图片预览：左右翻页查看，可删除当前图片
 */
public class PhotoPreviewActivity extends BaseActivity {

    private ArrayList<String> photos;
    private ViewPager viewPager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        Intent intent = getIntent();
        // The static list is copied, so later changes to it do not affect a preview that is
        // already open.
        if (intent.getBooleanExtra(PhotoPreview.EXTRA_BASE64, false)) {
            photos = new ArrayList<>(SaveBase64ImageUrl.base64Urls);
        } else {
            photos = intent.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        }
        // With no photos, the pager is empty, the title is blank and the delete button stays
        // hidden.
        if (photos == null) {
            photos = new ArrayList<>();
        }

        titleView = findViewById(R.id.tv_preview_title);
        viewPager = findViewById(R.id.vp_photos);
        findViewById(R.id.ll_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult returns RESULT_CANCELED, so nothing is deleted.
                finish();
            }
        });
        View deleteView = findViewById(R.id.tv_preview_delete);
        boolean showDelete = intent.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, false);
        deleteView.setVisibility(showDelete && !photos.isEmpty() ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index of the current page is returned. This activity never removes it
                // from the list, so the caller does the removal.
                Intent data = new Intent();
                data.putExtra(PhotoPreview.EXTRA_DELETE_INDEX, viewPager.getCurrentItem());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        int current = intent.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        // An index outside the list (for example -1 when the picture was not found) opens the first.
        if (current < 0 || current >= photos.size()) {
            current = 0;
        }
        // Jumps without animation. The title is set directly because onPageSelected does not fire
        // for the page shown first, for example when current is already 0.
        viewPager.setCurrentItem(current, false);
        updateTitle(current);
    }

    private void updateTitle(int position) {
        // The index is 0-based and the title is 1-based. Position 2 of 5 pictures shows "3/5".
        titleView.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its ImageView, so the view and the object are the same instance.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.load(PhotoPreviewActivity.this, photos.get(position), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
