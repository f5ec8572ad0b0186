/*
 * Binds each product row to item_product_list, showing the name, the unit price formatted by
 * NumberFormatTool after a price label, and the category after a category label.
 */
package com.mirevik.oa.v2.activityui.product.adapter

import com.mirevik.oa.common.utils.NumberFormatTool
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.activityui.product.model.ProductListModel
import com.recyclerviewhelper.base.BaseQuickAdapter
import com.recyclerviewhelper.base.BaseViewHolder

class ProductListAdapter(list: List<ProductListModel.ProductList>?) :
        BaseQuickAdapter<ProductListModel.ProductList, BaseViewHolder>(R.layout.item_product_list, list) {
    /**
     * Both helper and item are force-unwrapped, so a null for either throws here.
     */
    override fun convert(helper: BaseViewHolder?, item: ProductListModel.ProductList?) {
        helper!!.setText(R.id.tv_name, item!!.name)
        helper.setText(R.id.tv_price, "价格：" + NumberFormatTool.format(item.unitPrice))
        helper.setText(R.id.tv_classfiy_name, "分类：" + item.category)
    }
}
