/*
 * Shows the customer's configurable fields as a read-only table. Once the view exists,
 * requestPropertyList hides the panel and asks the config cache for the field definitions. The
 * callback sorts them, drops four contact and attachment fields, and builds a
 * DefaultDynamicTableAdapter over the remaining list and the current customer. It then makes the
 * table read-only. getTransformer gives the adapter mappers that compute the tags, statusId and
 * loc.addr values from the customer. setCustomer can run before or after this load; the customer
 * stored at load time is the one setup hands to the adapter.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.ModelMapper;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPTimeCell;

import java.util.ArrayList;
import java.util.Collections;

/**
 * desc:   客户的自定义字段panel
 */

public class CustomerDynamicPropertyFragment extends BaseFragment {
    DynamicPropertyTable cellsContainer;

    Customer mCustomer;

    /**
     * propertyList holds the definitions as the cache returned them. list is the filtered copy the
     * adapter shows, and each load replaces it with a new list.
     */
    ArrayList<PropertyModel> propertyList = new ArrayList<>();
    ArrayList<PropertyModel> list = new ArrayList<>();

    /**
     * Implemented by the host so that this fragment can report the success or failure of the field
     * load on the host's LoadingLayout.
     */
    public interface LoadStatus {
        LoadingLayout getLoadingLayout();
    }

    public void setLoadStatusListener(LoadStatus loadStatusListener) {
        this.loadStatusListener = loadStatusListener;
    }

    private LoadStatus loadStatusListener;

    /**
     * Created once by getTransformer and reused on every later call.
     */
    Transformer<Customer> transformer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.customer_dynamic_property_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requestPropertyList();
    }

    /**
     * Must run after loadViews fills list, because the adapter is built from list and mCustomer as
     * they stand at that moment.
     */
    void setup(){
        cellsContainer.setAdapter(new DefaultDynamicTableAdapter<>(getActivity(), BusinessDomain.CUSTOMER, list, mCustomer, getTransformer()));

        // Walks the table's cells after the adapter is set and switches each DPTimeCell to
        // read-only.
        for (DynamicPropertyCell cell : cellsContainer.getCells()){
            if (cell instanceof DPTimeCell) {
                ((DPTimeCell) cell).setReadOnly();
            }
        }
    }

    public Transformer<Customer> getTransformer() {
        if (this.transformer == null) {
            this.transformer = new Transformer<>();

            ModelMapper<Customer, ArrayList<NewTag>> tagListMapper = new ModelMapper<Customer, ArrayList<NewTag>>() {
                @Override
                protected ArrayList<NewTag> map(Customer item) {
                    return item.getMergeTags();//客户标签
                }
            };
            // The raw ModelMapper cast lets mappers with different value types be registered under
            // string keys such as tags, statusId and loc.addr.
            this.transformer.register("tags", (ModelMapper) tagListMapper);

            ModelMapper<Customer, CustomerStatusItemModel> statusMapper = new ModelMapper<Customer, CustomerStatusItemModel>() {
                @Override
                protected CustomerStatusItemModel map(Customer item) {
                    // A fresh status model is built on each call from the customer's statusId and
                    // statusName.
                    CustomerStatusItemModel model = new CustomerStatusItemModel();
                    model.id = item.statusId;
                    model.name = item.statusName;

                    return model;
                }
            };
            this.transformer.register("statusId", (ModelMapper) statusMapper);

            ModelMapper<Customer, Locate> loctionMapper = new ModelMapper<Customer, Locate>() {
                @Override
                protected Locate map(Customer item) {
                    return item.loc;// 地址
                }
            };
            this.transformer.register("loc.addr", (ModelMapper) loctionMapper);
        }
        return this.transformer;
    }

    public void requestPropertyList() {
        // The panel stays hidden until the definitions arrive; loadViews makes it visible again.
        getView().setVisibility(View.GONE);
        LoyoConfigCacheManager cacheManager = LoyoConfigCacheManager.getInstance();
        cacheManager.get(true, LoyoConfigCacheKey.DynamicPropertyOfCustomer, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean fromCache, ArrayList<PropertyModel> result, Long timeToken, Throwable error) {
                // A null result is treated as failure: only the loading status is updated, and the
                // panel stays hidden.
                if (result != null) {
                    propertyList = result;
                    loadViews();
                    if (loadStatusListener != null) {
                        loadStatusListener.getLoadingLayout().setStatus(0);
                    }
                } else {
                    if (loadStatusListener != null && loadStatusListener.getLoadingLayout() != null) {
                        loadStatusListener.getLoadingLayout().setStatus(2);
                    }
                }
            }
        });
    }

    private void loadViews() {
        // The cache callback may arrive after the view is gone, and in that case nothing is built.
        if (getView() == null) {
            return;
        }
        getView().setVisibility(View.VISIBLE);

        // Sorting uses PropertyModel's own compareTo and reorders propertyList in place.
        Collections.sort(propertyList); // 确保按照正确顺序

        list = new ArrayList<>();
        for (PropertyModel propertyModel : this.propertyList) {
            // Names are matched exactly. For example, a definition named attachment is dropped,
            // while every other name is kept in its sorted position.
            if (propertyModel.name.equals("contacts.name") || propertyModel.name.equals("contacts.tel") || propertyModel.name.equals("attachment") || propertyModel.name.equals("contacts.wiretel")) {
                continue; //额外出现的几个字段
            }

            list.add(propertyModel);
        }

        setup();
        // Read-only is applied to the whole table after setup, once the adapter is in place.
        cellsContainer.setReadOnly(true);
    }

    /**
     * Before the adapter exists this only stores the customer, which setup later hands to the
     * adapter; afterwards the adapter gets the new customer and refreshes the existing cells.
     */
    public CustomerDynamicPropertyFragment setCustomer(Customer customer) {
        this.mCustomer = customer;
        // The cast assumes the adapter is the DefaultDynamicTableAdapter installed by setup.
        if (getView() != null && cellsContainer.getAdapter() != null) {
            ((DefaultDynamicTableAdapter<Customer>) cellsContainer.getAdapter()).loadData(customer);
        }

        return this;
    }
}
