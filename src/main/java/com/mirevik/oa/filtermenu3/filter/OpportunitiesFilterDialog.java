/*
 * Builds the sales-opportunity filter panel: a time filter with three date choices, a
 * single-choice sale-stage list and a product filter. Sale stages come from LoyoConfigCacheManager
 * under LoyoConfigCacheKey.SaleStages. The callback stores them in data and calls setUpView, which
 * fills the time and stage views and then calls buildViewData. setUpView reads the views made by
 * addFilterChildView and the list set by loadData, so both must have run first.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.ProductFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;
import java.util.List;

public class OpportunitiesFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterView;
    private ProductFilterView productFilterView;

    /**
     * Sale stages taken from the cache callback; the field stays null until that callback receives
     * data.
     */
    ArrayList<SaleStage> data;

    public OpportunitiesFilterDialog() {
    }

    @Override
    protected void loadData() {
        llLoading.setStatus(4);
        // The outcome depends only on whether data is null, not on ok. Non-null data shows the
        // panel; otherwise the throwable's message becomes the error text and the status is set to
        // 2.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SaleStages, null, new OnCacheDataListener<ArrayList<SaleStage>>() {
            @Override
            public void onData(boolean ok, ArrayList<SaleStage> data, Long version, Throwable throwable) {
                if (llLoading == null) return;
                if (data != null) {
                    OpportunitiesFilterDialog.this.data = data;
                    llLoading.setStatus(0);
                    setUpView();
                } else {
                    llLoading.setErrorText(throwable.getMessage());
                    llLoading.setStatus(2);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("创建时间", 1, true));
        menuItemList.add(new MenuItem("预计成交时间", 2, false));
        menuItemList.add(new MenuItem("赢单时间", 3, false));

        timeFilterView.setData(menuItemList);
        // Each SaleStage is added as a FilterOption, so an empty stage list gives an empty label
        // list rather than an error.
        List<FilterOption> list = new ArrayList<>(data.size());
        for (SaleStage order : data) {
            list.add(order);
        }
        labelFilterView.setData("销售阶段", list);
        buildViewData();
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
        labelFilterView.setSelectType(LabelsView.SelectType.SINGLE);
        labelFilterView.setLableType("sale_opportunity");
        llFilter.addView(labelFilterView);

        // The product view gets only its layout here; setUpView passes it no options.
        productFilterView = new ProductFilterView(getContext());
        productFilterView.setLayoutParams(layoutParams);
        llFilter.addView(productFilterView);
    }

}
