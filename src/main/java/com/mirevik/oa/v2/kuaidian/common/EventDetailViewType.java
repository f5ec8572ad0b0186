package com.mirevik.oa.v2.kuaidian.common;

/**
 * desc   :事件详情界面中间Recyle的类型
 */
public enum EventDetailViewType {

    /**
     * 普通详情
     */
    NONE,

    /**
     * 详情头部
     */
    DETAIL_HEADER,

    /**
     * 评论详情头部
     */
    COMMENT_HEADER,

    /**
     * 评论详情尾部
     */
    COMMENT_FOOTER,

    /**
     * 评论
     */
    COMMENT_TEXT,

    /**
     * 语音评论
     */
    COMMENT_AUDIO,

    /**
     * 流程节点数据
     */
    FINISH_NODE

}
