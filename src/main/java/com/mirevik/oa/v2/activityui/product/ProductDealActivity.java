package com.mirevik.oa.v2.activityui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.product.api.ProductService;
import com.mirevik.oa.v2.activityui.product.event.SelectProductEvent;
import com.mirevik.oa.v2.activityui.product.model.ProductDetails;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加或修改一个意向产品：选产品（下方只读显示产品资料），填销售单价、数量、备注，折扣和小计随之计算。
 * "data" 传入要修改的产品；确定后以 "data" 返回
 */
public class ProductDealActivity extends BaseActivity implements View.OnClickListener {

    ViewGroup img_title_left;
    ViewGroup img_title_right;
    DynamicPropertyTable commonContainer;
    DynamicPropertyTable moreContainer;
    LinearLayout llMoreBtn;
    LoadingLayout ll_loading;
    ImageView ivMore;
    LinearLayout llSelectProduct;
    TextView tvTitle;
    EditText et_price;
    EditText et_number;
    TextView tv_discount;
    TextView tv_total;
    EditText et_remake;

    private SaleIntentionalProduct product;
    private ArrayList<PropertyModel> properties;
    /**
     * One id per screen instance. SelectProductActivity's result comes back as an EventBus event,
     * and only events carrying this id are taken.
     */
    private final String request = StringUtil.getUUID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_deal);
        ButterKnife.bind(this);
        // With no "data" extra this is add mode. An empty name marks "no product chosen" for both
        // the title and commit().
        product = (SaleIntentionalProduct) getIntent().getSerializableExtra("data");
        if (product == null) {
            product = new SaleIntentionalProduct();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(product.name) ? "添加产品" : "修改产品");
        img_title_left.setOnClickListener(this);
        img_title_right.setOnClickListener(this);
        llSelectProduct.setOnClickListener(this);
        llMoreBtn.setOnClickListener(this);
        // Extra fields stay hidden until details load and the user taps "more"; the button itself
        // is shown only if there are extra fields.
        moreContainer.setVisibility(View.GONE);
        llMoreBtn.setVisibility(View.GONE);
        // Add mode loads nothing, so the loading layout starts as Success.
        ll_loading.setStatus(LoadingLayout.Success);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadProductDetails();
            }
        });
        et_price.setFilters(DecimalFilter.newInstances(2));
        et_number.setFilters(DecimalFilter.newInstances(2));
        // watcher is a field initialised before onCreate runs, so it is already set here even
        // though it is declared below.
        et_price.addTextChangedListener(watcher);
        et_number.addTextChangedListener(watcher);

        if (!TextUtils.isEmpty(product.name)) {
            tvTitle.setText(product.name);
            et_price.setText(NumberFormatTool.format(product.salePrice, 2, true));
            // A zero quantity leaves the field empty rather than showing "0".
            et_number.setText(product.quantity > 0 ? NumberFormatTool.format(product.quantity, 2, true) : "");
            et_remake.setText(product.memo);
            loadProductDetails();
        }
        // Needed in add mode, where no setText call fires the watcher.
        updateStatistics();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateStatistics();
        }
    };

    /**
     * Empty, "." or any text that does not parse counts as 0, so the totals never fail while the
     * user is typing.
     */
    private static double parse(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void updateStatistics() {
        double price = parse(et_price);
        double number = parse(et_number);
        // Discount is the sale price as a percentage of the cost price: cost 200 and price 150
        // give 75%. With no cost price it shows "--" instead of dividing by zero.
        tv_discount.setText(product.costPrice > 0 ? NumberFormatTool.format(price * 100 / product.costPrice) + "%" : "--");
        // e.g. price 150 × quantity 2 = ¥300.
        tv_total.setText("¥" + NumberFormatTool.format(price * number));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.img_title_right:
                commit();
                break;
            case R.id.add_buy_product_ll_1:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, SelectProductActivity.class);
                intent.putExtra("request", request);
                // Not started for a result; the choice arrives in onProductSelected.
                startActivity(intent);
                break;
            case R.id.layout_more:
                moreContainer.setVisibility(View.VISIBLE);
                llMoreBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void commit() {
        if (TextUtils.isEmpty(product.name)) {
            Toast("请选择产品");
            return;
        }
        double number = parse(et_number);
        // A quantity is required, but a sale price of 0 is allowed.
        if (number <= 0) {
            Toast("请填写数量");
            return;
        }
        // Values are recomputed from the fields, not taken from the displayed text.
        product.salePrice = parse(et_price);
        product.quantity = number;
        product.totalMoney = product.salePrice * number;
        // With no cost price the saved discount is 100, while the screen shows "--".
        product.discount = product.costPrice > 0 ? product.salePrice * 100 / product.costPrice : 100;
        String memo = et_remake.getText().toString().trim();
        // A blank memo is stored as null so the list row hides it.
        product.memo = TextUtils.isEmpty(memo) ? null : memo;
        Intent intent = new Intent();
        intent.putExtra("data", product);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductSelected(SelectProductEvent event) {
        // Ignores selections made for another screen and events without a bundle.
        if (!TextUtils.equals(event.request, request) || event.bundle == null) {
            return;
        }
        ProductListModel.ProductList selected = (ProductListModel.ProductList) event.bundle.getSerializable("product");
        if (selected == null) {
            return;
        }
        product.id = selected.id;
        // id and itemId both get the selected id; loadProductDetails prefers itemId.
        product.itemId = selected.id;
        product.name = selected.name;
        product.categoryId = selected.categoryId;
        product.unit = selected.unit;
        product.costPrice = selected.unitPrice;
        product.stock = selected.stock;
        // Defaults to true when the key is absent; false hides the "stock" field.
        product.stockEnabled = event.bundle.getBoolean("stockEnabled", true);
        tvTitle.setText(selected.name);
        et_price.setText(NumberFormatTool.format(selected.unitPrice, 2, true));
        // Keeps a quantity the user already entered; only an empty or zero quantity becomes 1.
        if (parse(et_number) <= 0) {
            et_number.setText("1");
        }
        updateStatistics();
        loadProductDetails();
    }

    private void loadProductDetails() {
        ll_loading.setStatus(LoadingLayout.Loading);
        // Two steps: property definitions are fetched once and kept in properties, then the method
        // calls itself to fetch the product. A null result shows Error, and reload retries from
        // the top.
        if (properties == null) {
            LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfProduct, new OnCacheDataListener<ArrayList<PropertyModel>>() {
                @Override
                public void onData(boolean isCacheData, ArrayList<PropertyModel> content, Long updateTime, Throwable e) {
                    if (content == null) {
                        ll_loading.setStatus(LoadingLayout.Error);
                        return;
                    }
                    properties = new ArrayList<>(content);
                    Collections.sort(properties);
                    loadProductDetails();
                }
            });
            return;
        }
        // Falls back to id when itemId is empty.
        String id = TextUtils.isEmpty(product.itemId) ? product.id : product.itemId;
        ProductService.getProductDetails(id)
                .compose(this.<ProductDetails>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ProductDetails>(ll_loading) {
                    @Override
                    public void onNext(ProductDetails details) {
                        ll_loading.setStatus(LoadingLayout.Success);
                        ArrayList<PropertyModel> commonList = new ArrayList<>();
                        ArrayList<PropertyModel> moreList = new ArrayList<>();
                        for (PropertyModel m : properties) {
                            // Stock is left out entirely when the product does not track it.
                            if (!product.stockEnabled && TextUtils.equals(m.name, "stock")) {
                                continue;
                            }
                            if (m.isCommon) {
                                commonList.add(m);
                            } else {
                                moreList.add(m);
                            }
                        }
                        commonContainer.setAdapter(new DefaultDynamicTableAdapter<ProductDetails>(ProductDealActivity.this, BusinessDomain.PRODUCT, commonList, details));
                        moreContainer.setAdapter(new DefaultDynamicTableAdapter<ProductDetails>(ProductDealActivity.this, BusinessDomain.PRODUCT, moreList, details));
                        commonContainer.reload();
                        moreContainer.reload();
                        commonContainer.setReadOnly(true);
                        moreContainer.setReadOnly(true);
                        // The "more" button shows only when extra fields exist and they are not
                        // already expanded.
                        llMoreBtn.setVisibility(moreList.isEmpty() || moreContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
    }
}
