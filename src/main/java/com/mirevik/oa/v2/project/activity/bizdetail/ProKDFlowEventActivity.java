/*
 * Shows a KD flow's events read-only within the project business-detail screens. onCreate sets
 * justRead before the parent's setup runs. readOnly then hides the title-right and mass-distribute
 * views and registers the screen with ProBizDetailOptionTool. It binds the flow's event nodes into
 * a list whose rows open each event's detail in read-only mode. Builder starts the screen with the
 * flow id and session id under the extras the parent reads, plus an optional editable flag.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.kuaidian.KDEventDetailActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity;
import com.mirevik.oa.v2.kuaidian.model.KDEventInFlowModel;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;
import com.mirevik.oa.v2.tool.StringUtil;

public class ProKDFlowEventActivity extends KDFlowDetailForEventActivity {


    /**
     * Both views are filled in by ProKDFlowEventActivity_ViewBinding.
     */
    ViewGroup img_title_right;
    View flowMass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent's setup already runs in read-only mode.
        justRead = true;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void readOnly() {
        img_title_right.setVisibility(View.GONE);
        flowMass.setVisibility(View.GONE);
        ProBizDetailOptionTool.setOption(this);
        // bizName is a static shared on the tool, and it changes only when a flow model is
        // present.
        if (flowModel != null) {
            ProBizDetailOptionTool.bizName = flowModel.getFlowTitle();
        }
        NestListViewAdapter<KDEventInFlowModel> nestListViewAdapter = new NestListViewAdapter<KDEventInFlowModel>(R.layout.kd_list_event_in_flow, flowModel.eventNodes) {

            @Override
            public void onBind(int pos, KDEventInFlowModel event, NestViewHolder holder) {
                // The parent's usual row binding runs first, and the following lines strip the
                // action area it set up.
                bindListItemData(pos, event, holder);
                LinearLayout kd_item_fe_bottom_container = holder.getView(R.id.kd_item_fe_bottom);
                // The bottom container is hidden, and each child of kd_item_fe_bottom is hidden
                // and loses its listener, so those buttons do nothing in this screen.
                holder.setVisible(R.id.kd_item_fe_bottom_container, false);
                for (int i = 0; i < kd_item_fe_bottom_container.getChildCount(); i++) {
                    kd_item_fe_bottom_container.getChildAt(i).setVisibility(View.GONE);
                    kd_item_fe_bottom_container.getChildAt(i).setOnClickListener(null);
                }
                holder.setOnClickListener(R.id.kd_item_fe_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The session id is created on the first tap and kept in the field, so
                        // later taps reuse the same id.
                        if (TextUtils.isEmpty(sessionId)) {
                            sessionId = StringUtil.getUUID();
                        }
                        // The event detail opens read-only and receives the flow's initiator id.
                        KDEventDetailActivity.builder().setEventId(event.id).setSession(sessionId).setReadOnly(true).setInitiatorId(flowModel.initiatorId).start(ProKDFlowEventActivity.this);
                    }
                });
            }
        };
        nestListView.setAdapter(nestListViewAdapter);
    }

    public static Builder make() {
        return new Builder();
    }

    public static class Builder {
        private String flowId;
        private String sessionId;
        private Boolean editAble = null;

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        public Builder setFlowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public void start(Activity activity) {
            // Only flowId is required; a null sessionId is still put into the intent as it is.
            if (flowId != null) {
                Intent intent = new Intent();
                intent.setClass(activity, ProKDFlowEventActivity.class);
                intent.putExtra("KEY_FLOW_ID", flowId);
                intent.putExtra("KEY_SESSION", sessionId);
                if (editAble != null) {
                    intent.putExtra("ProBizDetailOptionTool.option", editAble);
                }
                activity.startActivity(intent);
            } else {
                LoyoToast.info(MainApp.getMainApp(), "参数错误");
            }
        }
    }

}
