/*
 * Builds the order filter panel: a time filter with five date choices, a single-choice
 * order-status list, a LabelVolmoneyFilterView and a product filter. Status options are fixed in
 * loadData with no request: six statuses by default, or only the last three when fragmentCode
 * equals "002006003". loadData then calls setUpView, which fills the time and status views and
 * calls buildViewData. The other two views get no data from this class.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.LabelVolmoneyFilterView;
import com.mirevik.oa.filtermenu3.filter.view.ProductFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.order.common.OrderStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterView;
    private LabelVolmoneyFilterView labelVolmoneyFilterView;
    private ProductFilterView productFilterView;

    ArrayList<OrderStatus> data;
    /**
     * Chooses the status set in loadData; the default value keeps all six statuses.
     */
    private String fragmentCode ="002006001";

    public OrderFilterDialog() {
    }

    @Override
    protected void loadData() {
        // Set to 0 at once, since nothing is fetched.
        llLoading.setStatus(0);

        OrderStatus[] orderStates = {
                OrderStatus.WAIT_APPROVE,
                OrderStatus.APPROVE_PROCESSING,
                OrderStatus.NOT_APPROVED,
                OrderStatus.PROCESSING,
                OrderStatus.FINISHED,
                OrderStatus.TERMINATED
        };
        // TextUtils.equals returns false for a null fragmentCode, so null also keeps the full set.
        // For example, "002006003" leaves PROCESSING, FINISHED and TERMINATED.
        if (TextUtils.equals(fragmentCode,"002006003")){
            orderStates = new OrderStatus[]{OrderStatus.PROCESSING,OrderStatus.FINISHED,OrderStatus.TERMINATED};
        }
        // Copied into a new ArrayList so data is a resizable list separate from the array.
        data = new ArrayList<>(Arrays.asList(orderStates));
        setUpView();
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("创建时间", 0, true));
        menuItemList.add(new MenuItem("审核时间", 1, false));
        menuItemList.add(new MenuItem("开始时间", 2, false));
        menuItemList.add(new MenuItem("结束时间", 3, false));
        menuItemList.add(new MenuItem("回款计划时间", 4, false));

        timeFilterView.setData(menuItemList);
        // Each OrderStatus is added as a FilterOption in array order, which sets the label order.
        List<FilterOption> list = new ArrayList<>(data.size());
        for (OrderStatus order : data) {
            list.add(order);
        }
        labelFilterView.setData("订单状态", list);
        buildViewData();
    }

    /**
     * Changes the status list only if called before loadData runs.
     */
    public void setFragmentCode(String fragmentCode) {
        this.fragmentCode = fragmentCode;
    }

    @Override
    protected void addFilterChildView() {
        //初始化时间查询组件，并添加到
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        llFilter.addView(timeFilterView);
        labelFilterView = new LabelFilterView(getContext());
        labelFilterView.setLayoutParams(layoutParams);
        labelFilterView.setLableType("order_status");
        labelFilterView.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(labelFilterView);

        labelVolmoneyFilterView = new LabelVolmoneyFilterView(getContext());
        labelVolmoneyFilterView.setLayoutParams(layoutParams);
        llFilter.addView(labelVolmoneyFilterView);

        productFilterView = new ProductFilterView(getContext());
        productFilterView.setLayoutParams(layoutParams);
        llFilter.addView(productFilterView);
    }

}
