/*
 * Multi-line free-text cell. setup inflates the multi-line layout, binds its views, applies a
 * TextLengthFilter for 5000 and attaches the inherited text and focus listeners. loadData shows
 * the label, hint and value, and syncData copies the trimmed text back into data. setReadOnly and
 * setCompress restyle the views and read metaProperty, so loadData must come before them.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

public class DPMultiLinesCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;


    public DPMultiLinesCell(Context context) {
        super(context);
    }

    public DPMultiLinesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPMultiLinesCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_multi_lines_cell);
        ButterKnife.bind(this, this);

        //数据变化监听
        inputView.addTextChangedListener(textWatcher);
        // This replaces any filters from the layout with the ones TextLengthFilter builds for a
        // length of 5000.
        inputView.setFilters(TextLengthFilter.newInstances(5000));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);

        // A null hint for an optional field clears a hint left from an earlier bind.
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);
        // This is cleared after setText so the loaded value does not count as user input.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        String text = inputView.getText().toString().trim();
        // data is left untouched only when both it and the trimmed text are empty. So a null value
        // stays null, and clearing "abc" to "  " stores "".
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(data)) {
            data = text;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);

        if (readOnly) {
            inputView.setHint("");
        } else {
            // An editable field shows the required-field hint only when the property is required.
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        int padding = DensityUtil.dp2px(context, 10);

        showLines = false;

        //label
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        //input
        inputView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputParams);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.setMargins(0, 0, 0, 0);
        labelView.setLayoutParams(labelParams);

        postInvalidate();
    }

}
