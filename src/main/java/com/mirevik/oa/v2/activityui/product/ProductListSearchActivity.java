package com.mirevik.oa.v2.activityui.product;

import android.content.Intent;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.activityui.product.api.ProductService;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

/**
 * 按名称搜索产品，点击打开产品详情
 */
public class ProductListSearchActivity extends BaseSearchActivity<ProductListModel.ProductList> {

    /**
     * Taken from the most recently loaded page and handed to the detail page, which hides stock
     * when it is false.
     */
    private boolean isStockEnable;

    /**
     * No search history for products.
     */
    @Override
    protected void initSearchRecordFragment() {
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel searchRecordModel) {
    }

    @Override
    public void getData() {
        HashMap<String, Object> params = pageParams("keyWords");
        ProductService.getProductList(params)
                .compose(this.<ProductListModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ProductListModel>(ll_loading) {
                    @Override
                    public void onNext(ProductListModel model) {
                        // A page without a records object counts as stock disabled.
                        isStockEnable = model.records != null && model.records.stockEnabled;
                        success(model.toPagination());
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }
                });
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, ProductListModel.ProductList item, int position) {
        holder.title.setText(item.name);
        holder.content.setText("分类：" + (item.category == null ? "" : item.category));
        holder.time.setText("价格：" + NumberFormatTool.format(item.unitPrice));
    }

    @Override
    public void onListItemClick(int position) {
        ProductListModel.ProductList item = paginationX.getRecords().get(position);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product.id", item.id);
        // The flag comes from the latest page loaded, not necessarily the page that held this
        // item.
        intent.putExtra("product.isStockEnable", isStockEnable);
        startActivity(intent);
    }
}
