/*
 * Form cell that edits a decimal number as text. setup inflates a single-line layout, binds the
 * container, label and edit views, and limits the keyboard and input filters to decimal entry.
 * loadData shows the label, the required hint and the value in plain notation, and syncData copies
 * the trimmed edit text back into data. setReadOnly and setCompress read metaProperty, so loadData
 * must run first.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.math.BigDecimal;

public class DPNumberCell extends DynamicPropertyCell<String> {

    ViewGroup containerView;

    TextView labelView;

    protected EditText inputView;

    public DPNumberCell(Context context) {
        super(context);
    }

    public DPNumberCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPNumberCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        // Fills containerView, labelView and inputView from the layout just inflated, so the input
        // calls below must come after this.
        ButterKnife.bind(this, this);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//内容为数字，且容许小数点输入
        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(DecimalFilter.newInstances(12, 3));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String model) {
        this.metaProperty = metaProperty;
        if (!TextUtils.isEmpty(model)) {
            // BigDecimal rewrites scientific notation for display, so "1.5E+3" becomes "1500"; a
            // non-numeric string throws NumberFormatException here.
            this.data = new BigDecimal(model).toPlainString();//科学技术法转换为正常显示
        } else {
            this.data = model;
        }
        labelView.setText(metaProperty.label);
        inputView.setHint(
                metaProperty.required ? "必填" : null);
        inputView.setText(this.data);
        // Cleared after setText so that a freshly loaded value does not start out counted as user
        // input.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        String s = inputView.getText().toString().trim();
        // When both sides are empty the assignment is skipped, which keeps null data null instead
        // of turning it into "": data null with an empty field stays null, while data "5" with an
        // empty field becomes "".
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(this.data)) {
            //前后都没有数据,无需处理
        } else {
            this.data = s;
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(
                    metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean isCompress) {
        // Applies the compact style: a grey 14sp label ending in a colon and aligned to the top,
        // left-aligned multi-line input, 10dp of top padding and no minimum height.
        int dis10 = DensityUtil.dp2px(context, 10f);

        this.showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(this.metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);
        // The cast needs the label and the input to sit inside a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        lp2.gravity = Gravity.TOP;
        labelView.setLayoutParams(lp2);

        inputView.setSingleLine(false);
        containerView.setPadding(0, dis10, 0, 0);
        containerView.setMinimumHeight(0);

        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(lp);
        this.postInvalidate();
    }
}
