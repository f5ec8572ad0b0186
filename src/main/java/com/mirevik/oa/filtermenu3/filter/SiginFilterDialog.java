/*
 * Builds the sign-in filter panel: a follow-up time filter, a single-choice visit-object list and
 * a single-choice distance-deviation list. loadData fills distanceData and objData from fixed enum
 * arrays, with no request, and calls setUpView. setUpView turns each list into FilterOption labels
 * and calls buildViewData. The views come from addFilterChildView and the lists from loadData, so
 * setUpView needs both to have run.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.signin.common.DistanceDeviation;
import com.mirevik.oa.v2.activityui.signin.common.VisitCustomerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiginFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private LabelFilterView objLable;
    private LabelFilterView distanceLable;

    /**
     * Six deviation options, starting with UNKNOWN, in the order listed in loadData; this order is
     * also the label order.
     */
    ArrayList<DistanceDeviation> distanceData;
    /**
     * Two visit-object options: DEV_CUSTOMER, then SIGNED_CUSTOMER.
     */
    ArrayList<VisitCustomerType> objData;

    public SiginFilterDialog() {
    }

    @Override
    protected void loadData() {
        llLoading.setStatus(0);
        DistanceDeviation[] distanceDevArr = new DistanceDeviation[]{DistanceDeviation.UNKNOWN,
                DistanceDeviation.DEVIATION_ZERO,
                DistanceDeviation.DEVIATION_100,
                DistanceDeviation.DEVIATION_300,
                DistanceDeviation.DEVIATION_500,
                DistanceDeviation.DEVIATION_1000
        };
        // Copied into an ArrayList so the list is resizable and separate from the array.
        distanceData = new ArrayList<>(Arrays.asList(distanceDevArr));

        VisitCustomerType[] obj = new VisitCustomerType[]{VisitCustomerType.DEV_CUSTOMER,
                VisitCustomerType.SIGNED_CUSTOMER
        };
        objData = new ArrayList<>(Arrays.asList(obj));

        setUpView();
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("跟进时间", true));
        timeFilterView.setData(menuItemList);

        // Each list is sized to its source and each enum value is added as a FilterOption, so the
        // object list gives two labels and the distance list gives six.
        List<FilterOption> list = new ArrayList<>(objData.size());
        for (VisitCustomerType obj : objData) {
            list.add(obj);
        }
        objLable.setData("拜访对象", list);

        List<FilterOption> list2 = new ArrayList<>(distanceData.size());
        for (DistanceDeviation deviation : distanceData) {
            list2.add(deviation);
        }
        distanceLable.setData("偏差距离", list2);
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        //初始化时间查询组件，并添加到
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        // setFollow is called before the view is added to llFilter and before setUpView sets its
        // menu items.
        timeFilterView.setFollow();
        llFilter.addView(timeFilterView);

        objLable = new LabelFilterView(getContext());
        objLable.setLayoutParams(layoutParams);
        objLable.setLableType("obj_labels");
        objLable.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(objLable);

        distanceLable = new LabelFilterView(getContext());
        distanceLable.setLayoutParams(layoutParams);
        distanceLable.setLableType("distance_labels");
        distanceLable.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(distanceLable);
    }

}
