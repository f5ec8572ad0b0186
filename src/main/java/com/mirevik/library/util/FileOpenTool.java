package com.mirevik.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a downloaded file in another app chosen by the user, typed by its suffix. The file is
 * shared through the FileProvider with authority "<package>.fileopen" (res/xml/file_open_paths).
 */
public class FileOpenTool {

    public static void openFile(Activity activity, File file, String suffix) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix == null ? "" : suffix.toLowerCase());
        if (mime == null) {
            mime = "*/*";
        }
        // The authority must match a provider declared in the manifest; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileopen", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        // Without this flag the chosen app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, "选择打开方式"));
        } catch (ActivityNotFoundException e) {
            // Shown when no app on the device can handle the file type.
            ToastUtil.toast("没有可以打开此文件的应用");
        }
    }
}
