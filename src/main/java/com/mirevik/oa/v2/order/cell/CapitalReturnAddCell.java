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

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;

/**
 * 一条回款记录：回款日期、金额、开票金额、收款人、付款方式、附件、备注，输入直接写回所载的记录
 */
public class CapitalReturnAddCell extends OrderAddBaseCell {

    TextView titleIndex;
    ViewGroup dateContainer;
    ViewGroup moneyContainer;
    ViewGroup invoiceContainer;
    ViewGroup payeeContainer;
    ViewGroup paymentContainer;
    ViewGroup attachmentContainer;
    TextView dateText;
    EditText moneyEditText;
    EditText invoiceEditText;
    TextView payeeText;
    TextView paymentText;
    TextView attachmentText;
    EditText remarkEditText;

    /**
     * Set by the adapter. The date, payee, payment and attachment pickers are opened by the page,
     * which gets only the row index.
     */
    public CapitalReturnListener capitalReturnListener;
    private EstimateAdd model;

    public interface CapitalReturnListener {
        void onDateForIndex(int index);

        void onPayeeForIndex(int index);

        void onPaymentForIndex(int index);

        void onAttachmentForIndex(int index);
    }

    void onDelete() {
        if (actionListener != null) {
            actionListener.onDeleteAtIndex(index);
        }
    }

    /**
     * The page writes the picked value into its own list and rebinds this row, which refreshes the
     * text shown here.
     */
    void onDate() {
        if (capitalReturnListener != null) {
            capitalReturnListener.onDateForIndex(index);
        }
    }

    void onPayee() {
        if (capitalReturnListener != null) {
            capitalReturnListener.onPayeeForIndex(index);
        }
    }

    void onPayment() {
        if (capitalReturnListener != null) {
            capitalReturnListener.onPaymentForIndex(index);
        }
    }

    void onAttachment() {
        if (capitalReturnListener != null) {
            capitalReturnListener.onAttachmentForIndex(index);
        }
    }

    public static CapitalReturnAddCell instance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_capital_return_add, parent, false);
        return new CapitalReturnAddCell(itemView);
    }

    private CapitalReturnAddCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Amounts allow two decimal places; the remark is capped at 500 characters.
        moneyEditText.setFilters(DecimalFilter.newInstances(2));
        invoiceEditText.setFilters(DecimalFilter.newInstances(2));
        remarkEditText.setFilters(TextLengthFilter.newInstances(500));
        moneyEditText.addTextChangedListener(new ProductAddCell.SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // model is null until loadModel. setText during binding also fires this watcher,
                // which is why loadModel assigns model before setting texts.
                if (model == null) {
                    return;
                }
                // Empty or unreadable input becomes 0, which the page treats as an amount not
                // filled in.
                model.receivedMoney = parse(s);
                // Only the received amount affects the page totals, so the billing watcher below
                // sends no notice.
                if (statisticsListener != null) {
                    statisticsListener.onStatisticsChange(index);
                }
            }
        });
        invoiceEditText.addTextChangedListener(new ProductAddCell.SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (model != null) {
                    model.billingMoney = parse(s);
                }
            }
        });
        remarkEditText.addTextChangedListener(new ProductAddCell.SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (model != null) {
                    // An empty remark is stored as null, not as an empty string.
                    model.remark = TextUtils.isEmpty(s.toString()) ? null : s.toString();
                }
            }
        });
    }

    public void loadModel(EstimateAdd model, int index) {
        // Assign these before the setText calls below, or the watchers they trigger would write
        // into the previous record or report the old index.
        this.model = model;
        this.index = index;
        // index is zero-based, while the title counts from 1.
        titleIndex.setText("回款记录" + (index + 1));
        // receivedAt is in seconds (the page stores date.getTime() / 1000); 0 or less means not
        // set and shows empty.
        dateText.setText(model.receivedAt > 0 ? DateTool.getDateReal(model.receivedAt) : "");
        // A zero amount shows empty so the hint appears. The watcher parses the text back into the
        // model.
        moneyEditText.setText(model.receivedMoney > 0 ? NumberFormatTool.format(model.receivedMoney, 2, true) : "");
        invoiceEditText.setText(model.billingMoney > 0 ? NumberFormatTool.format(model.billingMoney, 2, true) : "");
        payeeText.setText(model.payeeUserName);
        paymentText.setText(model.payeeMethodName);
        // For example, with 3 attachments the label reads "附件（3）".
        attachmentText.setText(model.attachmentCount > 0 ? "附件（" + model.attachmentCount + "）" : "附件");
        remarkEditText.setText(model.remark);
    }
}
