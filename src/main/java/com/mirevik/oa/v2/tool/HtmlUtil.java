/*
 * Renders an HTML string into a TextView, with images supplied by an HtmlImageGetter bound to the
 * same view and string.
 */
package com.mirevik.oa.v2.tool;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.mirevik.oa.v2.activityui.followup.HtmlImageGetter;

/**
 * html解析工具类。
 * 包括图片解析。
 */
public class HtmlUtil {

    public static void showHtml(TextView tvDesc, String htmlString, SpanClickListener listener) {
        HtmlImageGetter getter =new HtmlImageGetter(tvDesc, htmlString);
        Spanned spanned = Html.fromHtml(htmlString, getter, null);
        tvDesc.setText(spanned);
        // Without a movement method, link spans in the text would not react to taps.
        tvDesc.setMovementMethod(new LinkMovementMethodExt(listener));
    }


}
