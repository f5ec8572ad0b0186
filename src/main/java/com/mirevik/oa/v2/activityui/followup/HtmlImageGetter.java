/*
 * Supplies images to Html.fromHtml for a TextView. Inline base64 images are decoded at once.
 * Remote images are taken from the image loader's disc cache when present, and otherwise
 * downloaded in the background. When a download finishes, the whole HTML is re-rendered with this
 * getter, so the next pass can find the file in the disc cache. Every image returned is sized to a
 * third of the screen width with its aspect ratio kept.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class HtmlImageGetter implements Html.ImageGetter {
    public static final String TAG = "HtmlImageGetter";
    private TextView mTextView;
    private String content;

    BitmapDrawable bitmapDrawable  = null;

    public HtmlImageGetter(TextView mTextView,String content) {
        this.mTextView = mTextView;
        this.content = content;
    }


    @Override
    public Drawable getDrawable(String source) {
        // A source containing "base64" is treated as inline data. In the data-URI form, which
        // contains ";", only the part after the first comma is decoded.
        if(source != null && source.contains("base64")) {
            if(source.contains(";")){
                source  = source.split(",")[1];
            }
            byte[] data = Base64.decode(source,Base64.DEFAULT);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeByteArray(data, 0, data.length));
            return calculateBounds(bitmapDrawable);
        }else{
            ImageLoader imageLoader = ImageLoader.getInstance();
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisc()
                    .build();
            // A null source gets no drawable.
            if (source == null)
                return null;


            // A cache hit is decoded and returned. On a miss, or if the file cannot be opened, a
            // download starts and null is returned, so no image shows on this pass.
            File file = imageLoader.getDiscCache().get(source);
            if (file != null && file.exists()) {
                try {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeStream(new FileInputStream(file)));
                    return calculateBounds(bitmapDrawable);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            imageLoader.loadImage(
                    source,
                    defaultOptions,new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Rebuilds the text with the same getter, which calls getDrawable
                            // again for every image.
                            mTextView.setText(Html.fromHtml(content,HtmlImageGetter.this,null));
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }
        return null;
    }

    private BitmapDrawable calculateBounds(BitmapDrawable bitmapDrawable) {
        int imgWidth = bitmapDrawable.getIntrinsicWidth();
        int imgHeight = bitmapDrawable.getIntrinsicHeight();
        int screenWidth = mTextView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Target width is one third of the screen. Height is scaled by the same ratio. For
        // example, with a 1080-pixel screen the width is 360, and a 720×480 image gives a ratio of
        // 2.0 and a height of 240.
        int getWidth = 1 * screenWidth / 3 ;
        int validHeight = ((screenWidth - getWidth) / 2);

        float whaspect = (float)imgWidth/getWidth;
        int imgHeightValid = (int)(imgHeight/whaspect);
        bitmapDrawable.setBounds(  0,0, getWidth, imgHeightValid);
        return  bitmapDrawable;
    }
}
