/*
 * Shows a single product choice filter. Tapping the name opens SelectProductActivity, and the
 * choice comes back as a SelectProductEvent on AppBus rather than as an activity result. The view
 * registers on the bus when built and unregisters when detached from the window. The chosen
 * product lives in the product field, and getNeedSaveMap returns it under the key product.
 * setInitData restores a saved product, bindData mirrors it into the name text, row selection and
 * clear icon, and clear or resetView drops it.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.product.SelectProductActivity;
import com.mirevik.oa.v2.activityui.product.event.SelectProductEvent;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.common.event.AppBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ProductFilterView extends LinearLayout implements OnResetViewListener , BuildInitDataCallBack, OnSaveMapCallBack {

    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_one_name)
    TextView tvSelectOneName;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_select_one)
    LinearLayout llSelectOne;
    /**
     * The current choice; null means no product filter, and getSelectProduct then returns an empty
     * map.
     */
    private ProductListModel.ProductList product;

    public ProductFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProductFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    private void initView() {
        inflate(context, R.layout.select_one_filter_widgt, this);
        ButterKnife.bind(this);
        // Registered once per construction; the matching unregister is in onDetachedFromWindow.
        AppBus.getInstance().register(this);
        tvTitle.setText("购买产品");
        tvSelectOneName.setHint("选择产品");
    }

    @OnClick(R.id.tv_select_one_name)
    void selectProduct() {
        Intent intent = new Intent(context, SelectProductActivity.class);
        // Started without waiting for a result; the choice arrives later through
        // selectProductCallBack.
        getContext().startActivity(intent);
    }

    /**
     * Every registered instance receives each SelectProductEvent, so all product filter views
     * alive at that time take the same product.
     */
    @Subscribe
    public void selectProductCallBack(SelectProductEvent selectProductEvent) {
        // The bundle must hold a ProductListModel.ProductList under product, or the cast throws.
        this.product = (ProductListModel.ProductList) selectProductEvent.bundle.getSerializable("product");
        bindData(product);
    }

    @OnClick(R.id.img_clear)
    public void clear() {
        product = null;
        tvSelectOneName.setText("");
        llSelectOne.setSelected(false);
        imgClear.setVisibility(GONE);
    }



    public Map<String, Object> getSelectProduct() {
        Map<String, Object> map = new HashMap();
        if (product != null) {
            map.put("product", product);
        }
        return map;
    }

    @Override
    public void setInitData(Map<String, Object> data) {
        Object obj = data.get("product");
        if (obj != null) {
            // The field is set at once so a save before the posted bind still includes it; only
            // the text and icon wait for the post.
            product = (ProductListModel.ProductList) obj;
            post(new Runnable() {
                @Override
                public void run() {
                    bindData(product);
                }
            });
        }
    }

    private void bindData(ProductListModel.ProductList product) {
        if (product != null) {
            tvSelectOneName.setText(product.name);
            llSelectOne.setSelected(true);
            imgClear.setVisibility(VISIBLE);
        }else {
            llSelectOne.setSelected(false);
            imgClear.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops bus delivery once the view leaves the window.
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void resetView() {
        clear();
    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        return getSelectProduct();
    }
}
