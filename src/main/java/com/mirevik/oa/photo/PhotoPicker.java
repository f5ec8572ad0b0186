package com.mirevik.oa.photo;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picture picker. The result (request code 233) carries the chosen file paths as the
 * string list "SELECTED_PHOTOS".
 */
public class PhotoPicker {
    /**
     * Callers match this code in onActivityResult and read the paths with KEY_SELECTED_PHOTOS.
     */
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Keys read by PhotoPickerActivity. Its fallback values equal the builder's defaults.
     */
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    static final String EXTRA_SINGLE_MODE = "SINGLE_MODE";
    static final String EXTRA_CROP = "CROP";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        /**
         * Defaults: up to 9 pictures, camera cell shown, preview on, multi-select, no crop.
         */
        private int photoCount = 9;
        private boolean showCamera = true;
        private boolean previewEnabled = true;
        private boolean singleMode = false;
        private boolean crop = false;

        /**
         * How many pictures can be chosen.
         */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /**
         * Puts a camera cell first in the grid.
         */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * A tap on a picture opens it large; otherwise the tap selects it.
         */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        /**
         * A tap on a picture picks it and closes the picker.
         */
        public PhotoPickerBuilder setSingleModeEnabled(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        /**
         * In single mode, the picked picture comes back cut to a centred square.
         */
        public PhotoPickerBuilder setCropEnabled(boolean crop) {
            // The picker applies crop only to a single-mode pick.
            this.crop = crop;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            intent.putExtra(EXTRA_SINGLE_MODE, singleMode);
            intent.putExtra(EXTRA_CROP, crop);
            // The picker sets RESULT_OK with the path list only when it delivers a choice. Closing
            // it any other way sets no result.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
