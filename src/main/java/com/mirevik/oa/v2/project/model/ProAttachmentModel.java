/*
 * Project attachment that extends Attachment with a business type and overrides the preview, size
 * text and type detection. Tapping the preview view opens PreviewOfficeActivity and passes the url
 * under the "data" extra. The size string is read as a byte count and formatted for display. The
 * attachment type is chosen from the extension after the last dot of the original file name.
 */
package com.mirevik.oa.v2.project.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.PreviewOfficeActivity;
import com.mirevik.oa.v2.application.MainApp;

/**
 * 描述：项目模块的附件
 */
public class ProAttachmentModel extends Attachment {

    /**
     * Business type tag; this class only stores it and returns it.
     */
    private int bizType;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public void setPreviewAction(final Context mContext, View previewView) {
        // The context is cast to Activity on click, both to start the preview and to apply the
        // slide transition, so a context that is not an Activity throws ClassCastException.
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(" 预览文件的URL：" + url);
                Intent intent = new Intent(mContext, PreviewOfficeActivity.class);
                intent.putExtra("data", url);
                ((Activity) mContext).startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);

            }
        });
    }

    @Override
    public String getSizeFormat() {
        // size is a string parsed as a long byte count, so a null or non-numeric value throws
        // NumberFormatException. Formatting uses the application context to give a localized text
        // in units such as kB or MB.
        return Formatter.formatFileSize(MainApp.getMainApp(), Long.parseLong(this.size));
    }


    @Override
    public Attachment.AttachmentType getAttachmentType() {
        String fileName = this.getOriginalName();
        int position = fileName.lastIndexOf(".");
        // A name with no dot, or with the dot as its last character such as "report.", is treated
        // as OTHER.
        if (position <= -1 || (position >= (fileName.length() - 1))) {
            return Attachment.AttachmentType.OTHER;
        }
        // The extension is lowercased first, so "Photo.PNG" yields "png" and matches as an image.
        String fileTypeName = fileName.substring(position + 1).toLowerCase();
        fileTypeName = fileTypeName.toLowerCase();
        // Matching uses endsWith, so any extension ending in one of these suffixes counts as an
        // image.
        if (fileTypeName.endsWith("jpg") || fileTypeName.endsWith("bmp") || fileTypeName.endsWith("gif") || fileTypeName.endsWith("png") || fileTypeName.endsWith("jpeg") || fileTypeName.endsWith("PNG")) {
            return Attachment.AttachmentType.IMAGE;
        }
        // Office documents, text, PDF and EPUB files map to CAN_DOWNLOAD_SCAN.
        if (fileTypeName.endsWith("doc") || fileTypeName.endsWith("docx") || fileTypeName.endsWith("ppt") || fileTypeName.endsWith("pptx") || fileTypeName.endsWith("xls") || fileTypeName.endsWith("xlsx") || fileTypeName.endsWith("txt") || fileTypeName.endsWith("pdf") || fileTypeName.endsWith("epub")) {
            return Attachment.AttachmentType.CAN_DOWNLOAD_SCAN;
        }
        // Only wav counts as voice; other audio extensions fall through to OTHER.
        if (fileTypeName.endsWith("wav")) {
            return Attachment.AttachmentType.VOICE;
        }
        return Attachment.AttachmentType.OTHER;
    }
}
