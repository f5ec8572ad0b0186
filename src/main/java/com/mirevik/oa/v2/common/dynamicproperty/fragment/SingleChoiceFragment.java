/*
 * Shows a list of strings and lets the user pick one, which is reported through callback before
 * the fragment closes. The caller creates it with newInstance, supplies options, a preselection
 * and a title through the setters, then shows it. onCreateView copies these into the adapter and
 * installs an inner callback on it. A row tap goes from the adapter to the inner callback, then to
 * the outer callback, then the fragment pops; back pops it without reporting. The right title
 * button is hidden, and a tap confirms directly.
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

public class SingleChoiceFragment extends BaseStackFragment {
    public SingleChoiceCallback callback;
    ViewGroup backButton;
    RecyclerView recyclerView;
    TextView titleView;
    private String title;

    private ActivityFragmentsStackManager stackManager;
    private ArrayList<String> selectedData = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Built while data is still empty, so it starts with no rows until onCreateView fills it.
     */
    SingleChoiceAdapter adapter = new SingleChoiceAdapter(this.data);
    ViewGroup rightButton;

    void onBack() {
        if (this.stackManager != null) {
            this.stackManager.pop();
        }
    }



    @Override
    public boolean onBackPressed() {
        onBack();
        return true;
    }

    public static SingleChoiceFragment newInstance(ActivityFragmentsStackManager manager) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.stackManager = manager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_single_choice, container, false);
        ButterKnife.bind(this, contentView);
        // The layout is shared with the multi-choice screen, and its confirm button is not used
        // here.
        rightButton.setVisibility(View.GONE);

        titleView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setData(data);
        // setData replaces the adapter's rows, but setSelectedData appends, so a second
        // onCreateView adds the preselection again.
        adapter.setSelectedData(selectedData);

        // Rows ignore taps until this is set, because the adapter only acts when its callback is
        // non-null.
        adapter.callback = new SingleChoiceCallback() {
            @Override
            public void onSelect(String data) {
                // The outer callback is optional, and the fragment pops either way.
                if(callback != null) {
                    callback.onSelect(data);
                }
                if (stackManager != null) {
                    stackManager.pop();
                }
            }
        };

        return contentView;
    }

    /**
     * Appends to any earlier preselection and ignores null. It only takes effect before
     * onCreateView copies it into the adapter.
     */
    public void setSelectedData(ArrayList<String> data) {
        if (data != null) {
            this.selectedData.addAll(data);
        }
    }

    /**
     * Appends options, and must run before the view is created for them to be shown.
     */
    public void setData(ArrayList<String> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface SingleChoiceCallback {
        void onSelect(String data);
    }

    public static class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceViewHolder> {
        private ArrayList<String> data = new ArrayList<>();
        /**
         * Holds one item after any tap, but may start with several from setSelectedData, and all
         * of them are shown checked.
         */
        private ArrayList<String> selectedData = new ArrayList<>();

        public SingleChoiceAdapter(ArrayList<String> data) {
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

        /**
         * Set by the fragment. While it is null, taps do nothing, and the check mark does not
         * change either.
         */
        public SingleChoiceCallback callback;

        @Override
        public SingleChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return SingleChoiceViewHolder.instance(parent);
        }

        @Override
        public void onBindViewHolder(SingleChoiceViewHolder holder, final int position) {
            holder.titleView.setText(this.data.get(position));
            if (selectedData.contains(this.data.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs first and pops the fragment, then the selection is
                    // replaced with the tapped item and the rows are rebound. With selection
                    // ['B'], a tap on 'A' sends 'A' to the callback and changes the selection to
                    // ['A'].
                    if (callback != null) {
                        callback.onSelect(data.get(position));
                        selectedData.clear();
                        selectedData.add(data.get(position));
                        notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }
    }

    public static class SingleChoiceViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        CheckBox checkBox;

        public SingleChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static SingleChoiceViewHolder instance(ViewGroup parent) {
            // Uses the same cell layout as the multi-choice list, with a title and a check box.
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice_cell, parent, false);
            SingleChoiceViewHolder holder = new SingleChoiceViewHolder(cell);
            return holder;
        }
    }
}
