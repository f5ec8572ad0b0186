package com.mirevik.oa.v2.activityui.callrecorder.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 录音上传进度：data 为录音列表中的位置，eventCode 1 上传中，2 已上传，3 上传失败
 */
public class UploadRecordEvent extends CommonEvent<Integer> {

    /**
     * The codes match CallRecordModel.uploadStatus.
     */
    public UploadRecordEvent(int position, int eventCode) {
        this.data = position;
        this.eventCode = eventCode;
    }
}
