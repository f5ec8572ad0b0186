/*
 * Shows a filter dialog holding one call-duration field with two numeric inputs, and refuses to
 * confirm when either entered bound is zero.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.filtermenu3.filter.view.LabelTwoInputFilterView;

import java.util.Map;

public class DashBoardCallFollowFilterDialog extends BaseFilterDialog {

    private LabelTwoInputFilterView callLengthView;


    @Override
    protected void loadData() {
        // No remote data is needed, so the loading view goes straight to status 0 and the view
        // data is built at once.
        llLoading.setStatus(0);
        setUpView();
    }

    @Override
    protected void setUpView() {
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callLengthView = new LabelTwoInputFilterView(getContext(), "通话时长", "输入时间(秒)", "输入时间(秒)");
        callLengthView.setLayoutParams(llp);
        callLengthView.setNumberMaxEms(5);
        llFilter.addView(callLengthView);
    }

    @Override
    void sure() {
        Map<String, Object> inputData = callLengthView.getInputData();
        // Each bound is checked only when its key is present: first_input 0 shows a toast asking
        // for at least one second and applies nothing, while an absent first_input with
        // second_input 30 reaches super.sure().
        if ((inputData.containsKey("first_input") && (int) inputData.get("first_input") == 0) ||
                (inputData.containsKey("second_input") && (int) inputData.get("second_input") == 0)) {
            ToastUtil.toast("请输入大于等于1秒的时长");
        } else {
            super.sure();
        }
    }
}
