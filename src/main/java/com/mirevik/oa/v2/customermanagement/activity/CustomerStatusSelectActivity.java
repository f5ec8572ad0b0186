/*
 * Lets the user pick one customer status and returns it in the result intent under "data". The
 * list comes from the launch intent when it holds a non-empty list whose first model has items;
 * otherwise it is loaded from the config cache for CustomerStatusOrTags, built with contentType
 * and customerType. In both paths only the first model's items are shown, with the preselected
 * item handed to the adapter. A click delivered to onClick finishes the screen with the adapter's
 * current selection.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.CustomerStatusOrTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.customermanagement.adapter.CustomerStatusSelectAdapter;

import java.util.ArrayList;

/*
* 客户状态 选择
* */

public class CustomerStatusSelectActivity extends BaseActivity implements View.OnClickListener
{
    private static final String EXTRA_SELECT_SET         = "CustomerStatusSelectActivity.selected";
    private static final String EXTRA_DATA               = "CustomerStatusSelectActivity.data";
    private static final String EXTRA_CUSTOMER_TYPE      = "CustomerStatusSelectActivity.mCustomer.type";
    /**
     * Fixed at 1 and passed to CustomerStatusOrTagsTransfer along with customerType.
     */
    private        int       contentType                 = 1;
    ViewGroup                right;
    LoadingLayout            loading;
    RecyclerView             recyclerView;
    CustomerStatusSelectAdapter adapter;
    /**
     * Preselected item from the launch intent; null when the caller set none.
     */
    private CustomerStatusItemModel select;


    public static Builder Builder()
    {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_status);
        ButterKnife.bind(this);
        // Reload runs the whole getData path again, including the check for data passed in the
        // intent.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener()
        {
            @Override
            public void onReload(View v)
            {
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs after the layout manager is set, because getData can attach the adapter straight
        // away.
        initData();
        setTitle("修改状态");
        right.setVisibility(View.GONE);
    }

    private void getData()
    {
        //优先使用传入的数据
        ArrayList<CustomerStatusModel> customerStatusModels = (ArrayList<CustomerStatusModel>) getIntent().getSerializableExtra(EXTRA_DATA);
        // Each check guards the next: the list must exist, be non-empty, and have items on its
        // first model. Any failure falls through to the cache.
        if (null != customerStatusModels && !customerStatusModels.isEmpty() && null != customerStatusModels.get(0).items)
        {
            loading.setStatus(0);
            adapter = new CustomerStatusSelectAdapter(customerStatusModels.get(0).items, this, select, this);
            recyclerView.setAdapter(adapter);
            return;
        }
        //从配置缓存获取
        loading.setStatus(4);
        LoyoConfigCacheManager
                .getInstance()
                .get(true, LoyoConfigCacheKey.CustomerStatusOrTags, new CustomerStatusOrTagsTransfer(contentType, customerType), new OnCacheDataListener<ArrayList<CustomerStatusModel>>()
                {
                    @Override
                    public void onData(boolean fromCache, final ArrayList<CustomerStatusModel> customerStatusModels, Long version, Throwable throwable)
                    {
                        // The same checks apply to cached data. On failure the status becomes 2 if
                        // an error was reported and 1 otherwise, and no adapter is attached.
                        if (null == customerStatusModels || customerStatusModels.isEmpty() || null == customerStatusModels.get(0).items)
                        {
                            loading.setStatus(throwable != null ? 2 : 1);
                            return;
                        }
                        loading.setStatus(0);
                        adapter = new CustomerStatusSelectAdapter(customerStatusModels.get(0).items, CustomerStatusSelectActivity.this, select, CustomerStatusSelectActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    /**
     * Read from the intent in initData before getData uses it; defaults to 0 when the extra is
     * absent.
     */
    private int customerType;

    private void initData()
    {
        customerType = getIntent().getIntExtra(EXTRA_CUSTOMER_TYPE, 0);
        select = (CustomerStatusItemModel) getIntent().getSerializableExtra(EXTRA_SELECT_SET);
        getData();
    }

    void back()
    {
        onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adapter.getSelect());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Collects launch options; customerType is always written to the intent, and select and the
     * models only when they are non-null. requestCode defaults to 0.
     */
    public static class Builder
    {
        private int                   requestCode;
        private int                   customerType;
        private CustomerStatusItemModel      select;
        private ArrayList<CustomerStatusModel> customerStatusModels;

        public Builder setRequestCode(int requestCode)
        {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setCustomerType(int type)
        {
            this.customerType = type;
            return this;
        }


        public Builder setSelectSet(CustomerStatusItemModel select)
        {
            this.select = select;
            return this;
        }

        public Builder setCustomerStatusModels(ArrayList<CustomerStatusModel> data)
        {
            this.customerStatusModels = data;
            return this;
        }

        public void start(Activity activity)
        {
            Intent intent = new Intent(activity, CustomerStatusSelectActivity.class);
            intent.putExtra(EXTRA_CUSTOMER_TYPE, customerType);
            if (select != null)
                intent.putExtra(EXTRA_SELECT_SET, select);
            if (customerStatusModels != null)
                intent.putExtra(EXTRA_DATA, customerStatusModels);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
