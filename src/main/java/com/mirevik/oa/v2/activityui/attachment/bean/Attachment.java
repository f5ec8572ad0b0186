package com.mirevik.oa.v2.activityui.attachment.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.application.MainApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 附件：name 是 OSS 上的 key（uuid/文件名），url 是它的下载地址，size 是字节数，createdAt 是秒
 */
public class Attachment implements Serializable {

    /**
     * Only IMAGE, CAN_DOWNLOAD_SCAN, VOICE and OTHER come out of getAttachmentType; OFFICE is
     * never returned there.
     */
    public enum AttachmentType {
        IMAGE, OFFICE, CAN_DOWNLOAD_SCAN, VOICE, OTHER
    }

    public String id;
    public String UUId;
    public String name;
    public String originalName;
    public String url;
    public String size;
    public String createdAt;
    public User creator;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getCreator() {
        return creator;
    }

    /**
     * The downloaded copy PreviewPdfActivity keeps under 快启/file/ (by name), or null when it has
     * not been downloaded.
     */
    public File getFile() {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // name can hold a slash (uuid/filename), so the copy may sit in a subfolder named by the
        // uuid. Existence is checked on every call and nothing is cached.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/快启/file/", name);
        return file.exists() ? file : null;
    }

    /**
     * size must hold a decimal byte count: "2048" gives "2.0 kB".
     */
    public String getSizeFormat() {
        // Throws NumberFormatException when size is null or not a plain integer; nothing here
        // catches it.
        return Formatter.formatFileSize(MainApp.getMainApp(), Long.parseLong(size));
    }

    /**
     * From the extension of originalName, in any case: images, documents that can be downloaded and
     * shown, wav voice, or OTHER (also when there is no extension).
     */
    public AttachmentType getAttachmentType() {
        String fileName = getOriginalName();
        if (fileName == null) {
            return AttachmentType.OTHER;
        }
        int position = fileName.lastIndexOf(".");
        // No dot gives -1, and a trailing dot as in "a." leaves an empty extension; both count as
        // OTHER. A leading dot as in ".png" still gives "png".
        if (position <= -1 || position >= fileName.length() - 1) {
            return AttachmentType.OTHER;
        }
        // "Report.PDF" becomes "pdf" and maps to CAN_DOWNLOAD_SCAN.
        String ext = fileName.substring(position + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return AttachmentType.IMAGE;
            case "doc":
            case "docx":
            case "ppt":
            case "pptx":
            case "xls":
            case "xlsx":
            case "txt":
            case "pdf":
            case "epub":
                return AttachmentType.CAN_DOWNLOAD_SCAN;
            case "wav":
                return AttachmentType.VOICE;
            default:
                return AttachmentType.OTHER;
        }
    }

    /**
     * A click on previewView opens this attachment: images in the photo viewer, other files in the
     * file preview. mContext must be an Activity.
     */
    public void setPreviewAction(final Context mContext, View previewView) {
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Attachment> list = new ArrayList<>();
                // A one-item list, so the viewer can only page through this attachment.
                list.add(Attachment.this);
                PreviewFileScanUtil.scanAll((Activity) mContext, null, Attachment.this, list, false);
            }
        });
    }

    /**
     * Newest first, by createdAt; an attachment without a time goes last.
     */
    public static void Sort(ArrayList<Attachment> attachments) {
        Collections.sort(attachments, new Comparator<Attachment>() {
            @Override
            public int compare(Attachment a, Attachment b) {
                // b comes before a, so the order is descending. Long.compare avoids the overflow a
                // subtraction could hit.
                return Long.compare(time(b), time(a));
            }
        });
    }

    /**
     * A null or non-numeric createdAt counts as 0, which puts it after every positive time.
     */
    private static long time(Attachment attachment) {
        try {
            return Long.parseLong(attachment.createdAt);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
