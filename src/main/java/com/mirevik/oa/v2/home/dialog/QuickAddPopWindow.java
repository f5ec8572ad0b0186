/*
 * Shows a full-width popup grid of quick-create shortcuts above the given parent view and launches
 * the matching screen when one is tapped. showAtLocation rebuilds the item list, drops entries the
 * current user lacks permission for, sizes the window from the parent's y position and plays
 * slide, fade and rotation animations. dismiss is overridden to play the reverse animations, and
 * the window only really closes when the add button's rotation ends. The click handler reads
 * entries from the data field by position.
 */
package com.mirevik.oa.v2.home.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mirevik.library.view.util.Utils;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.FollowSelectActivity;
import com.mirevik.oa.v2.activityui.home.adapter.AdapterMoreWindow;
import com.mirevik.oa.v2.activityui.home.bean.MoreWindowItem;
import com.mirevik.oa.v2.activityui.sale.SaleAddOrEditActivity;
import com.mirevik.oa.v2.activityui.signin.SignInActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksAddOrEditActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInTypeSelectActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportAddActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.customermanagement.activity.AddCustomerAndContactActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.order.activity.OrderAddOrEditActivity;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 快速添加弹窗
 */

public class QuickAddPopWindow extends PopupWindow {

    private Activity activity;
    private View vOtherArea;
    private GridView gridview;
    private LinearLayout llNoContent;
    private AdapterMoreWindow adapterMoreWindow;

    /**
     * Replaced by initData on every refresh; item clicks look entries up here by position, so it
     * has to be the same list the adapter was last given.
     */
    public ArrayList<MoreWindowItem> data;

    private int popWindowWidth;
    private int popWindowHeight;//popwindow的高度

    private View addButton; //快速添加按钮

    public QuickAddPopWindow(Activity activity, View addButton) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.activity = activity;
        this.addButton = addButton;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_quick_add_popwindow, null);
        setContentView(view);
        // Outside touches do not close the window; taps on the shaded area are handled by
        // vOtherArea's listener instead.
        setOutsideTouchable(false);
        // Without clipping, the window may be placed and sized beyond the screen bounds.
        setClippingEnabled(false);
        // Style 0 turns off the window's own animation, so only the ObjectAnimators below move the
        // content.
        setAnimationStyle(0);
        // initData must run first because init hands data to the adapter.
        initData();
        init(view);
    }

    private void initData() {

        // The order here is the display order. The codes go to PermissionManager in
        // refreshMoreWindowItem; two entries share 0229 and so are kept or dropped together.
        data = new ArrayList<>(Arrays.asList(
                new MoreWindowItem("新建订单", "0216", R.drawable.quick_icon_order_nor),
                new MoreWindowItem("新建任务", "0202", R.drawable.quick_icon_task_nor),
                new MoreWindowItem("新建机会", "0215", R.drawable.quick_icon_sale_nor),
                new MoreWindowItem("申请审批", "0204", R.drawable.quick_icon_technologicalprocess_nor),
                new MoreWindowItem("提交报告", "0203", R.drawable.quick_icon_presentation_nor),
                new MoreWindowItem("新建开发客户", "0205", R.drawable.quick_icon_customer_nor),
                new MoreWindowItem("新建签约客户", "0441", R.drawable.quick_icon_contract_customers),
                new MoreWindowItem("考勤打卡", "0211", R.drawable.quick_icon_check_nor),
                new MoreWindowItem(activity.getString(R.string.fast_record), "0229", R.drawable.quick_icon_record_nor),
                new MoreWindowItem("客户拜访", "0229", R.drawable.quick_icon_visit_nor)));
    }

    private void init(View view) {

        gridview = (GridView) view.findViewById(R.id.gridview);
        vOtherArea = (View) view.findViewById(R.id.view_other_area);
        llNoContent = (LinearLayout) view.findViewById(R.id.ll_no_content);
        adapterMoreWindow = new AdapterMoreWindow(data, activity);
        gridview.setAdapter(adapterMoreWindow);

        // Tapping the area outside the grid closes the popup through the animated dismiss.
        vOtherArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entries are matched by their display name, so an item whose name matches no case
                // below does nothing when tapped.
                switch (data.get(position).name) {
                    case "快速记录":
                        // A repeated quick tap returns here without launching or dismissing; only
                        // some entries carry this guard.
                        if (ClickUtil.isFastDoubleClick())
                            return;
                        // Every launch for a result in this switch uses request code 1.
                        activity.startActivityForResult(new Intent(activity, FollowSelectActivity.class), 1);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_record);
                        dismiss();
                        break;
                    case "客户拜访":
                        if (ClickUtil.isFastDoubleClick())
                            return;
                        activity.startActivityForResult(new Intent(activity, SignInActivity.class), 1);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_visit);
                        dismiss();
                        break;
                    case "新建任务":
                        TasksAddOrEditActivity.startADD(activity);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_task);
                        dismiss();
                        break;
                    case "新建订单":
                        OrderAddOrEditActivity.builder().setType(0).start(activity);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_order);
                        dismiss();
                        break;
                    case "新建开发客户":
                        AddCustomerAndContactActivity.builder().setCustomerType(1).start(activity);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_customer);
                        dismiss();
                        break;
                    case "新建签约客户":
                        // Customer type 2, where the entry above passes 1; both log the same
                        // tracking event.
                        AddCustomerAndContactActivity.builder().setCustomerType(2).start(activity);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_customer);
                        dismiss();
                        break;
                    case "新建机会":
                        if (ClickUtil.isFastDoubleClick())
                            return;
                        SaleAddOrEditActivity.builder().setType(0).startForResult(activity, 1);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_opportunity);
                        dismiss();
                        break;
                    case "提交报告":
                        if (ClickUtil.isFastDoubleClick())
                            return;
                        Intent intent = new Intent(activity, WorkReportAddActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivityForResult(intent, 1);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_report);
                        dismiss();
                        break;
                    // Requires the host to be a BaseActivity, which the launch below casts it to.
                    case "申请审批":
                        if (ClickUtil.isFastDoubleClick())
                            return;
                        ((BaseActivity) activity).startActivityForResult(new Intent(activity, WfInTypeSelectActivity.class), 1);
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_approval);
                        dismiss();
                        break;
                    // This entry needs MainActivity as the host; no screen is started here, and
                    // getValidateInfo on the activity takes over.
                    case "考勤打卡":
                        ((MainActivity) activity).getValidateInfo();
                        MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_new_attendance);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 依据权限刷新显示内容
     */
    public void refreshMoreWindowItem() {

        initData();

        // With no logged-in user or a super user, every entry is shown without a permission check.
        if (UserManager.getInstance().getUser() == null || UserManager.getInstance().getUser().isSuperUser()) {
            adapterMoreWindow.setData(data);
            gridview.setEmptyView(llNoContent);
            return;
        }

        // Without a permission group it returns before setData, leaving the adapter and empty view
        // as they were.
        if (UserManager.getInstance().getUser().permissionGroup == null)
            return;

        // Removing in place shifts later items left, so i and size both step back to recheck the
        // same index. With ten items, dropping index 0 sets i to -1; the loop moves it to 0, which
        // now holds the former second entry, and size is 9.
        for (int i = 0, size = data.size(); i < size; i++) {

            final String code = data.get(i).code;
            // Code 0 is always kept regardless of permissions; no entry built in initData uses it.
            if (!PermissionManager.getInstance().hasPermission(code) && !TextUtils.equals(code, "0")) {
                data.remove(i);
                i--;
                size--;
            }
        }
        adapterMoreWindow.setData(data);
        // The no-content layout appears when permissions remove every entry.
        gridview.setEmptyView(llNoContent);
    }

    private void showAnimation() {
        // The grid slides up from 250dp below and the empty layout from 200dp, while the shade
        // fades in, all over 300ms.
        ValueAnimator gridTransAnim = ObjectAnimator.ofFloat(gridview, "translationY", DensityUtil.dp2px(250), 0);
        gridTransAnim.setDuration(300);
        gridTransAnim.start();

        ValueAnimator vAlphaOtherArea = ObjectAnimator.ofFloat(vOtherArea, "alpha", 0, 1);
        vAlphaOtherArea.setDuration(300);
        vAlphaOtherArea.start();

        ValueAnimator llNoContentAnim = ObjectAnimator.ofFloat(llNoContent, "translationY", DensityUtil.dp2px(200), 0);
        llNoContentAnim.setDuration(300);
        llNoContentAnim.start();

        // The add button turns 135 degrees in 200ms and is unclickable until the turn ends.
        ValueAnimator addButtonAnim = ObjectAnimator.ofFloat(addButton, "rotation", 0, 135);
        addButtonAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                addButton.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                addButton.setClickable(true);
            }
        });
        addButtonAnim.setDuration(200);
        addButtonAnim.start();
    }

    private void dismissAnimation() {
        // The grid slides down by its own current height while the shade fades out, in 200ms.
        ValueAnimator gridTransAnim = ObjectAnimator.ofFloat(gridview, "translationY", 0, gridview.getHeight());
        gridTransAnim.setDuration(200);
        gridTransAnim.start();

        ValueAnimator vAlphaOtherArea = ObjectAnimator.ofFloat(vOtherArea, "alpha", 1, 0);
        vAlphaOtherArea.setDuration(200);
        vAlphaOtherArea.start();

        ValueAnimator llNoContentAnim = ObjectAnimator.ofFloat(llNoContent, "translationY", 0, llNoContent.getHeight());
        llNoContentAnim.setDuration(200);
        llNoContentAnim.start();

        // The button turns back to 0, and the end of this animator is where the window really
        // closes, so the popup stays shown for the whole 200ms.
        ValueAnimator addButtonAnim = ObjectAnimator.ofFloat(addButton, "rotation", 135, 0);
        addButtonAnim.setDuration(200);
        addButtonAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                addButton.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Calls PopupWindow's own dismiss, because this class's dismiss only starts this
                // animation and would lead straight back here.
                QuickAddPopWindow.super.dismiss();
                addButton.setClickable(true);
            }
        });
        addButtonAnim.start();
    }

    public void showAtLocation(View parent, LinearLayout headLayout) {
        // The item list is rebuilt and filtered on every show, so permission changes take effect
        // the next time the popup opens.
        refreshMoreWindowItem();
        popWindowWidth = Utils.getScreenWidth();
        // The height is the parent's y offset, so the window placed at 0,0 covers from the top
        // down to where the parent starts.
        popWindowHeight = (int) parent.getY();
        this.setHeight(popWindowHeight);
        this.setWidth(popWindowWidth);
        super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        showAnimation();
    }

    @Override
    public void dismiss() {
        // Only starts the closing animation; the window is removed when the button rotation ends,
        // and a second call during that time starts another set of animators.
        dismissAnimation();
    }

}
