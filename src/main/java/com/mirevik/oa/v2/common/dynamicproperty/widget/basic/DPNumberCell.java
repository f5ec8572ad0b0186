/*
 * Shows a labelled numeric field that also accepts a decimal point, for a dynamic-property form,
 * and stores its text in the inherited data field. It follows the same flow as the natural-number
 * cell. setup inflates and binds the views, loadData fills them, syncData copies the trimmed text
 * back, and setReadOnly and setCompress restyle the cell after loadData. It defines no watcher of
 * its own and does not strip leading zeros.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

/**
 * 自定义属性-数字
 */

public class DPNumberCell extends DynamicPropertyCell<String> {


    ViewGroup containerView;
    TextView labelView;
    /**
     * Protected so subclasses can reach the field; the binding class in this package assigns it
     * directly.
     */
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
        ButterKnife.bind(this, this);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Attaches the inherited textWatcher, because this setup does not assign one.
        inputView.addTextChangedListener(textWatcher);
        // The decimal limits come from DecimalFilter.newInstances with 20 and 3; the keyboard flag
        // above only makes a point typeable.
        inputView.setFilters(DecimalFilter.newInstances(20, 3));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String value) {
        this.metaProperty = metaProperty;
        this.data = value;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(value);
        // Cleared after setText, so the programmatic fill is not left counted as user input.
        hasInput = false;
    }

    /**
     * Keeps null data null when the field is blank. Otherwise data takes the trimmed text, so "
     * 3.5 " becomes "3.5".
     */
    @Override
    protected void syncData() {
        String text = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(data)){
            data = text;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }

    /**
     * Applies the same compact styling as the natural-number cell. Both casts to
     * LinearLayout.LayoutParams throw if the layout changes the parent type.
     */
    @Override
    public void setCompress(Boolean hasBorder) {
        int padding = DensityUtil.dp2px(context, 10);

        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(layoutParams);

        inputView.setSingleLine(false);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams inputViewLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputViewLayoutParams.setMargins(0,0,0,0);
        inputView.setLayoutParams(inputViewLayoutParams);
        postInvalidate();
    }
}
