package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 里的 GridView：按全部内容的高度测量，不自己滚动
 */
public class NoScroolGridView extends CusGridView {

    /**
     * All measuring behaviour comes from CusGridView; this class adds nothing.
     */
    public NoScroolGridView(Context context) {
        super(context);
    }

    public NoScroolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScroolGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
