package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirevik.oa.v2.R;

/**
 * ViewPager 的标签条：标签取自适配器的页面标题，点击切页，当前页下方有指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mPositionOffset;
    private int mTabTextSizePx;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fills the viewport so the weight-1 tabs stretch across the full width when they fit.
        setFillViewport(true);
        // Makes sure onDraw runs, which is where the indicator is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A 2dp indicator; 15sp text below follows the user's font scale.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(getResources().getColor(R.color.shared_text_blue));
        mTabTextSizePx = (int) (15 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 标签文字大小，单位px
     */
    public void setTextSize(int textSizePx) {
        // The size is stored as well, so tabs rebuilt later pick it up too.
        this.mTabTextSizePx = textSizePx;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * The pager needs its adapter before this call, because tabs are built once here from its
     * count and titles. Each call adds one more page listener.
     */
    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left during a scroll, and offset runs from 0 to 1
                // toward the next page. Redrawing moves the indicator.
                mCurrentPosition = position;
                mPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Text colour switches only when a page is selected, while the indicator slides
                // continuously.
                updateTabColors(position);
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // With no adapter there are no tabs, and onDraw then skips the indicator.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSizePx);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Syncs with the pager so the indicator and colours start on the right tab before any
        // scroll event.
        mCurrentPosition = mPager.getCurrentItem();
        updateTabColors(mCurrentPosition);
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
                    i == selected ? R.color.shared_text_blue : R.color.shared_text_dark));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        // mCurrentPosition must be below the child count; getChildAt returns null outside that
        // range.
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (mPositionOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear slide toward the next tab. For example, left 0, next tab's left 200 and
            // offset 0.25 give 50.
            left = left + mPositionOffset * (next.getLeft() - left);
            right = right + mPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // Painted along the bottom edge, mIndicatorHeight tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
