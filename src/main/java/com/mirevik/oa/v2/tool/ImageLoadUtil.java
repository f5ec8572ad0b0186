/*
 * Wraps Glide so that images are loaded into ImageViews or preloaded, and so that files are
 * downloaded and the disk cache is cleared. The load overloads differ in context, placeholder,
 * error image, listener, scaling and transformation. Each overload that takes a URL string first
 * checks for a base64 data URI. When it finds one, it hands Glide the decoded bytes instead of the
 * string. Every request caches both the source and the resized results on disk through
 * DiskCacheStrategy.ALL.
 */
package com.mirevik.oa.v2.tool;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.mirevik.oa.common.utils.GlideCircleTransform;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public class ImageLoadUtil {

    /**
     * 缩略图参数格式，%s 为宽度
     */
    final static public String thumbnail = "@1e_1c_1o_0l_%sw_90q.src";

    public static void load(Context context, String url, ImageView mView) {
        // The result is null for ordinary URLs. The Object casts give both branches of the ternary
        // below one type, so a single expression carries either the bytes or the original string.
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.img_file_failed)
                .into(mView);
    }

    /**
     * Binds the request to the application context from MainApp instead of an Activity, so the
     * load follows the application's lifecycle.
     */
    public static void load(String url, ImageView mView) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(MainApp.getMainApp())
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.img_file_failed)
                .into(mView);
    }

    /**
     * This overload sets no placeholder, so the view keeps its current content until the image or
     * the error drawable arrives, and the listener is told the outcome.
     */
    public static void load(Context context, String url, ImageView mView, RequestListener listener) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_file_failed)
                .listener(listener)
                .into(mView);
    }

    /**
     * This overload has no target view, and preload() only fetches the image into Glide's caches
     * so that a later load of the same URL can be served from them.
     */
    public static void load(Context context, String url, RequestListener listener) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_file_failed)
                .listener(listener)
                .preload();
    }

    /**
     * The caller chooses the error drawable, and no placeholder is set.
     */
    public static void load(Context context, String url, ImageView mView, int errorRes, RequestListener listener) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .dontTransform()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(errorRes)
                .listener(listener)
                .into(mView);
    }

    public static void load(Context context, String url, ImageView mView, int placeholder, int error, RequestListener listener) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .dontTransform()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .listener(listener)
                .into(mView);
    }

    /**
     * This overload is like the Transformation overload further down, except that it scales with
     * fitCenter instead of centerCrop.
     */
    public static void load(Context context, String url, ImageView mView, int placeholder, int error, BitmapTransformation bitmapTransformation) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .transform(bitmapTransformation)
                .into(mView);
    }

    public static void load(Context context, String url, ImageView mView, int placeholder, int error) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .into(mView);
    }

    /**
     * Scales with centerCrop, so the image fills the view and the edges are cut, before the
     * caller's transformation is applied.
     */
    public static void load(Context context, String url, ImageView mView, int placeholder, int error, Transformation transformation) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .transform(transformation)
                .into(mView);
    }

    /**
     * Loads a drawable resource id. Boxing it with Integer.valueOf makes Glide treat it as a
     * resource, and no base64 check is made.
     */
    public static void load(Context context, ImageView mView, int resId) {
        Glide.with(context).load(Integer.valueOf(resId))
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mView);
    }

    /**
     * The parameter order (view before url) separates this overload from load(Context, String,
     * ImageView). This overload sets no thumbnail, placeholder or error drawable.
     */
    public static void load(Context context, ImageView mView, String url) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mView);
    }

    /**
     * The image is centre-cropped to fill the view and then cut into a circle by
     * GlideCircleTransform.
     */
    public static void loadCircle(Context context, ImageView mView, String url) {
        byte[] data = getBase64ImageDecode(url);
        Glide.with(context)
                .load(data != null ? (Object) data : (Object) url)
                .centerCrop()
                .transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mView);
    }

    public static File downloadOnly(String url) {
        try {
            // Blocks the calling thread until the file is on disk or the download fails.
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the file is not
            // resized.
            return (File) Glide.with(MainApp.getMainApp()).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Interruption or a failed download ends here, so callers must handle a null File.
        return null;
    }

    /**
     * @Explain 异步清理缓存
     */
    public static void clearCache() {
        try {
            // This check decides whether the work must move to a background thread or can run
            // directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {//磁盘缓存不能在主线程清理
                // Each call made from the main thread creates a new cached thread pool just to run
                // this single task.
                Executors.newCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MainApp.getMainApp()).clearDiskCache();
                    }
                });
            } else {
                Glide.get(MainApp.getMainApp()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * is Base64 Image
     */
    public static boolean isBase64Img(String imageUrl) {
        // Only the png, jpg and wildcard prefixes are recognised. For example,
        // "data:image/jpeg;base64,..." does not match and goes to Glide as a plain string.
        return !TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith("data:image/png;base64,")
                || imageUrl.startsWith("data:image/*;base64,") || imageUrl.startsWith("data:image/jpg;base64,"));
    }

    /**
     * getBase64ImageDecode
     */
    private static byte[] getBase64ImageDecode(String imageUrl) {
        byte[] data = null;
        if (isBase64Img(imageUrl)) {
            // Keeps the text between the first and second comma. For example,
            // "data:image/png;base64,XYZ" gives "XYZ".
            String s64 = imageUrl.split(",")[1];
            // Base64.DEFAULT accepts line breaks in the payload, and a malformed payload makes
            // decode throw IllegalArgumentException.
            data = Base64.decode(s64, Base64.DEFAULT);
        }
        // A null return tells every caller to load the original string instead of bytes.
        return data;
    }
}
