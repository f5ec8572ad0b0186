package com.mirevik.oa.v2.common.dynamicproperty2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;

import java.util.ArrayList;

/**
 * 带勾选框的字符串列表（单选、多选共用）：标题、返回出栈，勾选的是 selectedData 中的项
 */
public abstract class ChoiceListFragment extends BaseStackFragment {
    private String title;

    protected ActivityFragmentsStackManager stackManager;
    /**
     * Both lists only grow. The setters append and never clear or notify the adapter, so fill them
     * before the list is shown.
     */
    protected ArrayList<String> selectedData = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Created with the fragment, so subclasses can notify it before the view exists.
     */
    protected ChoiceAdapter adapter = new ChoiceAdapter();

    /** 标题栏右侧按钮 */
    protected abstract void setupRightButton(View rightButton);

    /** 点了值为 value 的一行 */
    protected abstract void onRowClick(String value);

    /**
     * Without a stack manager nothing is popped, but onBackPressed still reports the press as
     * handled.
     */
    void onBack() {
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    @Override
    public boolean onBackPressed() {
        onBack();
        // Always true, so the host activity never treats back as its own while this fragment is on
        // top.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_single_choice, container, false);
        contentView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        // Each subclass decides what the right-hand title button does. The single-choice list
        // hides it and the multi-choice list confirms with it.
        setupRightButton(contentView.findViewById(R.id.img_title_right));
        ((TextView) contentView.findViewById(R.id.tv_title1)).setText(title);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return contentView;
    }

    /**
     * Entries are appended; call before the view is created.
     */
    public void setSelectedData(ArrayList<String> data) {
        // Null is ignored. A value given twice is stored twice, but each row's check state only
        // tests contains.
        if (data != null) {
            selectedData.addAll(data);
        }
    }

    public void setData(ArrayList<String> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected class ChoiceAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice_cell, parent, false));
        }

        @Override
        public void onBindViewHolder(ChoiceViewHolder holder, final int position) {
            // The click captures the bound string, not the position, so onRowClick always gets the
            // text shown on that row.
            final String value = data.get(position);
            holder.titleView.setText(value);
            // Duplicate strings in data share one check state, because state is looked up by
            // value.
            holder.checkBox.setChecked(selectedData.contains(value));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(value);
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty data list shows no rows; nothing else handles that case.
            return data.size();
        }
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        CheckBox checkBox;

        ChoiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
