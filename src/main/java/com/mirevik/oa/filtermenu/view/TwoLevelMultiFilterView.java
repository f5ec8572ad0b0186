/*
 * Shows a two-pane filter: a list of parent options and, beside it, the sub-options of the
 * highlighted parent, several of which can be picked at once. selectionIndex holds one set of
 * selected sub-positions per parent, in the same order as dataSet. currentSubSelect points at the
 * set for parentIndex, so taps edit selectionIndex in place. Confirm and cancel report the
 * selection and a trimmed copy of the data from getResult to a TwoLevelFilterCallback, then close
 * the filter; cancel first restores every parent to the provider's default. Data comes from a
 * TwoLevelDataSetProvider, either directly or through the async delegate methods.
 */
package com.mirevik.oa.filtermenu.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.filtermenu.DropDownMenu;
import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu.viewholder.MultiFilterOptionCell;
import com.mirevik.oa.filtermenu.viewholder.ParentFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TwoLevelMultiFilterView extends FilterView implements ParentFilterOptionCell.OnParentOptionItemClick, MultiFilterOptionCell.OnOptionItemClick, DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<ParentFilterOption>> {

    RecyclerView parentView;
    RecyclerView subView;

    CircularProgressView progressView;

    /**
     * Holds one set for each parent at the same position in dataSet; each is a separate copy, so
     * taps under one parent leave the others untouched.
     */
    ArrayList<HashSet<Integer>> selectionIndex = new ArrayList<>();
    /**
     * Refers to the entry of selectionIndex at parentIndex rather than a copy of it.
     */
    HashSet<Integer> currentSubSelect;

    protected List<? extends ParentFilterOption> dataSet = new ArrayList<>();
    /**
     * Holds the sub-options of the highlighted parent, or an empty list when it has none, so the
     * second adapter never sees null.
     */
    protected List<FilterOption> subSet = new ArrayList<>();

    /**
     * Starts at 0, so the first parent is highlighted until another one is tapped.
     */
    private int parentIndex;
    private int subIndex;

    private FirstLevelMenuAdapter parentAdapter;
    private SecondLevelAdapter subAdapter;

    public TwoLevelMultiFilterView(Context context) {
        super(context);
    }


    void onCancel() {

        // Gives each parent its own copy of the default: three parents and a default of {0} give
        // [{0}, {0}, {0}] as three separate sets.
        selectionIndex.clear();
        for (int i = 0; i < dataSet.size(); i++) {
            HashSet<Integer> paraSelection = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();

            selectionIndex.add(new HashSet<>(paraSelection));
        }

        // Guards against an empty data set; otherwise currentSubSelect is pointed at the new set
        // for the highlighted parent, because clear dropped the old one.
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);

            subSet = dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) {
                subSet = new ArrayList<>();
            }
        }
        // Redraws the sub list against the restored selection.
        subAdapter.notifyDataSetChanged();

        // Cancel reports as well, so the callback receives the default selection just restored.
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback) callback).onSelectTwoLevelOptions(selectionIndex, getResult());
        }

        if (filter != null) {
            filter.close();
        }
    }

    void onConfirm() {
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback) callback).onSelectTwoLevelOptions(selectionIndex, getResult());
        }

        if (filter != null) {
            filter.close();
        }
    }


    /**
     * Builds the result by cloning each parent and setting its sub-options to only the selected
     * ones, taken in the set's iteration order. For example, sub-options [A, B, C] with selection
     * {0, 2} give a clone holding A and C. Entries are read by the loop counter, so selectionIndex
     * needs an entry for every parent.
     */
    private List<ParentFilterOption> getResult() {

        List<ParentFilterOption> newList = new ArrayList<>();

        int index = 0;
        for (ParentFilterOption parentFilterOption : dataSet) {
            ParentFilterOption newParent = parentFilterOption.clone();

            HashSet<Integer> indexes = selectionIndex.get(index);
            // A parent without sub-options gets an empty selection, so the loop below never calls
            // get on a null list.
            if (parentFilterOption.getSubOptions() == null) {
                indexes = new HashSet<>();
            }

            ArrayList<FilterOption> newSubs = new ArrayList<>();

            for (int i : indexes) {
                FilterOption filterOption = (FilterOption) parentFilterOption.getSubOptions().get(i);

                newSubs.add(filterOption);
            }

            newParent.setSubOptions(newSubs);

            newList.add(newParent);

            index ++;
        }

        return newList;
    }

    @Override
    protected void init() {
        // Both RecyclerView fields stay null until ButterKnife.bind fills them.
        inflate(getContext(), R.layout.filter_menu_two_level_widget, this);
        ButterKnife.bind(this, this);

        parentView.setLayoutManager(new LinearLayoutManager(getContext()));
        parentAdapter = new FirstLevelMenuAdapter();
        parentView.setAdapter(parentAdapter);

        subView.setLayoutManager(new LinearLayoutManager(getContext()));
        subAdapter = new SecondLevelAdapter();
        subView.setAdapter(subAdapter);
    }

    /**
     * Handles a tap in the parent list: it records the new parent, points currentSubSelect at that
     * parent's set, redraws the parent highlight and swaps in its sub list.
     */
    @Override
    public void onParentOptionItemClick(int index) {
        this.parentIndex = index;
        currentSubSelect = selectionIndex.get(index);
        parentAdapter.notifyDataSetChanged();

        subSet = dataSet.get(index).getSubOptions();
        if (subSet == null) {
            subSet = new ArrayList<>();
        }
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionItemClick(int index) {
        if (index == 0) {
            currentSubSelect.clear();
            currentSubSelect.add(index);

        } else if (currentSubSelect.contains(index)) {
            currentSubSelect.remove(index);

            if (currentSubSelect.size() == 0) {
                currentSubSelect.clear();
                currentSubSelect.add(0);
            }
        } else {
            currentSubSelect.remove(0);
            currentSubSelect.add(index);
        }

        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        super.setDataSetProvider(dataSetProvider);
        // A null provider is only stored by the superclass and leaves the data and selection
        // unchanged.
        if (dataSetProvider != null) {
            // An async provider starts with an empty list, so the loop below builds no selection
            // sets; didFetchDataSet adds them when the data arrives.
            if (dataSetProvider.isAsync) {
                this.dataSet = new ArrayList<>();
                dataSetProvider.delegate = this;

            } else {
                this.dataSet = ((TwoLevelDataSetProvider) dataSetProvider).getDataSet();
            }

            // The provider is cast to TwoLevelDataSetProvider on both paths, so it must be one.
            final HashSet<Integer> paraSelection = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();

            // Rebuilds one fresh copy of the default per parent and drops any earlier selection.
            selectionIndex.clear();
            for (int i = 0; i < dataSet.size(); i++) {
                selectionIndex.add(new HashSet<>(paraSelection));
            }

            if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
                currentSubSelect = selectionIndex.get(parentIndex);

                subSet = dataSet.get(parentIndex).getSubOptions();
                if (subSet == null) {
                    subSet = new ArrayList<>();
                }
            }
        }
    }

    @Override
    public void willHideView() {

    }

    @Override
    public void didHideView() {

    }

    @Override
    public void willShowView() {
        // May start an async load that is reported through the delegate methods below.
        dataSetProvider.loadDataSetIfNeeded();
    }

    @Override
    public void didShowView() {

    }

    @Override
    public void willFetchDataSet() {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void didFetchDataSet(List<ParentFilterOption> dataSet) {
        progressView.setVisibility(GONE);
        this.dataSet = dataSet;
        parentAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();

        // Selections from an earlier load are kept, and parents beyond them get the default
        // selection.
        if (selectionIndex.size() < this.dataSet.size()) {
            final HashSet<Integer> paraSelection = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();
            for (int i = selectionIndex.size(); i < this.dataSet.size(); i++) {
                selectionIndex.add(new HashSet<>(paraSelection));
            }
        }

        // Points currentSubSelect and subSet at the highlighted parent once its set exists. After
        // an async setup with no sets, fetching four parents first adds four default copies, then
        // points at the set for parent 0.
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);

            subSet = this.dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) {
                subSet = new ArrayList<>();
            }
        }
    }

    @Override
    public void fetchError(Exception e) {
        progressView.setVisibility(GONE);
    }

    private class FirstLevelMenuAdapter extends RecyclerView.Adapter<ParentFilterOptionCell> {

        @Override
        public ParentFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return ParentFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(ParentFilterOptionCell holder, int position) {
            ParentFilterOption option = dataSet.get(position);
            holder.setIndex(position);
            // Taps on a parent row go to the outer view's onParentOptionItemClick.
            holder.setCallback(TwoLevelMultiFilterView.this);
            holder.valueView.setText(option.getFilterName());

            // Only the parent at parentIndex shows as selected.
            holder.setSelected(parentIndex == position);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    private class SecondLevelAdapter extends RecyclerView.Adapter<MultiFilterOptionCell> {

        @Override
        public MultiFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return MultiFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(MultiFilterOptionCell holder, int position) {

            // subSet only becomes non-empty in the same steps that set currentSubSelect, so a
            // bound row always has a set to check against.
            FilterOption option = subSet.get(position);

            holder.setIndex(position);
            // Taps on a sub-option go to the outer onOptionItemClick, which edits
            // currentSubSelect.
            holder.setCallback(TwoLevelMultiFilterView.this);
            holder.valueView.setText(option.getFilterName());
            holder.setSelected(currentSubSelect.contains(position));
        }

        @Override
        public int getItemCount() {
            return subSet.size();
        }
    }
}
