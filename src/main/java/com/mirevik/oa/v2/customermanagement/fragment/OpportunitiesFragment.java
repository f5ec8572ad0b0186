package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.sale.SaleAddOrEditActivity;
import com.mirevik.oa.v2.activityui.sale.SaleDetailsActivity;
import com.mirevik.oa.v2.activityui.sale.api.SaleService;
import com.mirevik.oa.v2.activityui.sale.bean.SaleDetails;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 客户详情--销售机会
 */
public class OpportunitiesFragment extends CustomerRecordListFragment<SaleRecord> {

    public OpportunitiesFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    protected Observable<XPagination<SaleRecord>> request(HashMap<String, Object> params) {
        // The params map is passed on unchanged, and the sale list is converted to an XPagination.
        return toXPagination(SaleService.getMySaleList(params));
    }

    @Override
    protected int countOf(Customer customer) {
        // The total count comes from the customer's counter and is 0 when there is no counter.
        return customer.counter == null ? 0 : customer.counter.getChanceNum();
    }

    @Override
    protected void bind(RecordHolder holder, SaleRecord item) {
        holder.title.setText(item.name);
        // A stage "X" with prob 30 shows "X（30%）". No stage shows empty text.
        holder.status.setText(item.stageName == null ? "" : item.stageName + "（" + item.prob + "%）");
        holder.content.setText("预估金额：" + item.estimatedAmount);
        // An estimatedTime of 0 means no date and shows "--".
        holder.time.setText("预计成交：" + (item.estimatedTime == 0 ? "--" : DateTool.getDateReal(item.estimatedTime)));
    }

    @Override
    protected void onItemClick(SaleRecord item) {
        Intent intent = new Intent(getActivity(), SaleDetailsActivity.class);
        intent.putExtra("is_team", false);
        intent.putExtra("id", item.getId());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected boolean canAdd() {
        // Adding is allowed only with permission "0215".
        return PermissionManager.getInstance().hasPermission("0215");
    }

    @Override
    protected String addText() {
        return "新建机会";
    }

    /**
     * 新建机会，客户预先填好
     */
    @Override
    protected void onAdd() {
        // Only the customer id and name are prefilled. Everything else is left to the form.
        SaleDetails detail = new SaleDetails();
        detail.customerId = customer.getId();
        detail.cusName = customer.name;
        SaleAddOrEditActivity.builder().setSaleDetail(detail).setType(SaleAddOrEditActivity.SALE_ADD).start(this);
    }
}
