package com.mirevik.oa.v2.activityui.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.product.api.ProductService;
import com.mirevik.oa.v2.activityui.product.model.ProductDetails;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 产品详情（只读），按产品的动态字段显示。"product.id" 产品 id；"product.isStockEnable" 为 false 时不显示库存
 */
public class ProductDetailActivity extends BaseActivity {

    private String productId;
    private boolean isStockEnable;
    private LoadingLayout ll_loading;
    private DynamicPropertyTable commonContainer;
    private DynamicPropertyTable moreContainer;
    private View moreButton;
    private ArrayList<PropertyModel> properties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        productId = getIntent().getStringExtra("product.id");
        // Defaults to true, so a caller that leaves out the extra still gets the stock field.
        isStockEnable = getIntent().getBooleanExtra("product.isStockEnable", true);
        ((TextView) findViewById(R.id.tv_title)).setText("产品详情");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.img_title_right).setVisibility(View.GONE);
        ll_loading = (LoadingLayout) findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry runs the whole chain again; once the field definitions are loaded, only
                // the product is requested.
                getData();
            }
        });
        commonContainer = (DynamicPropertyTable) findViewById(R.id.cells_container);
        moreContainer = (DynamicPropertyTable) findViewById(R.id.more_container);
        moreButton = findViewById(R.id.layout_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding is one-way: the more section stays open and its button stays hidden.
                moreContainer.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
            }
        });
        getData();
    }

    /**
     * Loads the product's field definitions once through the config cache, then the product. Later
     * calls skip the cache and fetch only the product.
     */
    private void getData() {
        ll_loading.setStatus(LoadingLayout.Loading);
        if (properties != null) {
            getProduct();
            return;
        }
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfProduct, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean isCacheData, ArrayList<PropertyModel> content, Long updateTime, Throwable e) {
                // A null list shows the error state with retry. An empty list goes on and gives
                // empty tables.
                if (content == null) {
                    ll_loading.setStatus(LoadingLayout.Error);
                    return;
                }
                // Kept so that a retry or reload does not ask the cache again.
                properties = content;
                getProduct();
            }
        });
    }

    private void getProduct() {
        ProductService.getProductDetails(productId)
                .compose(this.<ProductDetails>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ProductDetails>(ll_loading) {
                    @Override
                    public void onNext(ProductDetails details) {
                        ll_loading.setStatus(LoadingLayout.Success);
                        bindData(details);
                    }
                });
    }

    /**
     * Splits the fields into the always-shown table (isCommon) and the expandable one, in
     * PropertyModel's natural order. The values come from details by field name.
     */
    private void bindData(ProductDetails details) {
        ArrayList<PropertyModel> commonList = new ArrayList<>();
        ArrayList<PropertyModel> moreList = new ArrayList<>();
        // Sorts a copy, so properties, the list the cache delivered, keeps the order it was
        // received in.
        ArrayList<PropertyModel> sorted = new ArrayList<>(properties);
        Collections.sort(sorted);
        for (PropertyModel m : sorted) {
            // The "stock" field is dropped only when stock is disabled; every other field is kept.
            if (!isStockEnable && TextUtils.equals(m.name, "stock")) {
                continue;
            }
            if (m.isCommon) {
                commonList.add(m);
            } else {
                moreList.add(m);
            }
        }
        commonContainer.setAdapter(new DefaultDynamicTableAdapter<ProductDetails>(this, BusinessDomain.PRODUCT, commonList, details));
        moreContainer.setAdapter(new DefaultDynamicTableAdapter<ProductDetails>(this, BusinessDomain.PRODUCT, moreList, details));
        commonContainer.reload();
        moreContainer.reload();
        commonContainer.setReadOnly(true);
        moreContainer.setReadOnly(true);
        // The more button shows only when there are hidden fields and the section is not already
        // open. After a retry, an opened section stays open.
        moreButton.setVisibility(moreList.isEmpty() || moreContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
