/*
 * Filter dialog for call follow-up records. It shows a follow-up time section, a single-choice
 * follow-up object section and, depending on isSmartCall, either a single number input or a call
 * duration range in seconds. The options are fixed in code, so loadData finishes synchronously and
 * fills the views at once. Confirming first rejects a zero duration, and only then lets the base
 * class collect the map and dismiss.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.InputOneNumberFilterView;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.LabelTwoInputFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/***
 * 拜访记录 筛选
 */
public class CallFollowFilterDialog extends BaseFilterDialog {

    /**
     * The three CallCustomerType values offered as follow-up objects, rebuilt on each loadData.
     */
    ArrayList<CallCustomerType> objData;
    private TimeFilterView timeFilterView;
    private LabelTwoInputFilterView callLengthView;
    private LabelFilterView objLable;
    private InputOneNumberFilterView inputOneNumberFilterView;

    /**
     * Read once by addFilterChildView, so it must be set before the view is created; later changes
     * do not alter the built view.
     */
    private boolean isSmartCall;// 是否智能电销，智能电销显示时长筛选

    @Override
    protected void loadData() {
        // Status 0 is the value ClueFilterDialog also sets after a successful load.
        llLoading.setStatus(0);
        CallCustomerType[] data = {CallCustomerType.SALES_LEAD, CallCustomerType.DEV_CUSTOMER, CallCustomerType.SIGNIN_CUSTOMER};
        objData = new ArrayList<>(Arrays.asList(data));
        setUpView();
    }

    public void setIsSmartCall(boolean isSmartCall) {
        this.isSmartCall = isSmartCall;
    }

    @Override
    protected void setUpView() {
        List<MenuItem> timeData = new ArrayList<>();
        // Two time fields with ids 1 and 2; only the first is passed true.
        timeData.add(new MenuItem("跟进时间", 1, true));
        timeData.add(new MenuItem("下次跟进提醒时间", 2, false));
        timeFilterView.setData(timeData);

        // CallCustomerType is added directly to a FilterOption list, so each enum value serves as
        // its own option.
        List<FilterOption> objs = new ArrayList<>(objData.size());
        for (CallCustomerType type : objData) {
            objs.add(type);
        }
        objLable.setData("跟进对象", objs);
        // Runs last so the saved map overrides the freshly filled defaults.
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        timeFilterView.setFollow();
        llFilter.addView(timeFilterView);

        objLable = new LabelFilterView(getContext());
        objLable.setLayoutParams(layoutParams);
        objLable.setLableType("obj_labels");
        objLable.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(objLable);

        // Exactly one of inputOneNumberFilterView and callLengthView is created; the other stays
        // null, which sure() relies on.
        if (!isSmartCall) {
            inputOneNumberFilterView = new InputOneNumberFilterView(getContext());
            inputOneNumberFilterView.setLayoutParams(layoutParams);
            llFilter.addView(inputOneNumberFilterView);
        } else {
            callLengthView = new LabelTwoInputFilterView(getContext(), "通话时长", "输入时间(秒)", "输入时间(秒)");
            callLengthView.setLayoutParams(layoutParams);
            callLengthView.setNumberMaxEms(5);
            llFilter.addView(callLengthView);
        }
    }

    @Override
    void sure() {
        // 时长输入只在智能电销时存在
        if (callLengthView != null) {
            Map<String, Object> timeMap = callLengthView.getInputData();
            // && binds tighter than ||, so the check fails if either present value is 0. Example:
            // first_input 0 with no second_input shows the toast, and the dialog stays open.
            // Values are unboxed as int.
            if (timeMap.containsKey("first_input") && (int) timeMap.get("first_input") == 0
                    || timeMap.containsKey("second_input") && (int) timeMap.get("second_input") == 0) {
                ToastUtil.toast("请输入大于等于1秒的时长");
                return;
            }
        }
        // Valid or absent durations continue to the base collection and dismissal.
        super.sure();
    }
}
