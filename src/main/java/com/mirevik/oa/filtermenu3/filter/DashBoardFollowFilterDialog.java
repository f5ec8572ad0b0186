/*
 * Builds a dashboard follow-up filter with a time selector and, optionally, a single-choice
 * follow-up-object label group, both adjusted to the dashboard type. The setters for type, object
 * label and order time only store flags that addFilterChildView and setUpView read, so they take
 * effect only when called before those methods run. addFilterChildView creates and adds the child
 * views. loadData then fills a fixed list of customer types and calls setUpView synchronously,
 * which feeds the views and ends with buildViewData.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DashBoardFollowFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    /**
     * Filled in loadData with SALES_LEAD, DEV_CUSTOMER and SIGNIN_CUSTOMER in that order.
     */
    ArrayList<CallCustomerType> objData;
    private LabelFilterView objLable;
    /**
     * Must keep the same value between addFilterChildView and setUpView: objLable is created only
     * when this is true, and setUpView uses it whenever this is true.
     */
    private boolean hasObjLable = true;
    private boolean isOrderTime = false;
    private DashboardType mType;

    public DashBoardFollowFilterDialog() {
    }

    @Override
    protected void loadData() {
        llLoading.setStatus(0);
        if (mType != DashboardType.SALE_FOLLOWUP && mType != DashboardType.SALE_CELL_RECORD) {
            DashboardType type = DashboardType.SALE_SMART_CALL;
        }
        CallCustomerType[] callCustomerTypes = {CallCustomerType.SALES_LEAD, CallCustomerType.DEV_CUSTOMER, CallCustomerType.SIGNIN_CUSTOMER};
        objData = new ArrayList<>(Arrays.asList(callCustomerTypes));
        setUpView();
    }

    public void setHasObjLable(boolean hasObjLable) {
        this.hasObjLable = hasObjLable;
    }

    private void setOrderTime() {
        // Six preset ranges, this month through last year, replace the time options and the custom
        // range is hidden.
        TimeFilterModel[] times = {TimeFilterModel.THIS_MONTH, TimeFilterModel.LAST_MONTH, TimeFilterModel.THIS_SEASON, TimeFilterModel.LAST_SEASON, TimeFilterModel.THIS_YEAR, TimeFilterModel.LAST_YEAR};
        timeFilterView.setIsShowCustomerTimeFilter(false);
        timeFilterView.setTimeFilters(times);
    }

    public void setIsOrderTime(boolean isOrderTime) {
        this.isOrderTime = isOrderTime;
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItems = new ArrayList<>();
        // A single time tab, id 1, marked selected.
        menuItems.add(new MenuItem("时间", 1, true));
        timeFilterView.setData(menuItems);

        if (hasObjLable) {
            List<FilterOption> objData2;
            // Sign-in dashboards drop SALES_LEAD and offer only the other two objects.
            if (mType == DashboardType.CUS_SIGNIN) {
                objData2 = new ArrayList<FilterOption>(2) {
                    {
                        add(CallCustomerType.DEV_CUSTOMER);
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }
                };
            } else {
                // Copied because an ArrayList<CallCustomerType> cannot be passed where a
                // List<FilterOption> is expected.
                objData2 = new ArrayList<>(objData.size());
                objData2.addAll(objData);
            }
            objLable.setData("跟进对象", objData2);
        }

        // Runs after setData on the time view, so the order ranges are set on top of the tab data.
        if (isOrderTime) {
            setOrderTime();
        }
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(llp);
        timeFilterView.setFollow();

        // Payment and order dashboards keep one time option selected, hide the clear button and
        // restyle confirm with 16dp side margins, 8dp vertical margins, 44dp height and a rounded
        // background.
        if (mType == DashboardType.PAYMENT || mType == DashboardType.ORDER_MONEY || mType == DashboardType.ORDER_NUMBER) {
            timeFilterView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            btnClear.setVisibility(View.GONE);
            ViewGroup layoutButton = (ViewGroup) btnSure.getParent();
            layoutButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutButton.setLayoutParams(layoutButton.getLayoutParams());
            // The cast assumes the button's parent gives it margin-capable layout params.
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) btnSure.getLayoutParams();
            mp.leftMargin = DensityUtil.dp2px(16f);
            mp.rightMargin = DensityUtil.dp2px(16f);
            mp.topMargin = DensityUtil.dp2px(8f);
            mp.bottomMargin = DensityUtil.dp2px(8f);
            mp.height = DensityUtil.dp2px(44f);
            btnSure.setLayoutParams(mp);
            btnSure.setBackgroundResource(R.drawable.background_round_4dp_2c9dfc_color);
        }

        // The time view is added before the object labels, which fixes their order inside
        // llFilter.
        llFilter.addView(timeFilterView);
        if (hasObjLable) {
            objLable = new LabelFilterView(getContext());
            objLable.setLayoutParams(llp);
            objLable.setLableType("obj_labels");
            objLable.setSelectType(LabelsView.SelectType.SINGLE);
            llFilter.addView(objLable);
        }
    }

    public void setType(DashboardType type){
        this.mType=type;
    }
}
