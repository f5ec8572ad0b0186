/*
 * Form cell that shows one property as a label and a text field and lets the user pick one value
 * from the property's option list. loadData must run first: it stores the property model and the
 * current string, and onClick, setReadOnly and setCompress all read metaProperty. Tapping the
 * field pushes a SingleChoiceFragment onto the hosting stack manager. The fragment's callback
 * writes the chosen text back into data and into the field, then reports the change through
 * notifyDataChange. setCompress restyles the same views into a smaller inline form.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.dynamicproperty2.fragment.SingleChoiceFragment;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;

/**
 * 单选widget
 */
public class DPSingleChoiceCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    protected TextView labelView;

    @BindView(R.id.edit)
    protected EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    /**
     * Does nothing unless the view's context is an ActivityFragmentsStackManager, because the
     * picker is pushed onto that manager's stack under the tag single_choice.
     */
    @OnClick(R.id.edit)
    public void onClick() {
        if (context instanceof ActivityFragmentsStackManager) {
            ActivityFragmentsStackManager manager = (ActivityFragmentsStackManager) context;
            SingleChoiceFragment fragment = SingleChoiceFragment.newInstance(manager);
            // Without a property model the fragment opens with no title, no options and no
            // selection.
            if (metaProperty != null) {
                fragment.setTitle(metaProperty.label);
                fragment.setData(metaProperty.optVal);
                // The current value is passed as a one-element list so the picker shows it as
                // already chosen; a null value passes no selection.
                if (data != null) {
                    ArrayList<String> selected = new ArrayList<>();
                    selected.add(data);
                    fragment.setSelectedData(selected);
                }
            }
            // 设置选择监听
            fragment.callback = new SingleChoiceFragment.SingleChoiceCallback() {
                @Override
                public void onSelect(String text) {
                    // A pick stores the text, shows it and marks the cell as edited before
                    // notifying, so the notification always carries hasInput true.
                    data = text;
                    inputView.setText(data);
                    hasInput = true;
                    notifyDataChange(hasInput);
                }
            };
            manager.push(fragment, "single_choice");
        }
    }

    public DPSingleChoiceCell(Context context) {
        super(context);
    }

    public DPSingleChoiceCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPSingleChoiceCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        // Binding must follow inflation, because the bound ids, including the arrow, live in this
        // layout.
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
    }

    /**
     * Stores the model and value, then fills the label, hint and text; hasInput is not changed
     * here. Example: required true gives the hint 必填, and false gives no hint.
     */
    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);
    }

    /**
     * Needs metaProperty from loadData. Read-only hides the arrow and empties the hint; editable
     * shows the arrow and shows the required hint only for required properties.
     */
    @Override
    public void setReadOnly(Boolean isReadOnly) {
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        inputView.setHint(isReadOnly ? "" : metaProperty.required ? "必填" : "");
    }

    /**
     * Switches to the compact style: clears showLines, uses a 14sp grey label ending in a
     * full-width colon, left-aligns the input with a small left pad, gives the container 10dp top
     * padding and drops its minimum height. Reads metaProperty.label, so loadData must come first.
     */
    @Override
    public void setCompress(Boolean isCompress) {
        int padding = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        // The input's margins are cleared on its existing params, and the cast assumes the parent
        // is a LinearLayout.
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        labelParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(labelParams);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        postInvalidate();
    }

}
