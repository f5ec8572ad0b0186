package com.mirevik.oa.v2.activityui.commonview.bean;

/**
 * 单选项设置
 */
public class RadioModel {

    /**
     * 通话录音上传权限
     */
    public enum CallRecordType {
        /**
         * 允许上传录音
         */
        allow_up,
        /**
         * 不允许上传录音
         */
        not_allow_up
    }
}
