/*
 * Shows an order's details without editing within the project business-detail screens. readOnly
 * runs after the parent's onCreate and hides the arrow and title-right controls. It removes the
 * click handling from the customer, workflow and termination rows and greys their text, and it
 * reroutes the enclosure row to a view-only attachment list. It also registers the screen with
 * ProBizDetailOptionTool and, when order data is present, sets the tool's static bizName to the
 * order title. Builder starts the screen with the order id under "extra_id" and an optional
 * editable flag.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;

public class ProOrderDetailActivity extends OrderDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOnly();
    }
    @Override
    protected void readOnly(){
        flowArrow.setVisibility(View.GONE);
        img_title_right.setVisibility(View.GONE);
        tv_customer.setOnClickListener(null);
        // #999999 greys the text, so the rows whose clicks were removed look inactive.
        tv_customer.setTextColor(Color.parseColor("#999999"));
        tv_wfname.setOnClickListener(null);
        tv_wfname.setTextColor(Color.parseColor("#999999"));
        ll_wf_terminate.setOnClickListener(null);
        tv_wf_terminate_name.setTextColor(Color.parseColor("#999999"));
        ll_enclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the order data has arrived are ignored, because toAttachment reads
                // mData.uuid.
                if (mData == null) {
                    return;
                }
                toAttachment();
            }
        });
        ll_flow.setOnClickListener(null);
        ProBizDetailOptionTool.setOption(this);
        if (mData != null) {
            ProBizDetailOptionTool.bizName = mData.title;
        }
    }

    private void toAttachment() {
        // Attachments open with canAdd false and isOver true, and 150 is the request code for the
        // returned result.
        Intent intent = new Intent(this, AttachmentActivity.class);
        intent.putExtra("uuid", mData.uuid);
        intent.putExtra("canAdd", false);
        intent.putExtra("isOver", true);
        startActivityForResult(intent, 150);
    }
    public static Builder make(){
        return new Builder();
    }

    public static class Builder{
        private String orderId;
        private Boolean editAble = null;

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        public void start(Activity activity){
            if(orderId != null){
                Intent intent = new Intent();
                intent.setClass(activity, ProOrderDetailActivity.class);
                intent.putExtra("extra_id", orderId);
                // The option extra is added only when setEditAble was called; otherwise the intent
                // carries no option at all.
                if(editAble!=null){
                    intent.putExtra("ProBizDetailOptionTool.option",editAble);
                }
                activity.startActivity(intent);
            }else{
                LoyoToast.info(MainApp.getMainApp(), "参数错误");
            }
        }

    }
}
