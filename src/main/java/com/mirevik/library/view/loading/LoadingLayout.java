package com.mirevik.library.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content (the children declared in the layout) and swaps it with a loading, empty,
 * error or no-network page. A tap on the error or no-network page goes to the OnReloadListener.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Status values for setStatus. Any other value hides the content and all four pages.
     */
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private final List<View> contentViews = new ArrayList<>();
    private View loadingPage;
    private View emptyPage;
    private View errorPage;
    private View networkPage;
    private TextView emptyText;
    private TextView errorText;
    private int state = Success;
    private OnReloadListener listener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached here. They are added in onFinishInflate, after the declared children have
        // been collected as content.
        loadingPage = inflater.inflate(R.layout.loading_layout_loading, this, false);
        emptyPage = inflater.inflate(R.layout.loading_layout_empty, this, false);
        errorPage = inflater.inflate(R.layout.loading_layout_error, this, false);
        networkPage = inflater.inflate(R.layout.loading_layout_no_network, this, false);
        emptyText = (TextView) emptyPage.findViewById(R.id.loading_layout_empty_text);
        errorText = (TextView) errorPage.findViewById(R.id.loading_layout_error_text);
        // One listener for the error and no-network pages. It reads the field at tap time, so a
        // listener set later still applies.
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        };
        errorPage.setOnClickListener(reload);
        networkPage.setOnClickListener(reload);
        // swallow taps so they do not reach the content below
        loadingPage.setClickable(true);
        emptyPage.setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children declared in XML count as content. Views added later are not hidden or
        // shown by setStatus.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        // Added after the content so they draw on top of it.
        addView(loadingPage);
        addView(emptyPage);
        addView(errorPage);
        addView(networkPage);
        // Re-applies the current status (Success by default) now that contentViews is filled.
        setStatus(state);
    }

    /**
     * Exactly one of content or page is visible for a known status. The status is stored even when
     * no view exists yet.
     */
    public void setStatus(int status) {
        state = status;
        for (View v : contentViews) {
            v.setVisibility(status == Success ? VISIBLE : GONE);
        }
        loadingPage.setVisibility(status == Loading ? VISIBLE : GONE);
        emptyPage.setVisibility(status == Empty ? VISIBLE : GONE);
        errorPage.setVisibility(status == Error ? VISIBLE : GONE);
        networkPage.setVisibility(status == No_Network ? VISIBLE : GONE);
    }

    public int getStatus() {
        return state;
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }
}
