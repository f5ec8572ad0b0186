/*
 * Provides a cell whose value is one option picked on a separate screen. A tap on the input, sent
 * here by the binding, opens a SingleChoiceFragment. The fragment gets the property's label, its
 * defVal and, if set, the current value as the preselection. The fragment's callback writes the
 * pick into data and the text, sets hasInput and notifies listeners. setReadOnly and setCompress
 * read metaProperty, so loadData has to run before them.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.dynamicproperty.fragment.SingleChoiceFragment;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;

/**
 * 单项选择单元格
 */

public class DPSingleChoiceCell extends DynamicPropertyCell<String> {

    ViewGroup containerView;
    protected TextView labelView;
    protected EditText inputView;
    View arrow;

    public DPSingleChoiceCell(Context context) {
        super(context);
    }

    public DPSingleChoiceCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPSingleChoiceCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onClick() {
        // Only a context that manages a fragment stack can host the chooser; with any other
        // context the tap does nothing.
        if (context instanceof ActivityFragmentsStackManager) {
            ActivityFragmentsStackManager activity = (ActivityFragmentsStackManager) context;
            SingleChoiceFragment singleChoiceFragment = SingleChoiceFragment.newInstance(activity);
            if (metaProperty != null) {
                singleChoiceFragment.setTitle(metaProperty.label);
                // The property's defVal is handed to the fragment as its data.
                singleChoiceFragment.setData(metaProperty.defVal);

                if (data != null) { //如果之前有设置过数据，则回填
                    // The fragment takes a list, so the single current value is wrapped in a
                    // one-element list.
                    ArrayList<String> tmpList = new ArrayList<>();
                    tmpList.add(data);
                    singleChoiceFragment.setSelectedData(tmpList);
                }
            }

            // The callback replaces data with the chosen string without comparing it to the old
            // value, so picking the same entry still notifies listeners.
            singleChoiceFragment.callback = new SingleChoiceFragment.SingleChoiceCallback() {
                @Override
                public void onSelect(String selected) {
                    data = selected;
                    inputView.setText(data);
                    hasInput = true;
                    notifyDataChange(hasInput);
                }
            };
            // The chooser is shown by pushing it, and the cell changes only when the callback
            // fires.
            activity.push(singleChoiceFragment, "single_choice");
        }
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String value) {
        this.metaProperty = metaProperty;
        this.data = value;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // setText treats a null value as empty text, so an unset value leaves the input blank.
        inputView.setText(value);
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // Only an editable required cell shows the 必填 hint; a read-only cell shows none.
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        // This applies the compact look: 10dp top padding, no divider lines, 14sp grey label and
        // input text, a colon after the label, and a left-aligned input.
        int paddingPx = DensityUtil.dp2px(context,10f);

        showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);

        containerView.setPadding(0, paddingPx, 0, 0);
        containerView.setMinimumHeight(0);

        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        // The cast requires the input's parent to be a LinearLayout.
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputLayoutParams);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));

        postInvalidate();
    }
}
