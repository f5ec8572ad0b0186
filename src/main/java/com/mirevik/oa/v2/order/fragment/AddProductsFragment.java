package com.mirevik.oa.v2.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.product.SelectProductActivity;
import com.mirevik.oa.v2.activityui.product.event.SelectProductEvent;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.order.cell.AddButtonCell;
import com.mirevik.oa.v2.order.cell.OrderAddBaseCell;
import com.mirevik.oa.v2.order.cell.ProductAddCell;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加产品（销售机会的意向产品、订单的购买产品）。在所在页面的栈里显示，确定后经 callback 交回产品列表。
 * 编辑的是传入列表的副本，返回不提交时原列表不变。
 */
public class AddProductsFragment extends BaseStackFragment {

    /**
     * Fields with no explicit lookup are expected to be set by ButterKnife.bind in onCreateView.
     */
    LinearLayout llProduct;
    ViewGroup backButton;
    ViewGroup rightButton;
    TextView titleView;
    RecyclerView recyclerView;
    TextView totalText;
    TextView discountText;

    public ProductPickerCallback callback;

    private ActivityFragmentsStackManager stackManager;
    /**
     * 是否已经给过一个空白产品行；第一次打开且没有产品时自动加一行
     */
    private boolean showEmptyProduct;
    private ArrayList<SaleIntentionalProduct> items = new ArrayList<>();
    private int pickingIndex = -1;
    /**
     * Identifies this fragment's requests. Selection events that carry a different request are
     * ignored.
     */
    private final String request = StringUtil.getUUID();
    private Adapter adapter = new Adapter();

    public interface ProductPickerCallback {
        void onProductPicked(ArrayList<SaleIntentionalProduct> items, String totalAmount, boolean showEmptyProduct);

        void onBack(boolean showEmptyProduct);
    }

    public AddProductsFragment(ActivityFragmentsStackManager stackManager, boolean showEmptyProduct) {
        this.stackManager = stackManager;
        this.showEmptyProduct = showEmptyProduct;
    }

    /**
     * Copies each product, so edits here do not reach the caller's list until commit. A null list
     * means no products.
     */
    public void setData(ArrayList<SaleIntentionalProduct> data) {
        items.clear();
        if (data != null) {
            for (SaleIntentionalProduct p : data) {
                items.add(copy(p));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not only while the view exists, so the
        // selection event is received while SelectProductActivity is in front.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_products, container, false);
        ButterKnife.bind(this, view);
        titleView.setText("添加产品");
        // Adds the blank row only on the first opening with no products. Later openings with an
        // empty list stay empty.
        if (items.isEmpty() && !showEmptyProduct) {
            items.add(new SaleIntentionalProduct());
            showEmptyProduct = true;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        updateStatistics();
        return view;
    }

    void onBack() {
        if (callback != null) {
            callback.onBack(showEmptyProduct);
        }
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    /**
     * Each product needs a name and a quantity above zero. The first failure shows a toast with
     * its 1-based position and stops the commit.
     */
    void onCommit() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SaleIntentionalProduct p = items.get(i);
            if (TextUtils.isEmpty(p.name)) {
                LoyoToast.info(getActivity(), "请选择产品" + (i + 1));
                return;
            }
            if (p.quantity <= 0) {
                LoyoToast.info(getActivity(), "请填写\u201c" + p.name + "\u201d的数量");
                return;
            }
        }
        if (callback != null) {
            // Hands over this fragment's own list of copies together with the total already
            // formatted as text.
            callback.onProductPicked(items, NumberFormatTool.format(total()), showEmptyProduct);
        }
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    @Override
    public boolean onBackPressed() {
        onBack();
        return true;
    }

    private double total() {
        double total = 0;
        for (SaleIntentionalProduct p : items) {
            total += p.totalMoney;
        }
        return total;
    }

    private void updateStatistics() {
        double total = 0, cost = 0;
        for (SaleIntentionalProduct p : items) {
            total += p.totalMoney;
            cost += p.costPrice * p.quantity;
        }
        llProduct.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        totalText.setText("合计：¥" + NumberFormatTool.format(total));
        // Discount is the total as a percent of cost. For example, a cost of 200 and a total of
        // 150 give 75%. It shows "--" when the cost is 0 or less.
        discountText.setText("折扣：" + (cost > 0 ? NumberFormatTool.format(total * 100 / cost) + "%" : "--"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductSelected(SelectProductEvent event) {
        // Drops events for other requests, events with no bundle, and events that arrive after the
        // picked row was removed.
        if (!TextUtils.equals(event.request, request) || event.bundle == null || pickingIndex < 0 || pickingIndex >= items.size()) {
            return;
        }
        ProductListModel.ProductList product = (ProductListModel.ProductList) event.bundle.getSerializable("product");
        if (product == null) {
            return;
        }
        SaleIntentionalProduct p = items.get(pickingIndex);
        p.id = product.id;
        p.itemId = product.id;
        p.name = product.name;
        p.categoryId = product.categoryId;
        p.unit = product.unit;
        // Cost and sale price both start at the product's unit price.
        p.costPrice = product.unitPrice;
        p.salePrice = product.unitPrice;
        p.stock = product.stock;
        // If the bundle has no stockEnabled flag, stock checking is treated as enabled.
        p.stockEnabled = event.bundle.getBoolean("stockEnabled", true);
        // Keeps a quantity the user already entered. Only a missing or non-positive quantity
        // becomes 1.
        if (p.quantity <= 0) {
            p.quantity = 1;
        }
        adapter.notifyItemChanged(pickingIndex);
        updateStatistics();
        // Cleared so a later event cannot overwrite this row.
        pickingIndex = -1;
    }

    private static SaleIntentionalProduct copy(SaleIntentionalProduct p) {
        SaleIntentionalProduct c = new SaleIntentionalProduct();
        c.id = p.id;
        c.itemId = p.itemId;
        c.categoryId = p.categoryId;
        c.name = p.name;
        c.isDel = p.isDel;
        c.unit = p.unit;
        c.costPrice = p.costPrice;
        c.salePrice = p.salePrice;
        c.quantity = p.quantity;
        c.discount = p.discount;
        c.totalMoney = p.totalMoney;
        c.memo = p.memo;
        c.stockEnabled = p.stockEnabled;
        c.stock = p.stock;
        return c;
    }

    /**
     * The last row is the add button, at position items.size(), after all product rows.
     */
    private class Adapter extends RecyclerView.Adapter<OrderAddBaseCell> {
        private static final int TYPE_PRODUCT = 0;
        private static final int TYPE_ADD = 1;

        @Override
        public int getItemViewType(int position) {
            return position < items.size() ? TYPE_PRODUCT : TYPE_ADD;
        }

        @Override
        public OrderAddBaseCell onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                AddButtonCell cell = AddButtonCell.instance(parent);
                cell.setText("添加产品");
                cell.actionListener = actionListener;
                return cell;
            }
            ProductAddCell cell = ProductAddCell.instance(parent);
            cell.actionListener = actionListener;
            cell.statisticsListener = new OrderAddBaseCell.StatisticsListener() {
                @Override
                public void onStatisticsChange(int index) {
                    updateStatistics();
                }
            };
            cell.productListener = new ProductAddCell.ProductPickListener() {
                @Override
                public void onPickProductForIndex(int index) {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    pickingIndex = index;
                    Intent intent = new Intent(getActivity(), SelectProductActivity.class);
                    intent.putExtra("request", request);
                    startActivity(intent);
                }
            };
            return cell;
        }

        @Override
        public void onBindViewHolder(OrderAddBaseCell holder, int position) {
            if (holder instanceof ProductAddCell) {
                ((ProductAddCell) holder).loadModel(items.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }
    }

    private OrderAddBaseCell.ActionListener actionListener = new OrderAddBaseCell.ActionListener() {
        @Override
        public void onAdd() {
            items.add(new SaleIntentionalProduct());
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(items.size() - 1);
            updateStatistics();
        }

        @Override
        public void onDeleteAtIndex(int index) {
            if (index < 0 || index >= items.size()) {
                return;
            }
            items.remove(index);
            adapter.notifyDataSetChanged();
            updateStatistics();
        }
    };
}
