/*
 * A single-line task-title cell holding a String. setup inflates the shared title-cell layout,
 * binds its views, limits input to 50 characters, attaches the base textWatcher and focusListener,
 * and adds a PhoneValidator to the inherited validators. loadData shows the label, a "必填" hint
 * when required, and the stored value. syncData writes the trimmed text back into data, and
 * setReadOnly toggles focus and the hint.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.task;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.validator.PhoneValidator;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

/**
 * 任务标题内容
 */
public class DPTaskTitleCell extends DynamicPropertyCell<String> {

    EditText mEtTitle;

    LinearLayout mContainer;
    TextView mLabel;


    private DynamicPropertyRequestInterface requestListener;

    public DPTaskTitleCell(Context context) {
        super(context);
    }

    public DPTaskTitleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPTaskTitleCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_title_cell);
        // Must come after inflateView, because the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this, this);

        mEtTitle.setSingleLine(true);
        mEtTitle.setFilters(new InputFilter[]{TextLengthFilter.newInstance(50)});
        mEtTitle.addTextChangedListener(textWatcher);
        mEtTitle.setOnFocusChangeListener(focusListener);
        // Adds to the inherited validators list each time setup runs, so the title is checked by
        // PhoneValidator.
        validators.add(new PhoneValidator());
        if (context instanceof DynamicPropertyRequestInterface) {
            requestListener = (DynamicPropertyRequestInterface) context;
        }
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;

        mLabel.setText(metaProperty.label);
        mEtTitle.setHint(metaProperty.required ? "必填" : null);
        mEtTitle.setText(data);
        // Reset after setText has run the text watcher, so a freshly loaded title starts with
        // hasInput false.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        String title = mEtTitle.getText().toString().trim();
        // Keeps a null data value when the field is blank; otherwise data becomes the trimmed
        // text, for example "  Plan  " gives "Plan".
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(data)) {
            data = title;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        mEtTitle.setFocusable(!readOnly);
        if (readOnly) {
            mEtTitle.setHint("");
        } else {
            // Depends on metaProperty, which only loadData assigns.
            mEtTitle.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        //什么都不做
    }

}
