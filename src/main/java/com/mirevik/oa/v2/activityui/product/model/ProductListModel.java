package com.mirevik.oa.v2.activityui.product.model;

import com.mirevik.oa.v2.beans.PaginationX;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品列表的一页：records 里是本页产品和公司是否启用库存
 */
public class ProductListModel implements Serializable {
    public int totalRecords;
    public int pageIndex;
    public int pageSize;
    public Records records;

    /**
     * 本页产品作为 PaginationX
     */
    public PaginationX<ProductList> toPagination() {
        // With records or products null, the page keeps PaginationX's default records. Index, size
        // and total are copied either way.
        PaginationX<ProductList> page = new PaginationX<>();
        if (records != null && records.products != null) {
            page.records = records.products;
        }
        page.pageIndex = pageIndex;
        page.pageSize = pageSize;
        page.totalRecords = totalRecords;
        return page;
    }

    public static class Records implements Serializable {
        /**
         * Sent with every page, so each load refreshes the flag.
         */
        public boolean stockEnabled;
        public ArrayList<ProductList> products;
    }

    public static class ProductList implements Serializable {
        public String id;
        public String name;
        public String categoryId;
        public String category;
        /**
         * Primitive, so price and stock in a list row are never null.
         */
        public double unitPrice;
        public String unit;
        public double stock;
    }
}
