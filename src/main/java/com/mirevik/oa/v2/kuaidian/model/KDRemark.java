/*
 * Holds one remark and builds the styled text for its two display lines. The first line combines a
 * placeholder name, the remark type in its own color, and the content. The second line puts an
 * address icon in front of the address text through the private AddressImageSpan, which centers
 * the bitmap vertically within a fixed height.
 */
package com.mirevik.oa.v2.kuaidian.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mirevik.oa.common.VerticalImageSpan;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.kuaidian.common.KDRemarkType;

import java.util.List;

public class KDRemark {
    public String id;
    public KDRemarkType type;
    public List<Attachment> attachments;
    public String content;
    public String gpsInfo;
    public String address;
    public String creatorName;
    public long createdAt;

    public String uuid;
    //region 第一行样式
    public CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("name    ");
        // Color starts after the 8 characters of "name    ". With a two-character type name,
        // endIndex is 12 and the span covers 8 to 11: the name and colon but not the trailing
        // space.
        int startIndex = sb.length();
        sb.append(type.getName() + ": ");
        int endIndex = sb.length();
        // A null content is appended by StringBuilder as the text "null".
        sb.append(content);
        SpannableString ss = new SpannableString(sb.toString());

        // Color.parseColor throws IllegalArgumentException if type.getColor() is not a parsable
        // color string.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(type.getColor())), startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    //endregion

    //region 第二行样式
    public boolean hasAddress() {
        // Lets callers skip the address line when address is null or empty.
        return !TextUtils.isEmpty(address);
    }

    public CharSequence getAddress(Context context) {

        Bitmap d = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_addressimg);

        // The icon height is 17 dp converted to pixels for the current screen density.
        AddressImageSpan span = new AddressImageSpan(context, d, DensityUtil.dp2px(context, 17f));

        // The four characters of "icon" are placeholder text that the image span over 0 to 4
        // replaces on screen.
        SpannableString ss = new SpannableString("icon" + address);
        ss.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }
    //endregion

    private static class AddressImageSpan extends VerticalImageSpan {

        /**
         * The pixel height the icon is centered within; only the three-argument constructor sets
         * it.
         */
        int height;

        public AddressImageSpan(Drawable drawable) {
            super(drawable);
        }

        public AddressImageSpan(Context context, Bitmap b, int h) {
            super(context, b);
            height = h;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            // Offsets the drawable so it sits centered in height, e.g. height 51 and bounds bottom
            // 45 give an offset of 3 below top.
            int transY = top + (height - b.getBounds().bottom) / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
