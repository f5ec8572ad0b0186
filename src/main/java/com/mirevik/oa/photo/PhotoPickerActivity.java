package com.mirevik.oa.photo;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.PermissionTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片选择：相册里的图片按时间倒序排成网格，可选拍照
 */
public class PhotoPickerActivity extends BaseActivity {
    /**
     * REQUEST_CAMERA is this screen's own code for the capture screen; REQUEST_STORAGE is the
     * permission request.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_STORAGE = 2;
    /**
     * Longest side, in pixels, of a cropped picture.
     */
    private static final int CROP_SIZE = 640;

    private int maxCount;
    private boolean showCamera;
    private boolean previewEnabled;
    private boolean singleMode;
    private boolean crop;

    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Paths in selection order. toggle and onActivityResult never let the list grow past maxCount.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private TextView doneView;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showCamera = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        previewEnabled = intent.getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        singleMode = intent.getBooleanExtra(PhotoPicker.EXTRA_SINGLE_MODE, false);
        crop = intent.getBooleanExtra(PhotoPicker.EXTRA_CROP, false);

        findViewById(R.id.ll_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneView = findViewById(R.id.tv_photo_done);
        doneView.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while nothing is chosen; this check covers taps anyway.
                if (!selected.isEmpty()) {
                    deliver(selected);
                }
            }
        });
        updateDone();

        RecyclerView recyclerView = findViewById(R.id.rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);

        // Loads at once when requestPermission returns true. Otherwise loadPhotos runs from
        // onRequestPermissionsResult on success.
        if (PermissionTool.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, "需要使用存储权限", REQUEST_STORAGE)) {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        PermissionTool.requestPermissionsResult(permissions, grantResults, new PermissionTool.PermissionsResultCallBack() {
            @Override
            public void success() {
                loadPhotos();
            }

            @Override
            public void fail() {
                Toast("需要使用存储权限");
            }
        });
    }

    /**
     * The pictures of the media store, newest first.
     */
    private void loadPhotos() {
        // The query runs on an io thread. The new list replaces photos on the main thread, and
        // bindToLifecycle ties the subscription to this activity.
        Observable.fromCallable(() -> {
            ArrayList<String> list = new ArrayList<>();
            // The query excludes rows of size 0. Paths missing on disk are dropped below.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            list.add(path);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ArrayList<String>>bindToLifecycle())
                .subscribe(list -> {
                    photos = list;
                    adapter.notifyDataSetChanged();
                }, throwable -> LogUtil.d("读取相册失败: " + throwable.getMessage()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture screen returns its single path under the same key the picker uses.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> taken = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (taken == null || taken.isEmpty()) {
            return;
        }
        // A new picture ends the picking: alone in single mode, else with the ones already chosen.
        if (singleMode) {
            pick(taken.get(0));
        } else {
            // At the limit the new picture is dropped, but the current selection is still
            // delivered.
            if (selected.size() < maxCount) {
                selected.add(taken.get(0));
            }
            deliver(selected);
        }
    }

    /**
     * index is the position in photos, without the camera cell.
     */
    private void onPhotoClick(String path, int index) {
        if (singleMode) {
            pick(path);
        } else if (previewEnabled) {
            // Preview gets the whole list and the tapped index. Selection then happens only
            // through the check box.
            PhotoPreview.builder()
                    .setPhotos(photos)
                    .setCurrentItem(index)
                    .setShowDeleteButton(false)
                    .start(this);
        } else {
            toggle(path);
        }
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast("最多选择" + maxCount + "张图片");
            return;
        } else {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // Example: with 2 of 9 chosen the button reads "完成(2/9)".
        doneView.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxCount + ")");
        doneView.setEnabled(!selected.isEmpty());
    }

    private void pick(String path) {
        ArrayList<String> result = new ArrayList<>();
        // pick is reached only in single mode, so crop only takes effect there.
        result.add(crop ? cropSquare(path) : path);
        deliver(result);
    }

    private void deliver(ArrayList<String> paths) {
        Intent data = new Intent();
        // A copy, so later changes to the passed list don't reach the result.
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The centred square of the picture, at most CROP_SIZE pixels a side, as a JPEG in the cache.
     * The original path is kept when the picture cannot be read.
     */
    private String cropSquare(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // With inJustDecodeBounds only the size is read. For an unreadable file the size is not
        // positive, and the path is returned unchanged.
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        if (side <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the short side stays at least CROP_SIZE. Side 3000: 3000/2
        // and 3000/4 pass, 3000/8 = 375 fails, so inSampleSize is 4, about 750 px.
        while (side / (options.inSampleSize * 2) >= CROP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int square = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square. A 750×1000 bitmap gives a 750 square at (0, 125).
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - square) / 2, (bitmap.getHeight() - square) / 2, square, square);
        // Only scaled down; a smaller square keeps its own size.
        if (square > CROP_SIZE) {
            cropped = Bitmap.createScaledBitmap(cropped, CROP_SIZE, CROP_SIZE, true);
        }
        File dir = new File(getCacheDir(), "crop");
        dir.mkdirs();
        // A time-stamped name gives each crop its own file.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getPath();
        } catch (IOException e) {
            LogUtil.d("裁剪图片失败: " + e.getMessage());
            return path;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_PHOTO = 1;

        /**
         * When shown, the camera cell takes position 0, so photo positions are shifted by one.
         */
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return photos.size() + offset();
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_CAMERA) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_photo_picker_camera, parent, false)) {
                };
            }
            return new PhotoHolder(inflater.inflate(R.layout.item_photo_picker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is handled in onActivityResult under REQUEST_CAMERA.
                        PhotoCapture.builder().start(PhotoPickerActivity.this, REQUEST_CAMERA);
                    }
                });
                return;
            }
            // Index into photos, used both to fetch the path and as the preview's current item.
            final int index = position - offset();
            final String path = photos.get(index);
            PhotoHolder photoHolder = (PhotoHolder) holder;
            ImageLoadUtil.load(PhotoPickerActivity.this, path, photoHolder.image);
            // Single mode has no check boxes, because a tap there picks directly.
            photoHolder.check.setVisibility(singleMode ? View.GONE : View.VISIBLE);
            photoHolder.check.setChecked(selected.contains(path));
            photoHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoClick(path, index);
                }
            });
            photoHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CheckBox check;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            check = itemView.findViewById(R.id.cb_photo);
        }
    }
}
