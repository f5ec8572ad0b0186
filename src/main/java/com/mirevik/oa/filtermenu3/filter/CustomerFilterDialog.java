/*
 * Builds the customer list filter panel. addFilterChildView adds the child filter views in a fixed
 * order that depends on listType. loadData then fetches status and tag groups from the config
 * cache, splits them by code, fills the status labels, shows or hides the tag entry, and finally
 * sets the time options. The callback writes into views made by addFilterChildView, so those views
 * must exist first. Tapping the tag entry opens a CustomerTagFragment in a child container, and
 * the @Subscribe method back takes its BackEvent, stores the picks on the tag view and pops the
 * fragment.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.event.BackEvent;
import com.mirevik.oa.filtermenu3.filter.view.AddressFilterView;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.LabelVolmoneyFilterView;
import com.mirevik.oa.filtermenu3.filter.view.ProductFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TagFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.common.CustomerDropToSeaType;
import com.mirevik.oa.v2.activityui.customer.common.CustomerFrom;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.CustomerStatusOrTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomerFilterDialog extends BaseFilterDialog {

    private TagFilterView tagFilterView;
    private TimeFilterView timeFilterView;
    private ProductFilterView productFilterView;
    private LabelFilterView labelFilterViewDropSea;
    private LabelVolmoneyFilterView labelVolmoneyFilterView;
    private AddressFilterView addressFilterView;
    private LabelFilterView labelFilterView;
    private LabelFilterView labelCustomerFromFilterView;
    private CustomerTagFragment mTagFragment;
    /**
     * Full list from the cache, which setCustomerStatusAndTags splits into customerStatus and
     * customerTags.
     */
    private List<CustomerStatusModel> data;
    private List<CustomerStatusModel> customerStatus;
    private List<CustomerStatusModel> customerTags;
    /**
     * filterType and tagsType only feed the cache request; listType (1, 2, or any other value)
     * decides which views and time options appear.
     */
    private int filterType;
    private int tagsType;
    private int listType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Arguments are read before super.onCreateView so that listType is already set for any
        // child-view building the base class triggers.
        filterType = getArguments().getInt("filterType");
        tagsType = getArguments().getInt("tagsType");
        listType = getArguments().getInt("listType");
        return super.onCreateView(inflater, container, bundle);
    }

    public static CustomerFilterDialog newInstance(final int filterType, final int tagsType, final int listType) {
        Bundle arg = new Bundle();
        // The three ints travel in the fragment arguments and are read back in onCreateView.
        arg.putInt("filterType", filterType);
        arg.putInt("tagsType", tagsType);

        arg.putInt("listType", listType);
        CustomerFilterDialog fragment = new CustomerFilterDialog();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void loadData() {
        llLoading.setStatus(4);

        LoyoConfigCacheManager.getInstance().get(true,
                LoyoConfigCacheKey.CustomerStatusOrTags,
                new CustomerStatusOrTagsTransfer(filterType, tagsType),
                new OnCacheDataListener<ArrayList<CustomerStatusModel>>() {
                    @Override
                    public void onData(boolean isFromCacheData, ArrayList<CustomerStatusModel> data, Long userdata, Throwable throwable) {
                        // A null llLoading means the view is already gone, so a late callback
                        // returns without touching any view.
                        if (llLoading == null) return;
                        if (data != null) {
                            CustomerFilterDialog.this.data = data;
                            // Status and tags must be split before setUpView, which ends in
                            // buildViewData.
                            setCustomerStatusAndTags();
                            setUpView();
                            llLoading.setStatus(0);
                        } else {
                            llLoading.setStatus(2);
                        }
                    }
                });
    }

    private void setCustomerStatusAndTags() {
        // The drop-to-sea labels are filled only for listType 3, matching addFilterChildView,
        // which creates labelFilterViewDropSea only in that case.
        if (listType == 3) {
            List<FilterOption> customerDropToSeaType = new ArrayList<>();
            customerDropToSeaType.add(CustomerDropToSeaType.DROP_TO_SEA_BY_MYSELF);
            customerDropToSeaType.add(CustomerDropToSeaType.AUTO_DROP_TO_SEA);
            labelFilterViewDropSea.setData("丢公海类型", customerDropToSeaType);
        }
        customerStatus = new ArrayList<>();
        customerTags = new ArrayList<>();

        // Models with any code other than 101 or 102 are ignored.
        for (CustomerStatusModel customerStatusModel : data) {
            // code=101 客户状态；code=102 客户标签
            if (customerStatusModel.code == 102) {
                customerTags.add(customerStatusModel);
            } else if (customerStatusModel.code == 101) {
                customerStatus.add(customerStatusModel);
            }
        }

        // With no code-102 groups the tag entry is hidden, so its click handler cannot be reached
        // from the screen with an empty tag list.
        if (!customerTags.isEmpty()) {
            tagFilterView.setVisibility(View.VISIBLE);
        } else {
            tagFilterView.setVisibility(View.GONE);
        }

        if (!customerStatus.isEmpty()) {
            labelFilterView.setVisibility(View.VISIBLE);
            // Flattens the items of every status group into one label row; for example, groups
            // with 2 and 3 items give 5 labels in group order, and groups with null or empty items
            // add nothing.
            List<FilterOption> data = new ArrayList<>();
            for (CustomerStatusModel customerStatusModel : customerStatus) {
                if (customerStatusModel.items != null && !customerStatusModel.items.isEmpty()) {
                    for (CustomerStatusItemModel customerStatusItemModel : customerStatusModel.items) {
                        data.add(customerStatusItemModel);
                    }
                }
            }
            labelFilterView.setData("客户状态", data);
        } else {
            labelFilterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpView() {
        // In every branch exactly one item is passed true, always the first, and each label keeps
        // the same int across branches, for example 2 for the creation-time label.
        List<MenuItem> data = new ArrayList<>();
        if (listType == 1) {
            data.add(new MenuItem("跟进时间", 3, true));
            data.add(new MenuItem("下次跟进提醒时间", 4, false));
            data.add(new MenuItem("创建时间", 2, false));
            data.add(new MenuItem("无跟进丢公海时间", 5, false));
            data.add(new MenuItem("无订单丢公海时间", 6, false));

        } else if (listType == 2) {
            data.add(new MenuItem("跟进时间", 3, true));
            data.add(new MenuItem("下次跟进提醒时间", 4, false));
            data.add(new MenuItem("创建时间", 2, false));
        } else {
            // Any listType other than 1 or 2, including 3, gets only these two time options.
            data.add(new MenuItem("创建时间", 2, true));
            data.add(new MenuItem("跟进时间", 3, false));
        }
        timeFilterView.setData(data);
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        // A single LayoutParams instance is shared by every child view added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(params);
        llFilter.addView(timeFilterView);

        // Views are added in display order: time, drop-to-sea type (listType 3 only), status,
        // tags, LabelVolmoneyFilterView and product (listType 2 only), address, then customer
        // source.
        if (listType == 3) {
            labelFilterViewDropSea = new LabelFilterView(getContext());
            labelFilterViewDropSea.setLayoutParams(params);
            labelFilterViewDropSea.setLableType("customer_drop_to_sea_type");
            labelFilterViewDropSea.setSelectType(LabelsView.SelectType.SINGLE);//单选
            llFilter.addView(labelFilterViewDropSea);
        }

        labelFilterView = new LabelFilterView(getContext());
        labelFilterView.setLayoutParams(params);
        labelFilterView.setLableType("customer_status");
        llFilter.addView(labelFilterView);

        tagFilterView = new TagFilterView(getContext());
        tagFilterView.setLayoutParams(params);
        llFilter.addView(tagFilterView);
        // The tag row opens a separate picking fragment instead of showing its labels inline.
        tagFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterTag();
            }
        });
        tagFilterView.setTagTitleName("客户标签");
        if (listType == 2) {
            labelVolmoneyFilterView = new LabelVolmoneyFilterView(getContext());
            labelVolmoneyFilterView.setLayoutParams(params);
            llFilter.addView(labelVolmoneyFilterView);

            productFilterView = new ProductFilterView(getContext());
            productFilterView.setLayoutParams(params);
            llFilter.addView(productFilterView);
        }

        addressFilterView = new AddressFilterView(getContext());
        addressFilterView.setLayoutParams(params);
        llFilter.addView(addressFilterView);

        labelCustomerFromFilterView = new LabelFilterView(getContext());
        labelCustomerFromFilterView.setLayoutParams(params);
        labelCustomerFromFilterView.setLableType("customer_from");
        // The source options are fixed constants, unlike status and tags, which come from the
        // cache.
        List<FilterOption> dataCustomerFrom = new ArrayList<>();
        dataCustomerFrom.add(CustomerFrom.MANUAL_ADD_CUSTOMER);
        dataCustomerFrom.add(CustomerFrom.IMPORT_CUSTOMER);
        dataCustomerFrom.add(CustomerFrom.SALE_CLUE_ROLL_IN);
        dataCustomerFrom.add(CustomerFrom.KUAIQI_CUSTOMER_ROLL_IN);
        labelCustomerFromFilterView.setData("客户来源", dataCustomerFrom);
        labelCustomerFromFilterView.setSelectType(LabelsView.SelectType.MULTI);//多选
        llFilter.addView(labelCustomerFromFilterView);
    }

    @Override
    public void clear() {
        super.clear();
    }

    void onFilterTag() {
        // The fragment is created once per dialog from customerTags as they are at that moment; an
        // existing instance keeps the list it was built with.
        if (mTagFragment == null) {
            mTagFragment = CustomerTagFragment.newInstance(customerTags);
        }
        // Set on every open, including when the instance is reused, so the rows reselect whatever
        // the tag view last stored.
        mTagFragment.setInitSelectedPos(tagFilterView.getData());
        // If the tag is already in the child manager, the fragment is only shown. Otherwise it is
        // added to R.id.container and pushed on the back stack, so back here or the fragment's own
        // arrow can pop it. commitAllowingStateLoss lets the transaction run even after state has
        // been saved.
        if (getChildFragmentManager().findFragmentByTag(CustomerTagFragment.class.getSimpleName()) == null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                    .add(R.id.container, mTagFragment, CustomerTagFragment.class.getSimpleName())
                    .addToBackStack(CustomerTagFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(mTagFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so a destroyed fragment instance is not reused.
        mTagFragment = null;
    }

    @Subscribe
    public void back(BackEvent event) {
        // Stores the positions, which onFilterTag later returns via getData, and the TagsParam
        // list, passed through a raw List cast. It then pops the tag fragment off the child back
        // stack.
        tagFilterView.setData(event.selectedPos, (List) event.data);
        getChildFragmentManager().popBackStack();
    }
}
