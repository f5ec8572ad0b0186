package com.mirevik.oa.v2.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.tool.ViewUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * App-wide helpers: press feedback for views, toasts, error logging, attachment icons, the app
 * version, connectivity, and down-scaling of picked images before upload.
 */
public class Global {

    private static final String TAG = "Global";
    /**
     * Longest side, in pixels, of images written by scal().
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    // not consumed, so the view's click still happens
    private static final View.OnTouchListener touchListener = new ViewUtil.OnTouchListener_view_transparency(0.6f);

    /**
     * Dims a view while it is pressed.
     */
    public static View.OnTouchListener GetTouch() {
        return touchListener;
    }

    /**
     * Null entries are skipped, so optional views can be passed as they are.
     */
    public static void SetTouchView(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnTouchListener(touchListener);
            }
        }
    }

    public static void Toast(String msg) {
        Toast.makeText(MainApp.getMainApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void ProcException(Exception e) {
        LogUtil.d(TAG, "exception: " + e);
        e.printStackTrace();
    }

    /**
     * Icon for a file by the extension of its name or url.
     */
    public static int getAttachmentIcon(String name) {
        // The query string is dropped first, so ".../a.PDF?x=1" gives "pdf". No dot or a trailing
        // dot gives the unknown icon. Locale.ROOT keeps "JPG" matching "jpg" whatever the device
        // language.
        String ext = "";
        if (!TextUtils.isEmpty(name)) {
            String n = name;
            int q = n.indexOf('?');
            if (q >= 0) {
                n = n.substring(0, q);
            }
            int dot = n.lastIndexOf('.');
            if (dot >= 0 && dot < n.length() - 1) {
                ext = n.substring(dot + 1).toLowerCase(Locale.ROOT);
            }
        }
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.annex_icon_img;
            case "pdf":
                return R.drawable.annex_icon_pdf;
            case "doc":
            case "docx":
                return R.drawable.annex_icon_word;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.annex_icon_excel;
            case "ppt":
            case "pptx":
                return R.drawable.annex_icon_ppt;
            case "txt":
                return R.drawable.annex_icon_txt;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.annex_icon_zip;
            case "mp3":
            case "amr":
            case "wav":
            case "aac":
            case "m4a":
                return R.drawable.annex_icon_audio;
            case "mp4":
            case "3gp":
            case "avi":
            case "mov":
                return R.drawable.annex_icon_video;
            default:
                return R.drawable.annex_icon_unknown;
        }
    }

    public static int getVersion() {
        PackageInfo info = packageInfo();
        // 0 and "" stand in when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = MainApp.getMainApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isConnected() {
        return NetWorkUtil.isNetworkConnected(MainApp.getMainApp());
    }

    /**
     * Writes a copy of the image at uri, at most 1280 px on its longer side, as JPEG into the
     * cache folder and returns it; null when the uri is not a readable image.
     */
    public static File scal(Context context, Uri uri) throws IOException {
        // The first pass reads only the size and decodes no pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open(context, uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        // The size stays unset when the stream is not a decodable image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // sample is the largest power of two that still leaves the longer side at 1280 or more,
        // e.g. 4000 px: 4000/2 = 2000 keeps 2, 4000/4 = 1000 stops. It stays 1 below 2560 px, and
        // the exact size is set below.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = open(context, uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_IMAGE_SIDE) {
            // For example, 2000×1500 gives a ratio of 0.64 and a 1280×960 copy. Aspect is kept up
            // to rounding.
            float ratio = (float) MAX_IMAGE_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
            // createScaledBitmap can return the same bitmap, and recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // The output name is the source name without folder or extension, or the current time when
        // there is none. The same name overwrites the earlier copy in "upload".
        String name = uri.getLastPathSegment();
        if (name != null) {
            name = name.substring(name.lastIndexOf('/') + 1);
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that only start with a dot.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File dir = new File(context.getCacheDir(), "upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, name + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // JPEG at quality 80. The bitmap is recycled even when writing fails, and it cannot be
            // used afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // A uri without a scheme is read as a plain file path.
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A null stream from the resolver becomes an IOException, so callers handle a single
        // failure path.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
