package com.mirevik.oa.v2.activityui.sale.common;

/**
 * 功能:审批状态
 */
public class WfState {


    /**
     * 0 = 未发起审批
     */
    public static final int NO_APPROVE = 0;

    /**
     * 1 = 等待审批
     */
    public static final int WAIT_APPROVE = 1;

    /**
     * 2 = 审批中
     */
    public static final int APPROVING = 2;

    /**
     * 3 = 审批驳回
     */
    public static final int DENIED = 3;

    /**
     * 4 = 审批通过
     */
    public static final int APPROVED = 4;

    /**
     * 5 = 执行结束
     */
    public static final int FINISHED = 5;
}
