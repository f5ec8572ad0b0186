package com.mirevik.oa.v2.tool;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * Shows text on one line, keeping a fixed ending visible when it does not fit: e.g. "张明、李华、
 * 王芳" becomes "张明、李华...等3人". With a separator the text is only cut between items.
 */
public class TextViewFixedEndTool {

    public static void setText(TextView textView, String text, String end) {
        setText(textView, text, end, null);
    }

    public static void setText(final TextView textView, final String text, final String end, final String split) {
        textView.setSingleLine(true);
        textView.setText(text);
        // Posted so the fit runs after layout; before layout the width is 0 and fit keeps the text
        // as it is.
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setText(fit(textView, text == null ? "" : text, end == null ? "" : end, split));
            }
        });
    }

    private static String fit(TextView textView, String text, String end, String split) {
        int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        TextPaint paint = textView.getPaint();
        if (width <= 0 || paint.measureText(text) <= width) {
            return text;
        }
        if (split != null && split.length() > 0) {
            // Quoted so the separator is taken literally; split drops trailing empty items.
            String[] items = text.split(java.util.regex.Pattern.quote(split));
            StringBuilder kept = new StringBuilder();
            for (String item : items) {
                String next = kept.length() == 0 ? item : kept + split + item;
                // Stops at the first item that no longer fits; if even the first does not, only
                // the ending is shown.
                if (paint.measureText(next + end) > width) {
                    break;
                }
                kept.setLength(0);
                kept.append(next);
            }
            return kept + end;
        }
        int len = text.length();
        // Drops one character at a time from the end; at length 0 only the ending remains.
        while (len > 0 && paint.measureText(text.substring(0, len) + end) > width) {
            len--;
        }
        return text.substring(0, len) + end;
    }
}
