/*
 * Click handlers for event and flow list items. Each factory returns an anonymous listener that
 * decides from the flow type, the status and the current user's role what to do. It can open the
 * detail screen for flowType 2, start adding a follow-up or sign-in for the customer, show a
 * detail popup for a finished record, or show a notice. A static session id is regenerated during
 * clicks and passed to the screens opened, and getClickSessionId exposes the latest one. The most
 * recently shown popups are kept in static fields, so the host's onPause and onDestroy can stop
 * their audio and dismiss them.
 */
package com.mirevik.oa.v2.kuaidian.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity;
import com.mirevik.oa.v2.activityui.signin.SignInActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.tool.StringUtil;

public abstract class ListItemClickAction implements View.OnClickListener {

    /**
     * Holds the popup most recently shown by any listener. It is overwritten on each show and read
     * only by onPause and onDestroy.
     */
    public static KDFollowUpDetailPopWin kdFollowUpDetailPopWin;
    public static KDSignInDetailPopWin kdSignInDetailPopWin;
    public static final int STOP = 1;//意外终止
    public static final int NOTVIEW = 2;//事件尚未完成,请稍后查看
    /**
     * Shared by every listener instance. It gets a value at class load and is replaced during
     * clicks, so getClickSessionId returns whatever the latest regeneration produced.
     */
    private static String sessionId = StringUtil.getUUID();

    public static ListItemClickAction getInstanceForEvent(final Activity activity, final View parentView, final KDEventListModel eventListModel, final String mtaPoint) {
        return new ListItemClickAction() {
            // Per-listener cache: repeated clicks on the same item reuse one popup built for that
            // item's saleManageOperateId instead of building new ones.
            public KDFollowUpDetailPopWin followUpPopWin;
            public KDSignInDetailPopWin signInPopWin;

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mtaPoint)) {
                    MtaTool.trackCustomKVEvent(mtaPoint);
                }
                // Regenerated on every click before any branching, so each screen opened from this
                // click receives a fresh id.
                sessionId = StringUtil.getUUID();
                if (2 == eventListModel.flowType) {//周期事件
                    KDFlowDetailForEventActivity.builder().setFlowId(eventListModel.flowEventId).setSession(sessionId).start(activity);
                } else {//普通事件
                    // Stopped and not-started events end with a notice before any role check.
                    if (EventStatus.STOP == eventListModel.status) {
                        showNote(STOP, activity);
                        return;
                    } else if (EventStatus.NOTSTART == eventListModel.status) {
                        showNote(NOTVIEW, activity);
                        return;
                    }
                    // An executor of a running event gets an add screen. Operate type 1 opens the
                    // follow-up add screen with request code 101; any other type opens sign-in
                    // with request code 303.
                    if (eventListModel.getExecutorIds().contains(UserManager.getInstance().getUser().id) && eventListModel.status == EventStatus.DOING) {
                        Customer customer = new Customer();
                        customer.id = eventListModel.customerId;
                        customer.name = eventListModel.customerName;
                        if (eventListModel.saleManageOperateType == 1) {
                            Intent intent = new Intent(activity, CustomerFollowAddActivity.class);
                            intent.putExtra(Customer.class.getName(), customer.getId());
                            intent.putExtra("dynamic_add_action", 112);
                            intent.putExtra("isDetail", false);
                            intent.putExtra("com.mirevik.ClueFollowAddActivity.KEY_SESSION", sessionId);
                            activity.startActivityForResult(intent, 101);
                            activity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                        } else {
                            Intent intent = new Intent(activity, SignInActivity.class);
                            intent.putExtra("data", customer);
                            intent.putExtra("com.mirevik.SignInActivity.KEY_SESSION", sessionId);
                            activity.startActivityForResult(intent, 303);
                            activity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                        }
                    } else if (eventListModel.getExecutorIds().contains(UserManager.getInstance().getUser().id) || EventStatus.FINISH == eventListModel.status) {
                        if (EventStatus.FINISH == eventListModel.status && 1 == eventListModel.saleManageOperateType) {
                            // Replaces the id taken at the start of this click before the popup is
                            // shown.
                            sessionId = StringUtil.getUUID();
                            if (followUpPopWin == null)
                                followUpPopWin = new KDFollowUpDetailPopWin(activity, eventListModel.saleManageOperateId, parentView);
                            followUpPopWin.show();
                            kdFollowUpDetailPopWin = followUpPopWin;
                        } else if (EventStatus.FINISH == eventListModel.status && 2 == eventListModel.saleManageOperateType) {
                            sessionId = StringUtil.getUUID();
                            if (signInPopWin == null)
                                signInPopWin = new KDSignInDetailPopWin(activity, eventListModel.saleManageOperateId, parentView);
                            signInPopWin.show();
                            kdSignInDetailPopWin = signInPopWin;
                        }
                    } else {
                        // The user is not an executor and the event is not finished.
                        showNote(NOTVIEW, activity);
                    }
                }
            }
        };
    }

    /**
     * Flow version of the same decision. Status comes from FlowStatus, ASSIGNMENT counts as not
     * viewable, and organizers as well as the single executor may add records.
     */
    public static ListItemClickAction getInstanceForFlow(final Activity activity, final View parentView, final KDFlowListModel flowListModel, final String mtaPoint) {
        return new ListItemClickAction() {
            public KDFollowUpDetailPopWin followUpPopWin;
            public KDSignInDetailPopWin signInPopWin;

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mtaPoint)) {
                    MtaTool.trackCustomKVEvent(mtaPoint);
                }
                // Unlike the event handler, this one regenerates the id only here and before
                // popups. Add screens opened for a running flow therefore receive the id left by
                // an earlier regeneration.
                if (2 == flowListModel.flowType) {//周期事件
                    sessionId = StringUtil.getUUID();
                    KDFlowDetailForEventActivity.builder().setFlowId(flowListModel.id).setSession(sessionId).start(activity);
                } else {//普通事件
                    if (FlowStatus.STOP == flowListModel.status) {
                        showNote(STOP, activity);
                        return;
                    } else if (FlowStatus.ASSIGNMENT == flowListModel.status) {
                        showNote(NOTVIEW, activity);
                        return;
                    }

                    // Adding needs the user to be an organizer or the executor, and the flow to be
                    // DOING.
                    if ((flowListModel.getOrganizerIds().contains(UserManager.getInstance().getUser().id) || flowListModel.executorId
                            .equals(UserManager.getInstance().getUser().id)) && flowListModel.status == FlowStatus.DOING) {
                        Customer customer = new Customer();
                        customer.id = flowListModel.customerId;
                        customer.name = flowListModel.customerName;
                        if (flowListModel.saleManageOperateType == 1) {
                            Intent intent = new Intent(activity, CustomerFollowAddActivity.class);
                            intent.putExtra(Customer.class.getName(), customer.getId());
                            intent.putExtra("dynamic_add_action", 112);
                            intent.putExtra("isDetail", false);
                            intent.putExtra("com.mirevik.ClueFollowAddActivity.KEY_SESSION", sessionId);
                            activity.startActivityForResult(intent, 101);
                            activity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                        } else {
                            Intent intent = new Intent(activity, SignInActivity.class);
                            intent.putExtra("data", customer);
                            intent.putExtra("com.mirevik.SignInActivity.KEY_SESSION", sessionId);
                            activity.startActivityForResult(intent, 303);
                            activity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                        }
                        // The return keeps the add case from reaching the popup checks below.
                        return;
                    } else if (!flowListModel.getOrganizerIds().contains(UserManager.getInstance().getUser().id) && flowListModel.status != FlowStatus.FINISH) {
                        showNote(NOTVIEW, activity);
                    }


                    // Reached for any finished flow, whatever the user's role, and for organizers
                    // in other states. Only a finished flow with operate type 1 or 2 opens a
                    // popup.
                    if (flowListModel.status == FlowStatus.FINISH && 1 == flowListModel.saleManageOperateType) {
                        sessionId = StringUtil.getUUID();
                        if (followUpPopWin == null)
                            followUpPopWin = new KDFollowUpDetailPopWin(activity, flowListModel.saleManageOperateId, parentView);
                        followUpPopWin.show();
                        kdFollowUpDetailPopWin = followUpPopWin;
                    } else if (flowListModel.status == FlowStatus.FINISH && 2 == flowListModel.saleManageOperateType) {
                        sessionId = StringUtil.getUUID();
                        if (signInPopWin == null)
                            signInPopWin = new KDSignInDetailPopWin(activity, flowListModel.saleManageOperateId, parentView);
                        signInPopWin.show();
                        kdSignInDetailPopWin = signInPopWin;
                    }
                }
            }
        };
    }

    /**
     * Returns the id from the most recent regeneration, shared across all listeners.
     */
    public static String getClickSessionId() {
        return sessionId;
    }

    /**
     * Meant for the host's pause: forwards to stopPlayVoice on both of the last shown popups, when
     * they exist.
     */
    public static void onPause() {
        if (kdFollowUpDetailPopWin != null) {
            kdFollowUpDetailPopWin.stopPlayVoice();
        }
        if (kdSignInDetailPopWin != null) {
            kdSignInDetailPopWin.stopPlayVoice();
        }
    }

    /**
     * Dismisses both of the last shown popups without clearing the fields, so afterwards they
     * still refer to the dismissed popups.
     */
    public static void onDestroy() {
        if (kdFollowUpDetailPopWin != null) {
            kdFollowUpDetailPopWin.dismiss();
        }
        if (kdSignInDetailPopWin != null) {
            kdSignInDetailPopWin.dismiss();
        }
    }

    /**
     * Only STOP and NOTVIEW set a message; any other type builds the dialog view without calling
     * alertMessage.
     */
    public static void showNote(int type, Activity activity) {
        SweetAlertDialogView view = new SweetAlertDialogView(activity);
        switch (type) {
            case STOP:
                view.alertMessage("提示", "该事件已经意外终止（对应客户的权限或者状态发生了变化）");
                break;
            case NOTVIEW:
                view.alertMessage("提示", "事件尚未完成，请稍后查看");
                break;
        }
    }
}
