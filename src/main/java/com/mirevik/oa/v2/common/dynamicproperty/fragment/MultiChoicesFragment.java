/*
 * Shows a list of strings with check boxes, lets the user toggle any number of them, and hands the
 * chosen set back through a callback. The caller builds it with newInstance, then fills in the
 * options, the preselection and the title through the setters before it is shown, and onCreateView
 * copies these into the adapter. Taps toggle items in the adapter's own selectedData. The right
 * title button reports that list through onSelect and pops the fragment, while back pops it
 * without reporting anything.
 */
package com.mirevik.oa.v2.common.dynamicproperty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;

import java.util.ArrayList;

public class MultiChoicesFragment extends BaseStackFragment {
    /**
     * Receives the final selection; it may stay null, in which case confirming only closes the
     * fragment.
     */
    public MultiChoiceCallback callback;
    ViewGroup backButton;
    RecyclerView recyclerView;
    ViewGroup rightButton;
    TextView titleView;
    private String title;

    private ActivityFragmentsStackManager stackManager;
    private ArrayList<String> selectedData = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();

    /**
     * Built while data is still empty, so it starts with no rows until onCreateView fills it.
     */
    MultiChoiceAdapter adapter = new MultiChoiceAdapter(data);

    void onBack() {
        if (this.stackManager != null) {
            this.stackManager.pop();
        }
    }

    void onSelect() {
        if (this.callback != null) {
            // Passes the adapter's live list rather than a copy, so it holds the preselected items
            // that are still checked plus every toggle made since.
            this.callback.onSelect(this.adapter.selectedData);
        }
        if (this.stackManager != null) {
            this.stackManager.pop();
        }
    }

    @Override
    public boolean onBackPressed() {
        onBack();
        return true;
    }

    public static MultiChoicesFragment newInstance(ActivityFragmentsStackManager manager) {
        MultiChoicesFragment fragment = new MultiChoicesFragment();
        fragment.stackManager = manager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_single_choice, container, false);
        ButterKnife.bind(this, contentView);

        // Shows whatever setTitle stored before the view was created; a null title leaves the
        // TextView empty.
        titleView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.adapter);
        // setData replaces the adapter's rows, but setSelectedData appends, so a second
        // onCreateView adds the preselection again.
        adapter.setData(data);
        adapter.setSelectedData(selectedData);

        return contentView;
    }

    /**
     * Appends to any earlier preselection and ignores null. It only takes effect if called before
     * onCreateView, because the adapter copies the list there.
     */
    public void setSelectedData(ArrayList<String> data) {
        if (data != null) {
            this.selectedData.addAll(data);
        }
    }

    /**
     * Array form of the same append: items are added one by one, and duplicates are kept.
     */
    public void setSelectedData(String[] data) {
        if (data != null) {
            for(String item: data) {
                this.selectedData.add(item);
            }
        }
    }

    /**
     * Appends options. Like the preselection, it must run before the view is created for the
     * options to be shown.
     */
    public void setData(ArrayList<String> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface MultiChoiceCallback {
        void onSelect(ArrayList<String> data);
    }

    /**
     * Keeps its own copies of the options and the selection; selectedData is public so the
     * fragment can read it on confirm.
     */
    public static class MultiChoiceAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {
        private ArrayList<String> data = new ArrayList<>();
        public ArrayList<String> selectedData = new ArrayList<>();

        public MultiChoiceAdapter(ArrayList<String> data) {
            if (data != null) {
                this.data.addAll(data);
            }
        }

        public void setData(ArrayList<String> data) {
            if (data != null) {
                this.data.clear();
                this.data.addAll(data);
            }
        }

        public void setSelectedData(ArrayList<String> data) {
            if (data != null) {
                this.selectedData.addAll(data);
            }
        }

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ChoiceViewHolder.instance(parent);
        }

        @Override
        public void onBindViewHolder(ChoiceViewHolder holder, final int position) {
            holder.titleView.setText(this.data.get(position));
            // Checked state comes from string equality with the selection, so duplicate option
            // strings are checked and unchecked together.
            if (selectedData.contains(this.data.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The listener captures position at bind time; notifyDataSetChanged after each tap
            // rebinds every row and refreshes it. With selection [] and a tap on 'A', the
            // selection becomes ['A']; a second tap removes the first 'A' and gives [].
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedData.contains(data.get(position))) {
                        selectedData.remove(data.get(position));
                    } else {
                        selectedData.add(data.get(position));
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        CheckBox checkBox;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static ChoiceViewHolder instance(ViewGroup parent) {
            // Uses the same cell layout as the single-choice list, with a title and a check box.
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice_cell, parent, false);
            ChoiceViewHolder holder = new ChoiceViewHolder(cell);
            return holder;
        }
    }
}
