/*
 * Multi-select cell whose value is the chosen option strings joined by "|". loadData splits the
 * stored string into selected and shows the options joined by "；". Tapping the field pushes a
 * MultiChoicesFragment onto the host's fragment stack. Its callback replaces selected, refreshes
 * the text, rebuilds data through syncData and notifies listeners. No text watcher is attached, so
 * data changes only through loadData and the picker callback.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.TextUtils;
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

import com.mirevik.library.util.ArrayToStringWithSplitTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.dynamicproperty2.fragment.MultiChoicesFragment;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;

public class DPMultiChoicesCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;


    /**
     * This working list feeds both the shown text and data. loadData clears and refills it, and
     * the picker callback replaces it.
     */
    ArrayList<String> selected = new ArrayList<>();

    public DPMultiChoicesCell(Context context) {
        super(context);
    }

    public DPMultiChoicesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPMultiChoicesCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick(R.id.edit)
    void onClick() {
        ActivityFragmentsStackManager manager;
        // The picker can be shown only when the Context is an ActivityFragmentsStackManager;
        // otherwise the tap does nothing.
        if (context instanceof ActivityFragmentsStackManager) {
            manager = (ActivityFragmentsStackManager) context;
        } else {
            return;
        }
        MultiChoicesFragment fragment = MultiChoicesFragment.newInstance(manager);
        // Without metaProperty, before loadData has run, the fragment opens with no title, options
        // or preselection.
        if (metaProperty != null) {
            fragment.setTitle(metaProperty.label);
            fragment.setData(metaProperty.optVal);
            if (selected != null) {
                fragment.setSelectedData(selected);
            }
        }
        fragment.callback = new MultiChoicesFragment.MultiChoiceCallback() {
            @Override
            public void onSelect(ArrayList<String> selected) {
                // The callback's list becomes the cell's selected list by reference.
                DPMultiChoicesCell.this.selected = selected;
                loadChoice();

                // The order matters. selected must be set before syncData rebuilds data from it,
                // and hasInput must be set before notifyDataChange reports it.
                syncData();
                DPMultiChoicesCell.this.hasInput = true;

                notifyDataChange(DPMultiChoicesCell.this.hasInput);
            }
        };
        manager.push(fragment, "multi_choice");
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);

        selected.clear();
        inputView.setHint(metaProperty.required ? "必填" : null);

        if (data != null) {
            // split takes a regex, so the bar is escaped. Empty pieces are dropped: "a||b|" gives
            // [a, b].
            String[] temp = data.split("\\|");
            for (int i = 0; i < temp.length; i++) {
                if (!TextUtils.isEmpty(temp[i])) {
                    selected.add(temp[i]);
                }
            }
            loadChoice();
        }
    }

    @Override
    protected void syncData() {
        // Joins with "|" and adds no trailing separator, so [a, b, c] gives "a|b|c". An empty list
        // gives "", never null.
        StringBuilder builder = new StringBuilder();
        int j = 0;
        for (String str : selected) {
            if (j != 0) builder.append("|");
            builder.append(str);
            ++j;
        }
        data = builder.toString();
    }


    /**
     * The shown text uses "；" as separator, while the stored form in data uses "|".
     */
    void loadChoice() {
        String text = ArrayToStringWithSplitTool.format(selected, "；");
        inputView.setText(text);
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Read-only hides the arrow and disables the field, so taps no longer open the picker.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        inputView.setEnabled(!readOnly);

        if (readOnly) {
            inputView.setHint("");
        } else {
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
        inputView.setGravity(Gravity.LEFT);

        //input
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputParams);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));

        postInvalidate();
    }

}
