/*
 * Paints a coloured grid between list items: getItemOffsets reserves dividerHeight pixels above
 * and to the right of each item, and onDraw fills a rectangle reaching dividerHeight past every
 * edge of each attached child. Since onDraw runs before the children are drawn, the colour shows
 * only in the reserved gaps.
 */
package com.mirevik.oa.v2.home.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置列表中的每一项的布局 和间距
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "DividerItemDecoration";
    private final Paint mPaint;
    private int dividerHeight;

    /**
     * 列表分割线
     *
     * @param dividerColor  分割颜色
     * @param dividerHeight 分割高度
     */
    public DividerItemDecoration(int dividerColor, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(dividerColor);
    }

    /**
     * 用于计算每一项边距的方法
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter is cast to HomeApplicationAdapter below, so this decoration can only be
        // added to a RecyclerView using that adapter; any other adapter throws ClassCastException.
        super.getItemOffsets(outRect, view, parent, state);
        //这里用于计算边距

        //获取Adapter对象
        HomeApplicationAdapter adapter = (HomeApplicationAdapter) parent.getAdapter();
        //获取adapter里的数据
        int size = adapter.getList().size();

        // Order is left, top, right, bottom: dividerHeight 2 gives a 2px gap above and right of
        // each item, none at left or bottom.
        outRect.set(0, dividerHeight, dividerHeight, 0);
    }

    /**
     * 在布局完成且添加边距之后调用
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
//        获取控制的所有的view,并且绘制线条
        final int childCount = parent.getChildCount();
        // Example: dividerHeight 2 and a child at (0,0,100,50) gives a rectangle (-2,-2,102,52),
        // covering the gaps around that child.
        for (int i = 0; i < childCount; i++) {
            //获取所以的view对象
            View view = parent.getChildAt(i);
            //绘制矩形
            c.drawRect(
                    view.getLeft() - dividerHeight,         //左边
                    view.getTop() - dividerHeight,          //顶边
                    view.getRight() + dividerHeight,        //右边
                    view.getBottom() + dividerHeight,       //底边（顺时针）
                    mPaint //使用画笔,也就是我们设置的颜色值.
            );
        }
    }
}
