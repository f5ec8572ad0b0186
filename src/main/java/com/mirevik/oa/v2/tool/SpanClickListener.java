package com.mirevik.oa.v2.tool;

/**
 * Taps on spans of HTML text: type is LinkMovementMethodExt.CLICKABLE_SPAN_IMAGE for an image
 * (url is the image source) and CLICKABLE_SPAN_URL for a link.
 */
public interface SpanClickListener {
    /**
     * url may be null when the tapped span carries no source.
     */
    void onClick(int type, String url);
}
