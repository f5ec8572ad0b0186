/*
 * Controls the "more" button in a business-detail screen's title bar and the action sheet it
 * opens. The static fields id, bizName, bizId and bizType are shared state that a caller such as
 * ProJumpTool fills in before the screen starts. setOption takes the edit permission from an
 * intent extra, or fetches it from the server with getBizDeleteAble. It then hands that flag to
 * setShowOptionUI, which uses setOptionImg to show or hide the button. The sheet offers
 * jumpToDetail for business types 6 to 10 and, when editing is allowed, a delete that calls
 * deleteNode, posts an event through notifyDelete and closes the activity.
 */
package com.mirevik.oa.v2.project.tool;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.product.ProductDetailActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.event.ProBizDeleteEvent;
import com.mirevik.oa.v2.project.model.ProBizDetailDeleteAbleModel;

import java.io.Serializable;

public class ProBizDetailOptionTool {
    /**
     * Node id used for both the permission query and the delete call. It is reset to null after a
     * successful delete, so a later setOption without the extra will finish the activity at once.
     */
    public static String id;

    /**
     * Only read when building the delete confirmation text, and only if bizId is non-empty.
     */
    public static String bizName;

    /**
     * Passed to the detail screen opened by jumpToDetail; whether it is empty also selects which
     * confirmation message is shown.
     */
    public static String bizId;

    /**
     * Decides whether the "view full content" item is offered and which detail screen it opens.
     */
    public static int bizType;

    /**
     * When present, the extra must hold a Boolean, because setOption casts it directly.
     */
    public static final String EXTRA_EDITABLE = "ProBizDetailOptionTool.option";

    /**
     * A caller that already knows the permission puts it in the extra and skips the network round
     * trip. Otherwise the permission is fetched using the static id.
     */
    public static void setOption(final BaseActivity activity) {

        Intent intent = activity.getIntent();
        Serializable option = intent.getSerializableExtra(EXTRA_EDITABLE);

        if (option != null) {
            setShowOptionUI(activity, (Boolean) option);
        }
        else {
            // Without a node id there is nothing to query, so the screen closes immediately.
            if (TextUtils.isEmpty(id)) {
                activity.finish();
                return;
            }

            activity.showCommitLoading();
            // The view found by this numeric id stays invisible while the request runs and becomes
            // visible again only in onNext.
            final View loading = activity.findViewById(2131297539);
            loading.setVisibility(View.INVISIBLE);

            ProjectService.getBizDeleteAble(id).subscribe(new DefaultLoyoSubscriber<ProBizDetailDeleteAbleModel>(activity.hud) {
                @Override
                public void onNext(ProBizDetailDeleteAbleModel data) {
                    activity.hud.dismiss();
                    loading.setVisibility(View.VISIBLE);
                    // The server's isCanEdit flag takes the place of the intent extra in the same
                    // UI path.
                    setShowOptionUI(activity, data.isCanEdit);
                }

                @Override
                public void onError(Throwable e) {
                    // After the subscriber's default error handling, the screen closes with a
                    // delay instead of staying open without options.
                    super.onError(e);
                    activity.finishWithDelay();
                }
            });
        }
    }

    /**
     * The button is hidden only when there is neither edit permission nor a detail jump. For
     * example, bizType 3 with isEdit false hides it, while bizType 8 with isEdit false shows a
     * sheet that holds only the view item.
     */
    public static void setShowOptionUI(final BaseActivity activity, boolean isEdit) {

        boolean needJumpDetailBizType = isNeedJumpDetailBizType();
        if (!isEdit && !needJumpDetailBizType) {
            setOptionImg(activity, true);
            return;
        }

        // These copies are what the click listener captures; the sheet is rebuilt from them on
        // each click.
        final boolean finalIsEdit = isEdit;
        final boolean finalNeedJumpDetailBizType = needJumpDetailBizType;
        setOptionImg(activity, false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
                if (finalNeedJumpDetailBizType) {
                    builder.addSheetItem("查看完整内容", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    jumpToDetail(activity);
                                }
                            });
                }

                // The delete item comes after the view item, so when both are present the view
                // item is listed first.
                if (finalIsEdit) {
                    builder.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {

                                    // The first listener only dismisses the dialog (cancel). The
                                    // second dismisses it, shows the loading indicator and sends
                                    // the delete request.
                                    activity.sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                                                                                  @Override
                                                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                                      sweetAlertDialog.dismiss();
                                                                                  }
                                                                              }, new SweetAlertDialog.OnSweetClickListener() {
                                                                                  @Override
                                                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                                      sweetAlertDialog.dismiss();
                                                                                      activity.showCommitLoading();
                                                                                      ProjectService.deleteNode(id).subscribe(new DefaultLoyoSubscriber<Object>(activity.hud) {
                                                                                          @Override
                                                                                          public void onNext(Object o) {
                                                                                              // The event must be posted while id still holds the
                                                                                              // deleted node; only then is the field cleared.
                                                                                              notifyDelete(id);
                                                                                              id = null;
                                                                                              activity.finish();
                                                                                          }
                                                                                      });
                                                                                  }
                                                                              }, "提示",
                                            TextUtils.isEmpty(bizId) ? "确认要删除吗？删除后不可恢复！" : "确认要删除内容\""
                                                    + bizName + "\"吗？删除后不可恢复！"
                                            );
                                }
                            });
                }
                builder.show();
            }
        });
    }

    /**
     * When canVisibility is true and a child exists, the whole title-right container is hidden and
     * null is returned. Otherwise the first child is made into a visible "more" ImageView and the
     * container is returned so a click listener can be attached.
     */
    public static ViewGroup setOptionImg(BaseActivity activity, boolean canVisibility) {
        // 替换更多为...
        ViewGroup imgTitleRight = (ViewGroup) activity.findViewById(R.id.img_title_right);
        imgTitleRight.setVisibility(View.VISIBLE);
        View rightImg = imgTitleRight.getChildAt(0);
        if (rightImg != null && canVisibility) {
            rightImg.setVisibility(View.GONE);
            imgTitleRight.setVisibility(View.GONE);
            return null;
        }
        else {
            ImageView imageView;
            if (rightImg instanceof ImageView) {
                imageView = (ImageView) rightImg;
                imageView.setImageResource(R.drawable.img_more);
            }
            else {
                // A non-ImageView child is swapped for a new ImageView that keeps the old child's
                // layout params, so it takes up the same place.
                ViewGroup.LayoutParams layoutParams = rightImg.getLayoutParams();
                imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.img_more);
                imgTitleRight.removeAllViews();
                imgTitleRight.addView(imageView);
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setVisibility(View.VISIBLE);
            return imgTitleRight;
        }

    }

    /**
     * True only for the five types 6 to 10; these are exactly the types jumpToDetail can open.
     */
    public static boolean isNeedJumpDetailBizType() {

        return bizType == 6 ||
                bizType == 7 ||
                bizType == 8 ||
                bizType == 9 ||
                bizType == 10;
    }

    /**
     * Types 9, 6/7 and 8 build an intent that is started at the end of the method. Type 10 starts
     * its own screen through a builder and returns early. Any other type does nothing.
     */
    public static void jumpToDetail(BaseActivity activity) {
        // 需要跳转
        Intent intent = null;
        switch (bizType) {
            case 9://产品
                intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("product.id", bizId);
                break;
            case 6:
            case 7://客户、线索
                intent = new Intent(activity, CustomerDetailActivity.class);
                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", bizId);
                intent.putExtra("extra_obj", true);
                break;
            case 8://订单
                intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("extra_id", bizId);
                break;
            case 10://快点流程
                KDFlowDetailForEventActivity.builder().setFlowId(bizId).start(activity);
                return;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    /**
     * The deleted node id fills both the session and data fields of the event posted on AppBus.
     */
    public static void notifyDelete(String id) {
        ProBizDeleteEvent deleteEvent = new ProBizDeleteEvent();
        deleteEvent.session = id;
        deleteEvent.data = id;
        AppBus.getInstance().post(deleteEvent);
    }

}
