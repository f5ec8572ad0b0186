package com.mirevik.oa.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.mirevik.oa.v2.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes one picture with the camera app into a file of the cache. The result carries its path as
 * the string list "SELECTED_PHOTOS", like the picker.
 */
public class PhotoCaptureActivity extends BaseActivity {
    /** Request code of the camera permission asked by PhotoCapture. */
    public static final int PERMISSIN_CODE = 556;

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final String STATE_PATH = "photo_path";

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera has already been started. Only the path is restored, and the
        // result arrives in onActivityResult.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app, the activity finishes without setting a result.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast("没有可用的相机");
            finish();
            return;
        }
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        // A time-stamped name gives each capture its own file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getPath();
        // Shared through the app's FileProvider (authority <package>.fileopen, see res/xml/file_open_paths).
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileopen", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write access to fill the file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity may be killed while the camera is open, and the path is needed to read the
        // result.
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        File file = photoPath == null ? null : new File(photoPath);
        // An empty file counts as a failure. On failure the file is deleted and no result is set.
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photoPath);
            Intent result = new Intent();
            result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            setResult(RESULT_OK, result);
        } else if (file != null) {
            file.delete();
        }
        finish();
    }
}
