/*
 * Declares the Retrofit endpoints for products: a search whose query parameters come from a map, a
 * detail fetch by id, and the category list. Each endpoint returns its body wrapped in
 * BaseResponse as an RxJava Observable.
 */
package com.mirevik.oa.v2.activityui.product.api;

import com.mirevik.oa.v2.activityui.product.model.ProductDetails;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.customview.classify_seletor.ClassifySeletorItem;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 描述:商品
 */

public interface IProduct {


    @GET("api/v2/product")
    Observable<BaseResponse<ProductListModel>> getSerachProduct(@QueryMap HashMap<String,Object> params);

    /**
     * The id argument replaces the {id} path segment.
     */
    @GET("api/v2/product/web/{id}")
    Observable<BaseResponse<ProductDetails>> getProductDetails(@Path("id") String id);

    @GET("api/v2/product/category/list")
    Observable<BaseResponse<List<ClassifySeletorItem>>>getProductClassify();
}
