/*
 * Binds one follow-up record onto a list row's views, in a customer variant and in two lead
 * variants. Each public entry point first hands the row's text views to the FollowUp model's
 * setters. It then wires click handlers that open a detail screen, and finishes by calling
 * setSupplement. setSupplement decides from the visit type, the creator, the remark flag and the
 * customer type whether the add-supplement row and its divider show. It also decides whether the
 * extra-project text is blanked.
 */
package com.mirevik.oa.v2.customermanagement.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.v2.activityui.followup.FollowAdditionalActivity;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.clue.activity.ClueDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.permission.PermissionManager;

public class CallFollowUtil {
    /**
     * 客户
     */
    public static void cutomerFollow(final boolean isCustomer, final TextView followType, LinearLayout liMsg, final TextView followExtProjectTv, final TextView followObject, TextView contactName, TextView followContactRole, TextView followUpTime, LinearLayout ll_follow_add, View view_line, final FollowUp model, final BaseActivity mActivity) {
        // The model's setters receive the views to fill; the method itself only toggles visibility
        // and attaches listeners.
        model.setFullowUpTime(followUpTime);
        model.setContactName(contactName);
        // For customer rows the object view is hidden, yet the click listener below is still
        // attached to it.
        if (!isCustomer) {
            model.setCusomerFollowObject(followObject);
        } else {
            followObject.setVisibility(View.GONE);
        }
        model.setCustomerContent(liMsg, model, model.getExtFields());
        followObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission checked here, a dialog with a single dismiss action is
                // shown and the method returns before any Intent is built, so the detail screen
                // never opens.
                if (!PermissionManager.getInstance().hasPermission("0205")) {
                    final SweetAlertDialogView alertDialogView = new SweetAlertDialogView(mActivity);
                    alertDialogView.alertMessageClick(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, "提示", "你无此功能权限");
                    return;
                }

                Intent cIntent = new Intent();
                // The detail screen reads the customer id under this key.
                cIntent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", model.getCustomerId());
                cIntent.setClass(mActivity, CustomerDetailActivity.class);
                mActivity.startActivity(cIntent);
            }
        });
        model.setContactRole(followContactRole);

        // Runs after the fields are bound, so the supplement row reflects the same model.
        setSupplement(mActivity, ll_follow_add, followExtProjectTv, view_line, model);
    }

    /**
     * Makes two separate choices. The first sets the visibility of the add row and its divider.
     * The second may clear followExtProjectTv; otherwise that text is left unchanged.
     */
    private static void setSupplement(final BaseActivity mActivity, LinearLayout ll_follow_add, TextView followExtProjectTv, View view_line, final FollowUp model) {
        // 根据跟进类别显示
        if ((model.getVisitType() == 5    //电话
                || model.getVisitType() == 3   //微信
                || model.getVisitType() == 6   //短信
                || model.getVisitType() == 11   //公众号
                || model.getVisitType() == 12   //钉钉
                || model.getVisitType() == 7  //qq
                || model.getVisitType() == 13)//微博

                //视图已注明是本人跟进需创建人和当前用户的id一致

                && PermissionManager.getInstance().isSlef(model.getCreatorId())
                && !model.isRemark()

                ) {
            // Example: visit type 5, the creator is the current user, not a remark, isCustomer
            // true. With customer type 3 the row hides; with customer type 1 it shows.
            if (model.isCustomer() && model.getCustomerType() != 1 && model.getCustomerType() != 2) {
                ll_follow_add.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            } else {
                ll_follow_add.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                // The listener is attached only when the row is visible, and it opens the
                // additional-follow screen with this same model.
                ll_follow_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowAdditionalActivity.builder().setData(model).start(mActivity);
                    }
                });
            }
        } else {
            // Any other visit type, another creator, or a remark hides both the row and the
            // divider.
            ll_follow_add.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        // This check has no creator test. Example: type 3 with isDetail and showDetailKind both
        // false clears the text. A true getHiddenSaleactivity clears it for every visit type.
        if (((model.getVisitType() == 5    //电话
                || model.getVisitType() == 3   //微信
                || model.getVisitType() == 6   //短信
                || model.getVisitType() == 11   //公众号
                || model.getVisitType() == 12   //钉钉
                || model.getVisitType() == 7  //qq
                || model.getVisitType() == 13)//微博
                && !model.isDetail
                && !model.showDetailKind)
                || model.getHiddenSaleactivity()) {
            followExtProjectTv.setText("");
        }
    }

    /**
     * 线索
     */
    public static void clueFollow(boolean isCustomer, final TextView followType, LinearLayout liMsg, TextView followExtProjectTv, TextView lxFollowObject, TextView followObject, TextView lxFllowUpTime, LinearLayout ll_follow_add, View view_line, final FollowUp model, final BaseActivity mActivity) {
        // Leads show no contact block, so the message area is always hidden here.
        liMsg.setVisibility(View.GONE);//线索没有联系人显示
        model.setFullowUpTime(lxFllowUpTime);
        model.setClueCompanyName(followObject);
        if (!isCustomer) {
            model.setClueFollowObject(lxFollowObject);
        } else {
            lxFollowObject.setVisibility(View.GONE);
        }

        // Opens the lead detail with is_team false and the lead id; unlike the customer path, no
        // permission check runs first.
        lxFollowObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cIntent = new Intent();
                cIntent.putExtra("is_team", false);
                cIntent.putExtra("extra_id", model.getSealsleadId());
                cIntent.setClass(mActivity, ClueDetailActivity.class);
                mActivity.startActivity(cIntent);
            }
        });
        setSupplement(mActivity, ll_follow_add, followExtProjectTv, view_line, model);
    }

    public static void clueDetailFollow(TextView followType, TextView tv_follow_contact_role, TextView
            followObject, TextView tv_follow_record_time, LinearLayout ll_follow_add, TextView
                                                tv_follow_add, View view_line, FollowUp followUp, BaseActivity mActivity) {
        // In lead detail, the object and role views are hidden. tv_follow_add becomes the text
        // that setSupplement may clear.
        followUp.setFullowUpTime(tv_follow_record_time);
        followObject.setVisibility(View.GONE);
        tv_follow_contact_role.setVisibility(View.GONE);
        setSupplement(mActivity, ll_follow_add, tv_follow_add, view_line, followUp);
    }

}
