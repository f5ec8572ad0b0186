/*
 * Single-line text cell for an email property. setup inflates the layout, binds the views and
 * attaches the inherited textWatcher and focusListener together with an EmailValidator. loadData
 * pushes the label, hint and value into the views, and syncData copies the trimmed text back into
 * data. validateMessage runs the base check first and then the validators in order. setReadOnly
 * and setCompress read metaProperty, so they need both setup and loadData to have run.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.InputFilter;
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
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.validator.EmailValidator;
import com.mirevik.oa.v2.common.dynamicproperty2.validator.ValueValidator;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

public class DPEmailCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;


    public DPEmailCell(Context context) {
        super(context);
    }

    public DPEmailCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPEmailCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        // The layout has to exist before ButterKnife.bind, because binding looks up the container,
        // label and edit views inside this cell.
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        // setFilters replaces the whole filter array, so WrapFilter is the only input filter on
        // this field.
        inputView.setFilters(new InputFilter[]{new WrapFilter()});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // This is added to the inherited validators list, and validateMessage reports only the
        // first validator in that list that fails.
        validators.add(new EmailValidator());
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        // A null hint for an optional field clears any hint left over from an earlier bind.
        inputView.setHint(metaProperty.required ? "必填" : null);

        inputView.setText(data);

        // This is cleared after setText, so the cell starts with no user input whatever the
        // listeners did while the value loaded.
        hasInput = false;
    }

    @Override
    public String validateMessage() {
        String msg = super.validateMessage();

        // A non-empty base message is returned as is. An empty or null value skips the format
        // checks, so a blank optional email passes: data "" returns the base message unchanged.
        if (!TextUtils.isEmpty(msg) || ("").equals(data) || data == null) {
            return msg;
        }

        //自定义规则校验
        for (ValueValidator validator : validators) {
            if (validator.isValid(data)) {
                continue;
            }

            // The message is built from the property label, and the loop stops at the first
            // failure.
            msg = validator.validateMessage(metaProperty.label);
            break;
        }

        return msg;
    }

    @Override
    protected void syncData() {
        String text = inputView.getText().toString().trim();
        // The text is written back unless both the typed text and the stored data are empty. So
        // text "  " with data null keeps null, while text "" with data "a@b" sets data to "".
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
            // When the field becomes editable again, the required-field hint is restored only for
            // required properties; otherwise it gets an empty hint.
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        // This switches to a compact label-value style: a colon-suffixed label aligned to the top,
        // wrapping input and 10dp top padding. It applies whatever value compress holds.
        int padding = DensityUtil.dp2px(context, 10);

        showLines = false;

        //label
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(labelParams);

        //input
        inputView.setSingleLine(false);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputParams);

        // postInvalidate only schedules a redraw, so this can run off the UI thread.
        postInvalidate();
    }
}
