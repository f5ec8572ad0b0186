package com.mirevik.oa.photo.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.PermissionTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 保存网络图片到相册
 */
public class SavePhotoUtil {
    /**
     * The request code passed with the storage permission request.
     */
    private static final int REQUEST_STORAGE = 701;

    /**
     * Downloads the picture at url and adds it to the gallery, then tells the user how it went.
     * Without the storage permission it is asked for and nothing is saved this time.
     */
    public static void copyPhoto(final Activity activity, final String url) {
        // Returns early when the permission is not yet granted. The user has to try again after
        // granting it.
        if (!PermissionTool.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "需要使用存储权限", REQUEST_STORAGE)) {
            return;
        }
        Observable.fromCallable(() -> {
            // get() blocks until the download finishes, which is why this runs on the io
            // scheduler. The application context keeps the load independent of the activity's
            // lifecycle.
            Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(url).submit().get();
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
            // insertImage returns null when it fails, and that is reported as "保存失败".
            return uri != null;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> ToastUtil.toast(saved ? "图片已保存到相册" : "保存失败"),
                        throwable -> {
                            // Download or insert exceptions end up here. They are logged and shown
                            // as a failure.
                            LogUtil.d("保存图片失败: " + throwable.getMessage());
                            ToastUtil.toast("保存失败");
                        });
    }
}
