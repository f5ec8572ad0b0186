/*
 * Row cell for entering one planned capital return. It shows a PlanCapitalReturn's date, amount,
 * payment method, remaining method and remark, and writes edits of the amount and remark straight
 * back into that model. Taps on the date, payment and remaining-type containers and on the delete
 * row go to listeners held by the base cell, together with the row's index. Every amount edit also
 * notifies the statistics listener.
 */
package com.mirevik.oa.v2.order.cell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.order.model.PlanCapitalReturn;

public class PlanCapitalReturnAddCell extends OrderAddBaseCell {

    public TextView tvTitleIndex;
    TextView labelDate;
    TextView tvDate;
    ImageView iconDate;
    TextView labelMoney;
    EditText etMoney;
    TextView labelRemain;
    ImageView iconRemain;
    TextView labelPay;
    ImageView iconPay;
    RelativeLayout containerDate;
    RelativeLayout containerMoney;
    RelativeLayout containerRemain;
    RelativeLayout containerPay;
    LinearLayout llDelete;
    TextView tvPay;
    public TextView tvRemain;
    EditText etRemake;
    RelativeLayout containerRemark;
    PlanCapitalReturn model;

    /**
     * These four handlers are reached from clicks wired by the binding class. Each does nothing
     * while its listener is unset, and passes index so the listener knows which row was tapped.
     */
    void onDelete() {

        if (actionListener != null) {
            actionListener.onDeleteAtIndex(index);
        }
    }

    void onDate() {
        if (planCapitalReturnListener != null) {
            planCapitalReturnListener.onFundingDateForIndex(index);
        }
    }

    void onPayment() {
        if (planCapitalReturnListener != null) {
            planCapitalReturnListener.onPaymentForIndex(index);
        }
    }

    void onRemainType() {
        if (planCapitalReturnListener != null) {
            planCapitalReturnListener.onRemainTypeForIndex(index);
        }
    }


    public static PlanCapitalReturnAddCell instance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_plan_capital_return_add, parent, false);
        return new PlanCapitalReturnAddCell(itemView);
    }


    /**
     * bind must run first, because etMoney and etRemake stay null until the binding fills them.
     * The watcher fields are already set here even though they are declared below, since field
     * initializers run right after super().
     */
    private PlanCapitalReturnAddCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        etMoney.addTextChangedListener(moneyWatcher);
        // setFilters replaces any input filters declared in the layout.
        etMoney.setFilters(DecimalFilter.newInstances(2));

        etRemake.addTextChangedListener(remarkWatcher);
        etRemake.setFilters(TextLengthFilter.newInstances(5000));

    }

    /**
     * model is assigned before the setText calls because setting text fires both watchers, which
     * write into this.model. Swapping the order would send those writes to the previous model, or
     * to null on first use.
     */
    public void loadModel(PlanCapitalReturn model) {
        this.model = model;
        tvDate.setText(model.getplanReceivedAtString());
        etMoney.setText(model.getPlanReceiveMoney());
        tvPay.setText(model.getPaymentMethod());
        tvRemain.setText(model.getRemainMethod());
        etRemake.setText(model.getRemark());
    }

    ///  编辑框监听——————————————————————————————————————————————————————————————————————————————————————————

    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: "12.50" stores 12.5, while an empty field or "." fails to parse and stores
            // 0.0, so a cleared field counts as zero.
            double money = 0.00;
            try {
                String moneyString = s.toString().trim();
                money = Double.parseDouble(moneyString);
                model.planReceivedMoney = money;
            } catch (Exception e) {

                model.planReceivedMoney = 0.00;
            }

            // Notified on every change, including failed parses, with this row's index.
            if (statisticsListener != null) {
                statisticsListener.onStatisticsChange(index);
            }
        }
    };

    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Empty text is stored as null rather than as an empty string.
            String content = s.toString();
            if(!TextUtils.isEmpty(content)) {
                model.remark = content;
            }else {
                model.remark = null;
            }
        }
    };
}
