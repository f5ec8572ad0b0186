/*
 * Builds a filter for fast follow-up records with a two-tab time selector, a follow-up-object
 * label group and a record-action label group. addFilterChildView creates the three views.
 * loadData fills the fixed object list and asks the config cache for record actions. Only when
 * that callback delivers data does it call setUpView, which needs both lists before it fills the
 * views and calls buildViewData.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FastRecordFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    ArrayList<CallCustomerType> objData;
    private LabelFilterView objLable;

    private LabelFilterView actionLable;
    ArrayList<CommonTag> actionData;

    public FastRecordFilterDialog() {
    }

    @Override
    protected void loadData() {
        // The loading view stays at status 4 until the callback sets 0 on data or 2 on failure.
        llLoading.setStatus(4);


        CallCustomerType[] callCustomerTypes = {CallCustomerType.SALES_LEAD, CallCustomerType.DEV_CUSTOMER, CallCustomerType.SIGNIN_CUSTOMER};
        objData = new ArrayList<>(Arrays.asList(callCustomerTypes));

        // A null llLoading, checked first in the callback, makes it return without touching any
        // view.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.RecordAction, new OnCacheDataListener<ArrayList<CommonTag>>() {
            @Override
            public void onData(boolean isCache, ArrayList<CommonTag> data, Long serverTime, Throwable t) {
                if (llLoading == null)
                    return;

                if (data != null) {
                    // Each non-null delivery replaces actionData and refills the views through
                    // setUpView.
                    actionData = data;
                    llLoading.setStatus(0);
                    setUpView();
                } else {
                    // On null data the throwable's message becomes the error text.
                    llLoading.setErrorText(t.getMessage());
                    llLoading.setStatus(2);
                }
            }
        });
    }


    @Override
    protected void setUpView() {
        List<MenuItem> menuItems = new ArrayList<>();
        // Tab 1, follow-up time, starts selected; tab 2 filters by the next follow-up reminder
        // time.
        menuItems.add(new MenuItem("跟进时间", 1, true));
        menuItems.add(new MenuItem("下次跟进提醒时间", 2, false));
        timeFilterView.setData(menuItems);

        List<FilterOption> objData2 = new ArrayList<>(objData.size());
        // Element-by-element copies turn both typed lists into List<FilterOption> for setData.
        for (CallCustomerType type : objData)
            objData2.add(type);
        objLable.setData("跟进对象", objData2);

        List<FilterOption> actionData2 = new ArrayList<>(actionData.size());
        for (CommonTag tag : actionData)
            actionData2.add(tag);
        actionLable.setData("记录行为", actionData2);
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(llp);
        timeFilterView.setFollow();
        llFilter.addView(timeFilterView);
        objLable = new LabelFilterView(getContext());
        objLable.setLayoutParams(llp);
        objLable.setLableType("obj_labels");
        objLable.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(objLable);
        actionLable = new LabelFilterView(getContext());
        actionLable.setLayoutParams(llp);
        actionLable.setLableType("distance_labels");
        actionLable.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(actionLable);
    }
}
