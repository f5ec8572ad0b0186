package com.mirevik.library.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Shows plain text with its web links clickable; a tap goes to the listener.
 */
public class HyperLinkUtil {

    public static void interceptHyperLink(TextView textView, String content, CustomUrlSpan.OnLinkClickListener listener) {
        // Null content shows as empty text.
        SpannableString text = new SpannableString(content == null ? "" : content);
        // Linkify adds one URLSpan per web address. Each is replaced by a CustomUrlSpan over the
        // same range, so taps reach the listener instead of a browser.
        Linkify.addLinks(text, Linkify.WEB_URLS);
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new CustomUrlSpan(span.getURL(), listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the spans never receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
