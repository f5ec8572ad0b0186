/*
 * Builds a vertical bar with a thin divider, a horizontal row of equally weighted icon tabs and,
 * once addRecordView is called, a RecordButton panel beneath the row. Tapping the record icon
 * toggles its selected state and the panel's visibility together: it hides the soft keyboard when
 * opening the panel and, if a keyboard view is bound, shows the keyboard again when closing it.
 * The record icon is found later by its tag, which is the RecordButton instance itself.
 * addRecordView must run before keyboardViewClick, performRecordTabClick and the completion
 * wrapper, because these use recordIv or recordButton without a null check.
 */
package com.mirevik.library.view.multifuctionview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.library.module.R;
import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.view.util.Utils;

/**
 * 带录音功能的多功能输入框（图片、位置、@）
 */
public class MultiTabView extends LinearLayout {
    private final static String TAG = "MultiTabView";
    private ImageView recordIv;
    private RecordButton recordButton;
    private LinearLayout mLLTabView;
    /**
     * This is the outer completion listener. The RecordButton gets a wrapper that calls it and
     * then deselects the record icon.
     */
    private RecordButton.IRecordComplete iRecordComplete;
    private CommonMultiTabView.OnItemClickListener listener;
    private View keyboardView;
    /**
     * When false, tapping the record icon still notifies both listeners but leaves the panel and
     * the keyboard unchanged.
     */
    private boolean recordEnable = true;
    private OnRecordClickListener mOnRecordClickListener;

    public MultiTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MultiTabView(Context context) {
        this(context, null, 0);
    }

    public MultiTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // setElevation exists only from API 21, so older devices get a flat bar.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(3);
        }
        View line = new View(getContext());
        // This is a full-width divider 0.5dp high, drawn above the tab row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 0.5f));
        line.setLayoutParams(params);
        line.setBackgroundColor(Color.parseColor("#e6e6e6"));
        addView(line);
        setOrientation(LinearLayout.VERTICAL);
        mLLTabView = new LinearLayout(getContext());
        mLLTabView.setOrientation(LinearLayout.HORIZONTAL);
        mLLTabView.setBackgroundColor(Color.WHITE);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 45));

        mLLTabView.setLayoutParams(params);
        addView(mLLTabView);
    }


    /**
     * 绑定键盘输入view，点击它时收起录音面板
     */
    public void bindKeyBordView(View keyboardView) {
        this.keyboardView = keyboardView;
        if(null != keyboardView){
            keyboardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboardViewClick();
                }
            });
        }
    }

    /**
     * This only closes an open panel. If the icon is not selected, tapping the keyboard view
     * changes nothing here.
     */
    public void keyboardViewClick(){
        if (recordIv.isSelected()) {
            recordIv.setSelected(!recordIv.isSelected());
            recordButton.setVisibility(GONE);
        }
    }

    /**
     * 添加消息录音布局
     */
    public void addRecordView() {
        recordIv = createImageView();
        recordIv.setImageResource(R.drawable.view_record_drawable);
        mLLTabView.addView(recordIv);
        recordButton = new RecordButton(getContext());
        recordButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The panel is added to the outer vertical layout after the tab row, so it appears below
        // the icons. RecordButton sets itself to GONE when it is created.
        addView(recordButton);
        // Tagging the icon with its RecordButton lets stopRecord, performRecordTabClick and the
        // completion wrapper find it again with findViewWithTag.
        recordIv.setTag(recordButton);
        recordIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Listeners are notified before the recordEnable check, so they see taps even when
                // recording is disabled.
                if (null != listener) {
                    listener.onRecordClick(v);
                }
                if(null != mOnRecordClickListener){
                    mOnRecordClickListener.onRecordClick(v);
                }

                if(!recordEnable){
                    return;
                }

                // A selected icon means the panel is open and is about to close, so the keyboard
                // comes back. Otherwise the keyboard is hidden so the panel can take its place.
                if (recordIv.isSelected()) {
                    if (keyboardView != null) {
                        KeyboardUtil.showKeyboard(getContext(), keyboardView);
                    }
                } else {
                    KeyboardUtil.hideKeyboard(getContext(), v);
                }

                recordIv.setSelected(!recordIv.isSelected());

                // Closing takes effect at once. Opening is posted 300 ms later, so the panel
                // appears after the keyboard-hide request rather than at the same moment.
                if (recordButton.getVisibility() == View.VISIBLE) {
                    // This branch only runs when the panel is visible, so the ternary always
                    // resolves to GONE here.
                    recordButton.setVisibility(recordButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    AppUtil.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordButton.setVisibility(recordButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                    }, 300);
                }

            }
        });

    }

    public boolean isRecording(){
        // Recording is judged by whether the RecordButton's popup is showing.
        return null != recordButton && recordButton.isRecoding();
    }

    public void stopRecord(){
        if(isRecording()){
            // Clicking the tab while the panel is open closes it at once and notifies the click
            // listeners. stopRecord then finishes the take and reports it if it qualifies.
            findViewWithTag(recordButton).performClick();
        }
        if(null != recordButton){
            recordButton.stopRecord();
        }
    }

    public void performRecordTabClick() {
        // Goes through the same click path as a user tap, including the listener calls and the
        // recordEnable check.
        View recordIcon = mLLTabView.findViewWithTag(recordButton);
        recordIcon.performClick();
    }

    /**
     * 供子类使用
     */
    protected void setOnRecordClickListener(CommonMultiTabView.OnItemClickListener onClickListener) {
        listener = onClickListener;
    }

    public void setOnRecordClickListener(OnRecordClickListener onClickListener) {
        mOnRecordClickListener = onClickListener;
    }

    /**
     * 添加其他功能图片布局
     */
    public void addOtherImg(int resId, OnClickListener onClickListener) {
        // Each extra tab is appended after the existing ones and gets the same weight as the
        // others.
        ImageView imageView = createImageView();
        imageView.setImageDrawable(getResources().getDrawable(resId));
        mLLTabView.addView(imageView);
        imageView.setOnClickListener(onClickListener);
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        // A zero width with weight 1 makes all tabs split the row evenly. For example, four tabs
        // on a 1080px row get 270px each.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(params);
        return imageView;
    }

    public void setRecordCompletedListener(RecordButton.IRecordComplete iRecordCompletedListener) {
        iRecordComplete = iRecordCompletedListener;
        // If this is called before addRecordView, the listener is stored but never attached to a
        // RecordButton.
        if (recordButton != null) {
            recordButton.setIRecordComplete(new RecordButton.IRecordComplete() {
                @Override
                public void recordComplete(String recordPath, String time) {
                    // RecordButton hides its own panel after a successful take. Deselecting the
                    // icon here keeps the icon state matched to the hidden panel.
                    MultiTabView.this.iRecordComplete.recordComplete(recordPath, time);
                    View recordIcon = mLLTabView.findViewWithTag(recordButton);
                    recordIcon.setSelected(false);
                }
            });
        }
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public interface OnRecordClickListener{
        void onRecordClick(View v);
    }
}
