/*
 * An ImageView whose height is measured under the same spec as its width.
 */
package com.mirevik.oa.upload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec as the height spec means an EXACTLY width yields an equal
        // height, so the view stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
