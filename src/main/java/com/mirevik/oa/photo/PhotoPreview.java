package com.mirevik.oa.photo;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens pictures (paths, URLs or base64 data URLs) full screen. With the delete button, deleting
 * ends the preview with RESULT_OK (request code 666) and the index as "com.mirevik.oa.DELETE_INDEX".
 */
public class PhotoPreview {
    /**
     * Both start methods use this code, so the caller's onActivityResult must check it before
     * reading EXTRA_DELETE_INDEX.
     */
    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_DELETE_INDEX = "com.mirevik.oa.DELETE_INDEX";

    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";
    static final String EXTRA_BASE64 = "BASE64";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;
        private boolean showDeleteButton = true;
        private boolean base64Image;

        /**
         * Stores the caller's list itself, not a copy.
         */
        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        /**
         * The URLs of the attachments.
         */
        public PhotoPreviewBuilder setPhotosWithAttachment(List<Attachment> attachments) {
            // One URL per attachment, in the same order, so a returned delete index is also the
            // attachment's index.
            ArrayList<String> urls = new ArrayList<>();
            for (Attachment attachment : attachments) {
                urls.add(attachment.getUrl());
            }
            this.photos = urls;
            return this;
        }

        /**
         * An index outside the photo list opens the first picture.
         */
        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /**
         * Defaults to true here. The activity treats a missing extra as false.
         */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            this.showDeleteButton = showDeleteButton;
            return this;
        }

        /**
         * Shows the images kept in SaveBase64ImageUrl.base64Urls instead of the photos set here.
         */
        public PhotoPreviewBuilder setIsBase64Image(boolean base64Image) {
            // When true, the photos set here are still put in the intent but are not shown.
            this.base64Image = base64Image;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
        }

        /**
         * The result goes to the fragment.
         */
        public void start(Activity activity, Fragment fragment) {
            // The activity is used only to build the intent. The result is delivered to the
            // fragment.
            fragment.startActivityForResult(getIntent(activity), REQUEST_CODE);
        }

        /**
         * Builds the intent that PhotoPreviewActivity reads. The extra keys are package-private
         * and are used only by that activity.
         */
        private Intent getIntent(Activity activity) {
            Intent intent = new Intent(activity, PhotoPreviewActivity.class);
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            intent.putExtra(EXTRA_BASE64, base64Image);
            return intent;
        }
    }
}
