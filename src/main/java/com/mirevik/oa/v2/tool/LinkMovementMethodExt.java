package com.mirevik.oa.v2.tool;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Sends taps on links and images of a TextView's text to a SpanClickListener instead of opening
 * them.
 */
public class LinkMovementMethodExt extends LinkMovementMethod {

    public static final int CLICKABLE_SPAN_IMAGE = 1;
    public static final int CLICKABLE_SPAN_URL = 2;

    private final SpanClickListener listener;

    public LinkMovementMethodExt(SpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels keep the default handling.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Converts the touch point to layout coordinates by taking off the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // Nearest character on that line, so a tap past the line's end still hits its last
        // character.
        int off = layout.getOffsetForHorizontal(line, x);

        ImageSpan[] images = buffer.getSpans(off, off, ImageSpan.class);
        URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
        if (images.length == 0 && links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // DOWN is consumed so that the UP arrives here; only the UP fires the listener, and an
        // image wins over a link at the same spot.
        if (action == MotionEvent.ACTION_UP && listener != null) {
            if (images.length > 0) {
                listener.onClick(CLICKABLE_SPAN_IMAGE, images[0].getSource());
            } else {
                listener.onClick(CLICKABLE_SPAN_URL, links[0].getURL());
            }
        }
        // Returning true keeps the default handler from opening the link.
        return true;
    }
}
