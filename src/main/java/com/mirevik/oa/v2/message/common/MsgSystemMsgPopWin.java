package com.mirevik.oa.v2.message.common;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.model.MsgSystemMsgModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

/**
 * 启动时弹出最新一条未读系统消息；点"我知道了"标为已读
 */
public class MsgSystemMsgPopWin extends PopupWindow {

    private MsgSystemMsgModel model;

    private MsgSystemMsgPopWin(MainActivity activity, MsgSystemMsgModel model) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.model = model;
        View view = LayoutInflater.from(activity).inflate(R.layout.popu_msg_system_latest, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOutsideTouchable(false);

        ((TextView) view.findViewById(R.id.msg_latest_title)).setText(model.title);
        ((TextView) view.findViewById(R.id.msg_latest_content)).setText(model.content);
        view.findViewById(R.id.msg_latest_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markRead();
                dismiss();
            }
        });
    }

    private void markRead() {
        String id = TextUtils.isEmpty(model.messageId) ? model.id : model.messageId;
        if (TextUtils.isEmpty(id)) return;
        MessageService.markSysMsgRead(id).subscribe(new DefaultLoyoSubscriber<Object>(1) {
            @Override
            public void onNext(Object o) {
                MessageManager.getInstance().syncData();
            }
        });
    }

    /**
     * 取最新系统消息，有内容时在 anchor 所在窗口居中弹出
     */
    public static void fetchSystemMsg(final View anchor, final MainActivity activity) {
        MessageService.getLastSysMsg()
                .compose(activity.<MsgSystemMsgModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<MsgSystemMsgModel>(1) {
                    @Override
                    public void onNext(final MsgSystemMsgModel model) {
                        if (model == null || (TextUtils.isEmpty(model.title) && TextUtils.isEmpty(model.content))) {
                            return;
                        }
                        anchor.post(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isFinishing()) return;
                                new MsgSystemMsgPopWin(activity, model).showAtLocation(anchor, Gravity.CENTER, 0, 0);
                            }
                        });
                    }
                });
    }
}
