package com.mirevik.oa.v2.order.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.order.model.WorkflowModel;

/**
 * 审批流程选择行
 */
public class WorkflowCell extends RecyclerView.ViewHolder {

    TextView titleText;
    TextView descriptionText;
    CheckBox checkBox;

    public static WorkflowCell instance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_order_workflow, parent, false);
        return new WorkflowCell(itemView);
    }

    private WorkflowCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 由整行点击来选中
        checkBox.setClickable(false);
    }

    /**
     * The box never toggles itself, so after a selection changes the list must rebind the rows for
     * isChecked to show.
     */
    public void loadModel(WorkflowModel model) {
        titleText.setText(model.title);
        descriptionText.setText(model.getDescription());
        checkBox.setChecked(model.isChecked);
    }
}
