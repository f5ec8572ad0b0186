/*
 * Edit text that turns taps on its left or right compound drawable into listener callbacks.
 * Callers register listeners through the two setters. On each finger lift, onTouchEvent compares
 * the touch position with the drawable widths, then either fires a callback and consumes the event
 * or passes it on to the normal text-editing handling.
 */
package com.mirevik.oa.v2.home.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

//带图标的EditText
public class XEditText extends AppCompatEditText {


    /**
     * These indices follow the order of the array from getCompoundDrawables: left, top, right,
     * bottom.
     */
    final  int DRAWABLE_LEFT=0;
    final  int DRAWABLE_TOP=1;
    final  int DRAWABLE_RIGHT=2;
    final  int DRAWABLE_BOTTOM=3;
    private DrawableRightListener mRightListener;
    private DrawableLeftListener mLeftListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener){
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener){
        this.mRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(mRightListener !=null){
                Drawable drawableRight=this.getCompoundDrawables()[DRAWABLE_RIGHT];
                // A tap counts as a right-icon hit when x is within the drawable's width of the
                // view's right edge: with a width of 400 and a 48-pixel icon, any x from 352
                // upward fires the callback.
                if(drawableRight!=null && event.getX()>=(getWidth()-drawableRight.getBounds().width())){
                    mRightListener.onDrawableRightClick();
                    return true;
                }
            }
            // The right check runs first, so a tap that meets both tests fires only the right
            // callback.
            if(mLeftListener !=null) {
                Drawable drawableLeft = this.getCompoundDrawables()[DRAWABLE_LEFT];
                if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                    mLeftListener.onDrawableLeftClick();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
    public interface DrawableRightListener {
        void onDrawableRightClick();
    }
    public interface DrawableLeftListener {
        void onDrawableLeftClick();
    }

}
