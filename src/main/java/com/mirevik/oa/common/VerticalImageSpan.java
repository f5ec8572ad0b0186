package com.mirevik.oa.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span centred vertically on the text line instead of sitting on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // The text's middle, measured from the baseline. Ascent is negative, so ascent -40 and
            // descent 10 give a font height of 50 and a centre at -15.
            int centerY = pfm.ascent + fontHeight / 2;
            // The line's metrics are replaced so that the drawable's height is centred on the
            // text's middle, which lets the line grow to fit a tall image. A 60px image with the
            // centre above gives ascent -45 and descent 15.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.descent = centerY + drHeight / 2;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y plus the average of descent and ascent is the text's middle in canvas coordinates.
        // Subtracting half the drawable's height lines up the two centres, matching getSize.
        int transY = y + (fm.descent + fm.ascent) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
