/*
 * Looks up fourteen views of a ProductDealActivity layout by resource id and stores them in the
 * activity's own fields, then sets every one of those fields back to null on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root view. Binding must follow setting the layout, and unbind may run only once.
 */
package com.mirevik.oa.v2.activityui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class ProductDealActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as already cleared.
     */
    private ProductDealActivity target;

    public ProductDealActivity_ViewBinding(ProductDealActivity target) {
        // The decor view covers the whole window, so the activity's content view must be set
        // before this runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ProductDealActivity_ViewBinding(ProductDealActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // description string names the field in that error; here both title ids must resolve to a
        // ViewGroup.
        target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ViewGroup.class);
        target.img_title_right = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'img_title_right'", ViewGroup.class);
        //属性面板
        target.commonContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'commonContainer'", DynamicPropertyTable.class);
        target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", DynamicPropertyTable.class);
        target.llMoreBtn = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'llMoreBtn'", LinearLayout.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
        //产品相关
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.add_buy_product_iv_1, "field 'ivMore'", ImageView.class);
        target.llSelectProduct = Utils.findRequiredViewAsType(source, R.id.add_buy_product_ll_1, "field 'llSelectProduct'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.add_buy_product_tv_2, "field 'tvTitle'", TextView.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second call then finds null and
        // throws.
        ProductDealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor, so the activity keeps no view references after
        // unbinding.
        target.img_title_left = null;
        target.img_title_right = null;
        target.commonContainer = null;
        target.moreContainer = null;
        target.llMoreBtn = null;
        target.ll_loading = null;
        target.ivMore = null;
        target.llSelectProduct = null;
        target.tvTitle = null;
        target.et_price = null;
        target.et_number = null;
        target.tv_discount = null;
        target.tv_total = null;
        target.et_remake = null;
    }
}
