package com.mirevik.oa.v2.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.PlanEstimateAdd;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.order.cell.AddButtonCell;
import com.mirevik.oa.v2.order.cell.OrderAddBaseCell;
import com.mirevik.oa.v2.order.cell.PlanCapitalReturnAddCell;
import com.mirevik.oa.v2.order.common.PayeeMethod;
import com.mirevik.oa.v2.order.common.PlanCapitalReturnValidator;
import com.mirevik.oa.v2.order.common.RemainType;
import com.mirevik.oa.v2.order.model.PlanCapitalReturn;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加回款计划：日期、金额、付款方式、提醒、备注；确定后经 callback 交回计划列表
 */
public class AddPlanCapitalReturnFragment extends BaseStackFragment implements View.OnClickListener {

    /**
     * Receives the rows converted back to PlanEstimateAdd, and only when every row passes
     * validation.
     */
    public PlanCapitalReturnCallback callback;

    private ActivityFragmentsStackManager stackManager;
    private double dealMoney;
    private ArrayList<PlanCapitalReturn> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView totalText;
    private Adapter adapter = new Adapter();

    public interface PlanCapitalReturnCallback {
        void onPlanCapitalReturnPicked(ArrayList<PlanEstimateAdd> items);
    }

    public AddPlanCapitalReturnFragment(ActivityFragmentsStackManager stackManager, double dealMoney) {
        this.stackManager = stackManager;
        this.dealMoney = dealMoney;
    }

    /**
     * Wraps each PlanEstimateAdd in a PlanCapitalReturn, which is what the cells edit. A null list
     * leaves the page empty, and onCreateView then adds one blank row.
     */
    public void setData(ArrayList<PlanEstimateAdd> data) {
        items.clear();
        if (data != null) {
            for (PlanEstimateAdd p : data) {
                items.add(new PlanCapitalReturn(p));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_plan_capital_return, container, false);
        ((TextView) view.findViewById(R.id.tv_plan_title)).setText("回款计划");
        view.findViewById(R.id.ll_plan_back).setOnClickListener(this);
        view.findViewById(R.id.tv_plan_commit).setOnClickListener(this);
        totalText = (TextView) view.findViewById(R.id.tv_plan_total);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_plan);
        // Makes sure the page never opens with zero plans, so there is always a row to fill in.
        if (items.isEmpty()) {
            items.add(new PlanCapitalReturn());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        updateStatistics();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_plan_back:
                onBackPressed();
                break;
            case R.id.tv_plan_commit:
                onCommit();
                break;
        }
    }

    /**
     * Stops at the first row that fails validation, showing its 1-based title in the toast.
     * Nothing is sent back unless every row passes.
     */
    private void onCommit() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        ArrayList<PlanEstimateAdd> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!PlanCapitalReturnValidator.validateAndToast(items.get(i), "回款计划" + (i + 1))) {
                return;
            }
            result.add(items.get(i).toEstimateAdd());
        }
        if (callback != null) {
            callback.onPlanCapitalReturnPicked(result);
        }
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    /**
     * Pops without calling the callback, so any edits on this page are dropped.
     */
    @Override
    public boolean onBackPressed() {
        if (stackManager != null) {
            stackManager.pop();
        }
        return true;
    }

    /**
     * Only shows the deal amount next to the sum of planned amounts. It does not check that they
     * match.
     */
    private void updateStatistics() {
        double plan = 0;
        for (PlanCapitalReturn p : items) {
            plan += p.planReceivedMoney;
        }
        totalText.setText("成交金额：¥" + NumberFormatTool.format(dealMoney) + "    计划回款：¥" + NumberFormatTool.format(plan));
    }

    private void pickDate(final int index) {
        Calendar calendar = Calendar.getInstance();
        // planReceivedAt is kept in seconds, so it is multiplied by 1000 for Calendar. The
        // selected date is divided by 1000 when stored.
        calendar.setTimeInMillis(items.get(index).getPlanReceivedAt() * 1000);
        TimePickerView picker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                items.get(index).planReceivedAt = date.getTime() / 1000;
                adapter.notifyItemChanged(index);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        picker.setDate(calendar);
        picker.show();
    }

    private void pickPayment(final int index) {
        PayeeMethod.pick(getActivity(), (code, name) -> {
            items.get(index).payeeMethod = code;
            items.get(index).payeeMethodName = name;
            adapter.notifyItemChanged(index);
        });
    }

    private void pickRemainType(final int index) {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();
        // Offers remain types 1 to 5. The chosen number is stored as is, and RemainType gives the
        // label.
        for (int type = 1; type <= 5; type++) {
            final int which = type;
            dialog.addSheetItem(RemainType.getRemainTypeName(type), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int w) {
                    items.get(index).remainType = which;
                    adapter.notifyItemChanged(index);
                }
            });
        }
        dialog.show();
    }

    /**
     * One extra row after the plans holds the add button, so position items.size() is always the
     * button.
     */
    private class Adapter extends RecyclerView.Adapter<OrderAddBaseCell> {
        private static final int TYPE_PLAN = 0;
        private static final int TYPE_ADD = 1;

        @Override
        public int getItemViewType(int position) {
            return position < items.size() ? TYPE_PLAN : TYPE_ADD;
        }

        @Override
        public OrderAddBaseCell onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                AddButtonCell cell = AddButtonCell.instance(parent);
                cell.setText("添加回款计划");
                cell.actionListener = actionListener;
                return cell;
            }
            PlanCapitalReturnAddCell cell = PlanCapitalReturnAddCell.instance(parent);
            cell.actionListener = actionListener;
            cell.statisticsListener = new OrderAddBaseCell.StatisticsListener() {
                @Override
                public void onStatisticsChange(int index) {
                    updateStatistics();
                }
            };
            cell.planCapitalReturnListener = new OrderAddBaseCell.PlanCapitalReturnListener() {
                @Override
                public void onFundingDateForIndex(int index) {
                    pickDate(index);
                }

                @Override
                public void onPaymentForIndex(int index) {
                    pickPayment(index);
                }

                @Override
                public void onRemainTypeForIndex(int index) {
                    pickRemainType(index);
                }
            };
            return cell;
        }

        @Override
        public void onBindViewHolder(OrderAddBaseCell holder, int position) {
            if (holder instanceof PlanCapitalReturnAddCell) {
                PlanCapitalReturnAddCell cell = (PlanCapitalReturnAddCell) holder;
                // The cell keeps its position as an index. Its listeners pass that index back to
                // pick a date, payment or remain type for the right item.
                cell.index = position;
                cell.tvTitleIndex.setText("回款计划" + (position + 1));
                cell.loadModel(items.get(position));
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
            items.add(new PlanCapitalReturn());
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(items.size() - 1);
        }

        @Override
        public void onDeleteAtIndex(int index) {
            // Ignores indexes outside the list, such as an index from a row that was already
            // removed.
            if (index < 0 || index >= items.size()) {
                return;
            }
            items.remove(index);
            adapter.notifyDataSetChanged();
            updateStatistics();
        }
    };
}
