/*
 * Static entry points for product data. Each method builds a Retrofit client for the CRM base URL,
 * creates IProduct from it and calls one endpoint. It then composes the result, so callers receive
 * a stream of the payload type instead of BaseResponse.
 */
package com.mirevik.oa.v2.activityui.product.api;

import com.mirevik.oa.v2.activityui.product.model.ProductDetails;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.customview.classify_seletor.ClassifySeletorItem;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class ProductService {

    /**
     * 查询商品列表
     */
    public static Observable<ProductListModel> getProductList(HashMap<String, Object> params) {
        // Each map entry becomes a query parameter of the search request. The composed transformer
        // turns the BaseResponse stream into a ProductListModel stream, as the return type
        // requires.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(IProduct.class)
                .getSerachProduct(params)
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<ProductDetails> getProductDetails(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(IProduct.class)
                .getProductDetails(id)
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<List<ClassifySeletorItem>> getProductClassify() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(IProduct.class)
                .getProductClassify()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }
}
