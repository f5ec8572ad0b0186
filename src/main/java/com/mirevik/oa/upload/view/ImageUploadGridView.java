/*
 * A RecyclerView that measures against an almost unlimited height, so it can grow to fit its items
 * instead of being capped by the parent's height limit.
 */
package com.mirevik.oa.upload.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ImageUploadGridView extends RecyclerView {
    public ImageUploadGridView(Context context) {
        super(context);
    }

    public ImageUploadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageUploadGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 设置将自己的高度重设
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 keeps the size clear of the two top bits that MeasureSpec uses for the
        // mode. AT_MOST lets the layout manager choose any height up to that value.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
