package com.mirevik.library.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span that hands its url to a listener instead of opening a browser.
 */
public class CustomUrlSpan extends ClickableSpan {

    private final String url;
    private final OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onClick(String url);
    }

    public CustomUrlSpan(String url, OnLinkClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener a tap does nothing. The span never opens the url itself.
        if (listener != null) {
            listener.onClick(url);
        }
    }
}
