/*
 * Opens the right project detail screen for a node given as a generic map. It reads bizType, bizId
 * and projectId, stops early if the type or project id is missing, and copies these values into
 * ProBizDetailOptionTool's static fields for the screen it opens. It then asks the server whether
 * the node is editable, and routes by type to a screen, passing the edit flag to most of them.
 * Catalog and document nodes first load their project into ProPermissionManager.project, and the
 * progress HUD stays up until that second request finishes. Every other path dismisses the HUD
 * first.
 */
package com.mirevik.oa.v2.project.tool;

import android.app.Activity;
import android.text.TextUtils;

import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.project.activity.ProAttachmentDetailActivity;
import com.mirevik.oa.v2.project.activity.ProCatalogDetailActivity;
import com.mirevik.oa.v2.project.activity.ProRecordDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProCustomerDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProKDFlowEventActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProOrderDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProProductDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProTaskDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProWfinstanceDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProWorkReportDetailActivity;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.ProBizDetailDeleteAbleModel;

import java.util.Map;

public class ProJumpTool {

    public static void jumpByType(
            final Activity activity, final String nodeId, Map<String, Object> node, final LoyoProgressHUD hud) {
        // The map must hold the type as a Double, because it is cast directly; intValue is used
        // later for the switch.
        Double bizType = (Double) node.get("bizType");

        if (bizType == null) {
            hud.dismiss();
            return;
        }

        String bizId = (String) node.get("bizId");
        String projectId = (String) node.get("projectId");

        // A project id is required even for types that never load the project.
        if (TextUtils.isEmpty(projectId)) {
            hud.dismiss();
            return;
        }

        // These fields must be set before the detail screen starts, because that screen's option
        // setup reads them.
        ProBizDetailOptionTool.bizId = bizId;
        ProBizDetailOptionTool.bizType = bizType.intValue();
        ProBizDetailOptionTool.id = nodeId;
        ProjectService.getBizDeleteAble(nodeId).subscribe(new DefaultLoyoSubscriber<ProBizDetailDeleteAbleModel>(hud, true) {
            @Override
            public void onNext(final ProBizDetailDeleteAbleModel data) {

                // 目录和文档要先加载项目，加载完再关闭进度框
                if (bizType == 0
                        || bizType == 1
                        || bizType == 2
                        )
                    ;
                else
                    hud.dismiss();

                // A type that no case matches, such as 12, opens nothing; the HUD has already been
                // dismissed for it.
                switch (ProBizDetailOptionTool.bizType) {
                    case 0:
                    case 1://目录
                        // Types 0 and 1 open the same catalog screen; isSubNode is true only for
                        // type 1.
                        ProjectService.getProjectById(projectId, "")
                                .subscribe(new DefaultLoyoSubscriber<HttpProject>(hud) {
                                    @Override
                                    public void onNext(final HttpProject data2) {
                                        // The project is stored before the screen starts, so
                                        // ProPermissionManager answers from it there.
                                        ProPermissionManager.project = data2;
                                        hud.dismiss();
                                        ProCatalogDetailActivity.builder().setProject(data2).isEditable(data.isCanEdit).
                                                isSubNode(bizType == 1).setNodeId(nodeId).start(activity);
                                    }
                                });
                        break;
                    case 11://工作记录
                        // Work records are opened by node id alone, without the edit flag.
                        ProRecordDetailActivity.builder().setNodeId(nodeId).start(activity);
                        break;
                    case 2://文档
                    {
                        ProjectService.getProjectById(projectId, "")
                                .subscribe(new DefaultLoyoSubscriber<HttpProject>(hud) {
                                    @Override
                                    public void onNext(final HttpProject data2) {
                                        hud.dismiss();
                                        ProPermissionManager.project = data2;
                                        // The document screen gets only the node id; the project
                                        // it needs is in ProPermissionManager.project.
                                        ProAttachmentDetailActivity.builder().setNodeId(nodeId).start(activity);
                                    }

                                });
                    }

                    break;
                    case 9: //产品
                        ProProductDetailActivity.make().setEditAble(data.isCanEdit).setProductId(bizId).start(activity);
                        break;
                    case 6:
                    case 7://客户、线索
                        ProCustomerDetailActivity.make().setCustomerId(bizId).setEditAble(data.isCanEdit).start(activity);
                        break;
                    case 3://任务
                        ProTaskDetailActivity.make().setTaskId(bizId).setEditAble(data.isCanEdit).start(activity);
                        break;
                    case 4://审批
                        ProWfinstanceDetailActivity.make().setWfinstaceId(bizId).setEditAble(data.isCanEdit).start(activity);
                        break;
                    case 5://工作总结
                        ProWorkReportDetailActivity.make().setReportId(bizId).setEditAble(data.isCanEdit).start(activity);
                        break;

                    case 8://订单
                        ProOrderDetailActivity.make().setOrderId(bizId).setEditAble(data.isCanEdit).start(activity);
                        break;
                    case 10://快点流程
                        ProKDFlowEventActivity.make().setEditAble(data.isCanEdit).setFlowId(bizId).start(activity);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the HUD is closed before the error is handed to the shared checker.
                hud.dismiss();
                LoyoErrorChecker.checkLoyoError(e, 2);
            }
        });
    }
}
