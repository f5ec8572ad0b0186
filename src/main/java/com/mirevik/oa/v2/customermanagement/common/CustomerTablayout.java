/*
 * A tab strip that, once scrolled to its right end, shifts the whole view sideways with the finger
 * instead of scrolling. Move events compare the finger's x with where the gesture's first move
 * began, and ACTION_UP clears that start point.
 */
package com.mirevik.oa.v2.customermanagement.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * 客户详情 tablayout
 */
public class CustomerTablayout extends TabLayout {

        /**
         * Null between gestures; it is set on the first ACTION_MOVE, because ACTION_DOWN records
         * nothing.
         */
        Float nowX=null;
        Float maxOffset=200f;

        public CustomerTablayout(Context context) {
            super(context);
        }

        public CustomerTablayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomerTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * 设置tablayoutx轴移动边界距离
         * @param maxOffset
         */
        public void setMaxOffset(Float maxOffset) {
            this.maxOffset = maxOffset;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {

            int action=ev.getAction();

            switch (action){
                case MotionEvent.ACTION_DOWN:
                    /**
                     * ACTION_MOVE判断本身有没有在x轴上移动，有就拦截
                     */
                    break;
                case MotionEvent.ACTION_MOVE:

                    if(getChildCount()>0) {
                        View child = getChildAt(getChildCount() - 1);

                        // Gap between the last child's right edge and the visible right edge; zero
                        // means the strip is scrolled fully to its end, and only then can the view
                        // be shifted.
                        int diff = (child.getRight() - (getWidth() + getScrollX()));


                        if (diff != 0) {
                            return super.onTouchEvent(ev);
                        }
                    } else {
                        return super.onTouchEvent(ev);
                    }

                    if(nowX==null)
                        nowX= ev.getX();//拿到按下x轴的值

                    // nowX minus the current x is positive for a leftward finger move. At x 0, a
                    // 50 px move right gives a new x of 50, matches neither clause, and runs
                    // setX(50); a leftward move at x 0 goes to super.
                    if((getX()<-maxOffset||getX()-(nowX-ev.getX())<=0)&&(getX()>0||nowX-ev.getX()>=0))
                        return super.onTouchEvent(ev);
                    //如果是向左移动大于最左边距，不能小于负的边距

                    setX(getX()-(nowX-ev.getX()));
                    //不停移动x轴
                    return true;
                case MotionEvent.ACTION_UP:
                    nowX=null;
                    //置空，清空数据
                    break;
            }
            return super.onTouchEvent(ev);
        }

}
