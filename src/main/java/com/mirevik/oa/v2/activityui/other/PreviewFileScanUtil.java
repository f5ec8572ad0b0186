/*
 * Opens the preview for an attachment chosen from a list. Image attachments go to the PhotoPreview
 * gallery, which is built from the URLs of every image entry in the list and starts on the chosen
 * one, launched from the fragment when one is given. Any other attachment first asks for the
 * external storage write permission and opens PreviewPdfActivity only when it is granted.
 * scanNoPic takes that same path directly.
 */
package com.mirevik.oa.v2.activityui.other;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件查看工具类
 */
public class PreviewFileScanUtil {

    /**
     * 加载图片、PDF、txt的预览
     */
    public static void scanAll(Activity activity, Fragment fragment, Attachment curFile, List<Attachment> annexList, boolean showDeleteButton){
        if(curFile.getAttachmentType() == Attachment.AttachmentType.IMAGE){
            ArrayList<String> paths = new ArrayList<>();
            for(int i = 0; i < annexList.size(); i++){
                String path = annexList.get(i).getUrl();
                // Entries without a URL or that aren't images are skipped, so gallery positions
                // count only image entries: for [image A, PDF, image B] the paths are [A, B].
                if((path != null) && (annexList.get(i).getAttachmentType() == Attachment.AttachmentType.IMAGE)){
                    paths.add(path);
                }
            }
            PhotoPreview.PhotoPreviewBuilder photoPreviewBuilder = PhotoPreview.builder()
                    .setPhotos(paths)
                    .setCurrentItem(paths.indexOf(curFile.getUrl()))
                    .setShowDeleteButton(showDeleteButton);
            if(fragment == null) {
                photoPreviewBuilder.start(activity);
            } else {
                photoPreviewBuilder.start(activity,  fragment);
            }
        }else {
            // The cast means callers must pass a FragmentActivity; a denied permission does
            // nothing and shows no message.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            PreviewPdfActivity.start(activity, curFile);
                        }
                    });
        }
    }

    public static void scanNoPic(Activity activity, Attachment bean) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if(aBoolean){
                        PreviewPdfActivity.start(activity, bean);
                    }
                });
    }
}
