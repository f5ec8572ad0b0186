/*
 * Subscriber that, on each successful response, shows a fixed toast saying the application
 * succeeded and a dedicated service person will make contact.
 */
package com.mirevik.oa.v2.businessphone;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

class BPCallDialogActivity$27 extends DefaultLoyoSubscriber<Object>
{
    final BPCallDialogActivity activity;

    BPCallDialogActivity$27(BPCallDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ToastUtil.toast("申请成功，稍后专属服务人员会与您联系");
    }
}
