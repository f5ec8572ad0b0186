package com.mirevik.oa.v2.order.cell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;

/**
 * 一行购买/意向产品：选产品，填销售单价、数量、备注；折扣和小计随之计算，写回所载的产品
 */
public class ProductAddCell extends OrderAddBaseCell {

    TextView titleIndex;
    ViewGroup productContainer;
    ViewGroup priceContainer;
    ViewGroup amountContainer;
    ViewGroup discountAndTotalContainer;
    TextView productText;
    TextView priceText;
    EditText priceEditText;
    TextView amountText;
    EditText amountEditText;
    TextView discountText;
    TextView totalText;
    EditText remarkEditText;

    public ProductPickListener productListener;
    private SaleIntentionalProduct model;

    public interface ProductPickListener {
        void onPickProductForIndex(int index);
    }

    void onDelete() {
        if (actionListener != null) {
            actionListener.onDeleteAtIndex(index);
        }
    }

    void onPickProduct() {
        if (productListener != null) {
            productListener.onPickProductForIndex(index);
        }
    }

    public static ProductAddCell instance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_product_add, parent, false);
        return new ProductAddCell(itemView);
    }

    private ProductAddCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Price and quantity allow two decimal places; the memo is capped at 500 characters.
        priceEditText.setFilters(DecimalFilter.newInstances(2));
        amountEditText.setFilters(DecimalFilter.newInstances(2));
        remarkEditText.setFilters(TextLengthFilter.newInstances(500));
        priceEditText.addTextChangedListener(priceWatcher);
        amountEditText.addTextChangedListener(amountWatcher);
        remarkEditText.addTextChangedListener(remarkWatcher);
    }

    /**
     * model 先赋值，setText 触发的监听才能写回它
     */
    public void loadModel(SaleIntentionalProduct model, int index) {
        this.model = model;
        this.index = index;
        titleIndex.setText("产品" + (index + 1));
        productText.setText(model.name);
        // A product counts as picked once it has a name. Before that, the labels carry no cost
        // price, unit or stock.
        boolean picked = !TextUtils.isEmpty(model.name);
        priceText.setText(picked ? "销售单价（原价¥" + NumberFormatTool.format(model.costPrice) + (TextUtils.isEmpty(model.unit) ? "" : "/" + model.unit) + "）" : "销售单价");
        amountText.setText(picked && model.stockEnabled ? "数量（库存" + NumberFormatTool.format(model.stock) + "）" : "数量");
        // Binding an unpicked row sets the price text to empty, and the watcher then writes
        // salePrice = 0 into the model. A picked price shows even when it is 0, unlike quantity.
        priceEditText.setText(picked ? NumberFormatTool.format(model.salePrice, 2, true) : "");
        amountEditText.setText(model.quantity > 0 ? NumberFormatTool.format(model.quantity, 2, true) : "");
        remarkEditText.setText(model.memo);
        // The setText calls above already ran the watchers, which notified the page of statistics
        // changes during binding. This call makes sure the subtotal and discount match the model.
        updateStatistics();
    }

    private void updateStatistics() {
        // Subtotal example: salePrice 80 and quantity 3 give totalMoney 240.
        model.totalMoney = model.salePrice * model.quantity;
        // Discount is the sale price as a percent of cost, e.g. 80 against 100 gives 80, and 120
        // gives 120. With no cost price (0 or less) it is 100.
        model.discount = model.costPrice > 0 ? model.salePrice * 100 / model.costPrice : 100;
        discountText.setText("折扣：" + NumberFormatTool.format(model.discount) + "%");
        totalText.setText("小计：¥" + NumberFormatTool.format(model.totalMoney));
    }

    /**
     * Field initializers run before the constructor body, so these watchers are already set when
     * they are attached.
     */
    private TextWatcher priceWatcher = new SimpleWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (model == null) {
                return;
            }
            // Empty input becomes 0, and the subtotal is recomputed on every keystroke.
            model.salePrice = parse(s);
            updateStatistics();
            if (statisticsListener != null) {
                statisticsListener.onStatisticsChange(index);
            }
        }
    };

    private TextWatcher amountWatcher = new SimpleWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (model == null) {
                return;
            }
            model.quantity = parse(s);
            updateStatistics();
            if (statisticsListener != null) {
                statisticsListener.onStatisticsChange(index);
            }
        }
    };

    private TextWatcher remarkWatcher = new SimpleWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (model != null) {
                model.memo = TextUtils.isEmpty(s.toString()) ? null : s.toString();
            }
        }
    };

    /**
     * Only afterTextChanged is needed. This class is package-visible so CapitalReturnAddCell can
     * reuse it.
     */
    static abstract class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
