/*
 * Callback whose single no-argument method reports a successful attachment deletion.
 */
package com.mirevik.oa.v2.customermanagement.common;

/**
 * 附件删除监听
 */

public interface AttachmentDeleteListener {

    public void onSucess();
}
