/*
 * Expandable list that measures every row and takes its full content height, so it can sit inside
 * a scrolling parent.
 */
package com.mirevik.oa.v2.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestedExpandableListView extends ExpandableListView
{

    public NestedExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits the MeasureSpec size
        // bits; AT_MOST with it lets the list grow to all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
