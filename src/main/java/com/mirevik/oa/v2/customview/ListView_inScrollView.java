package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的 ListView：按全部内容的高度测量，不自己滚动
 */
public class ListView_inScrollView extends ListView {

    public ListView_inScrollView(Context context) {
        super(context);
    }

    public ListView_inScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView_inScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list measure all rows at full height. The value is
        // shifted right by 2 because a MeasureSpec keeps its mode in the top two bits, so
        // MAX_VALUE would not fit in the size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
