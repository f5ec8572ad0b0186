/*
 * Shows a two-column filter: parent options on one side and, beside them, the sub-options of the
 * chosen parent, where several sub-options can be ticked for each parent. selectionIndex holds one
 * set of ticked positions per parent, each started from the provider's default set.
 * currentSubSelect and subSet point at the set and sub-list of the parent at parentIndex. Parent
 * clicks move that pointer, sub-option clicks edit the set it points to, and both adapters redraw
 * from these shared fields. Confirm reports the sets and a filtered copy of the tree to the
 * callback, and cancel first resets every set to the default.
 */
package com.mirevik.oa.fltermenu2.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.callback.TwoLevelFilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DataSetProvider;
import com.mirevik.oa.fltermenu2.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.fltermenu2.menu.FilterOption;
import com.mirevik.oa.fltermenu2.menu.ParentFilterOption;
import com.mirevik.oa.fltermenu2.viewholder.MultiFilterOptionCell;
import com.mirevik.oa.fltermenu2.viewholder.ParentFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TwoLevelMultiFilterView extends FilterView implements ParentFilterOptionCell.OnParentOptionItemClick,
        MultiFilterOptionCell.OnOptionItemClick, DropDownMenu.DropDownMenuViewDelegate,
        DataSetProvider.DataSetProviderDelegate<List<ParentFilterOption>> {

    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.parent_view)
    RecyclerView parentView;
    @BindView(R.id.sub_view)
    RecyclerView subView;

    private FirstLevelMenuAdapter parentAdapter;
    private SecondLevelAdapter subAdapter;

    protected List<? extends ParentFilterOption> dataSet = new ArrayList<>();  // first level
    protected List<FilterOption> subSet = new ArrayList<>();                   // second level
    /**
     * Position i belongs to parent i in dataSet, and each parent gets its own copy of the default
     * set, so ticks on one parent never change another.
     */
    ArrayList<HashSet<Integer>> selectionIndex = new ArrayList<>();            // indexes of selected

    private int parentIndex;  // index of first level menu selected
    private int subIndex;     // indexes of second level selected
    /**
     * This is the same set object stored in selectionIndex, not a copy, so edits made through it
     * land there. It stays null until a data set with a parent at parentIndex arrives.
     */
    HashSet<Integer> currentSubSelect; // selected options of current certain section


    public TwoLevelMultiFilterView(Context context) {
        super(context);
    }

    /**
     * Restores every parent to a fresh copy of the default set, points at the current parent
     * again, redraws the sub list, reports the result and closes the menu.
     */
    void onCancel() {
        selectionIndex.clear();
        for (int i = 0; i < dataSet.size(); i++) {
            HashSet<Integer> defaultSelect = ((TwoLevelDataSetProvider)dataSetProvider).getDefaultSelect();
            // A new set for each parent, so no two parents share one set object.
            selectionIndex.add(new HashSet<>(defaultSelect));
        }
        // Skipped when the data set is empty or parentIndex lies past its end; then
        // currentSubSelect and subSet keep their old values.
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            // Pointing at the set again is required because the clear above discarded the old
            // sets.
            currentSubSelect = selectionIndex.get(parentIndex);
            subSet = dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) subSet = new ArrayList<>();
        }
        subAdapter.notifyDataSetChanged();

        // The result is reported on cancel too, so the callback receives the restored defaults.
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback)callback).onSelectTwoLevelOptions(selectionIndex, getResult());
        }

        if (filter != null) {
            filter.close();
        }
    }

    void onConfirm() {
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback)callback).onSelectTwoLevelOptions(selectionIndex, getResult());
        }

        if (filter != null) {
            filter.close();
        }
    }

    /**
     * Builds a copy of each parent whose sub-options are only the ticked ones, in the order the
     * set yields them. Sub-options [All, Red, Blue] with set {2} become [Blue], and a parent whose
     * sub-options are null gets an empty list. Needs selectionIndex to hold at least as many sets
     * as dataSet has parents.
     */
    private List<ParentFilterOption> getResult() {
        List<ParentFilterOption> result = new ArrayList<>();
        int index = 0;
        for (ParentFilterOption option : dataSet) {
            ParentFilterOption copy = option.clone();
            HashSet<Integer> selected = selectionIndex.get(index);
            if (option.getSubOptions() == null) {
                // With an empty set the loop below never reads the null list.
                selected = new HashSet<>();
            }
            ArrayList<FilterOption> subOptions = new ArrayList<>();
            for (int j : selected) {
                subOptions.add((FilterOption) option.getSubOptions().get(j));
            }
            copy.setSubOptions(subOptions);
            result.add(copy);
            index++;
        }
        return result;
    }

    @Override
    protected void init() {
        // Inflating must come first so parent_view, sub_view and both buttons exist to be found.
        inflate(getContext(), R.layout.filter_menu_two_level_widget, this);
        ButterKnife.bind(this, this);
        parentView.setLayoutManager(new LinearLayoutManager(getContext()));
        parentAdapter = new FirstLevelMenuAdapter();
        parentView.setAdapter(parentAdapter);

        subView.setLayoutManager(new LinearLayoutManager(getContext()));
        subAdapter = new SecondLevelAdapter();
        subView.setAdapter(subAdapter);
    }

    @Override
    public void onParentOptionItemClick(int index) {
        // Switching parents keeps each parent's ticks, because currentSubSelect is only pointed at
        // that parent's own set.
        parentIndex = index;
        currentSubSelect = selectionIndex.get(parentIndex);
        // The parent list is redrawn so that only the new row shows as selected.
        parentAdapter.notifyDataSetChanged();
        subSet = dataSet.get(parentIndex).getSubOptions();
        // A parent without sub-options shows an empty sub list, so getItemCount never reads null.
        if (subSet == null) subSet = new ArrayList<>();
        subAdapter.notifyDataSetChanged();
    }

    /**
     * Reached only from a bound sub-option row, and rows exist only after currentSubSelect was set
     * together with subSet.
     */
    @Override
    public void onOptionItemClick(int index) {
        // Position 0 is an exclusive choice: ticking it clears the others, ticking any other row
        // removes it, and removing the last tick falls back to {0}. Starting from {0}, tap 2 gives
        // {2}, tap 3 gives {2,3}, then tapping 2 gives {3} and tapping 3 gives {0}.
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
    public void setDataSetProvider(DataSetProvider provider) {
        super.setDataSetProvider(provider);
        // A null provider keeps the previous data and selection.
        if (provider == null)
            return;

        // An async provider starts with an empty list, so the loop below adds no sets until
        // didFetchDataSet arrives.
        if (provider.isAsync) {
            dataSet = new ArrayList<>();
            provider.delegate = this;
        } else {
            dataSet = ((TwoLevelDataSetProvider) provider).getDataSet();
        }

        // Any provider passed here must be a TwoLevelDataSetProvider, or these casts throw
        // ClassCastException.
        HashSet<Integer> defaultSelect = ((TwoLevelDataSetProvider)provider).getDefaultSelect();
        selectionIndex.clear();
        for (int i = 0; i < dataSet.size(); i++) {
            selectionIndex.add(new HashSet<>(defaultSelect));
        }


        // On an async start selectionIndex is empty, so this is skipped and currentSubSelect stays
        // as it was.
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);
            subSet = dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) subSet = new ArrayList<>();
        }

    }

    @Override
    public void willShowView() {
        // Gives the provider a chance to fetch before the menu appears; an async provider answers
        // through the delegate set in setDataSetProvider.
        dataSetProvider.loadDataSetIfNeeded();
    }

    @Override
    public void didShowView() {

    }

    @Override
    public void willHideView() {

    }

    @Override
    public void didHideView() {

    }

    @Override
    public void willFetchDataSet() {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void didFetchDataSet(List<ParentFilterOption> dataSet) {
        progressView.setVisibility(GONE);
        this.dataSet = dataSet;
        // Both columns are redrawn for the new list.
        parentAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();

        // A refetch keeps the existing choices, and parents beyond them get the default
        // selection.
        if (selectionIndex.size() < this.dataSet.size()) {
            HashSet<Integer> defaultSelect = ((TwoLevelDataSetProvider)dataSetProvider).getDefaultSelect();
            // With 2 existing sets and 5 parents, this adds sets for positions 2, 3 and 4; when
            // the new list is shorter, the extra sets remain.
            for (int i = selectionIndex.size(); i < this.dataSet.size(); i++) {
                selectionIndex.add(new HashSet<>(defaultSelect));
            }
        }

        // Points at the current parent again so the sub column reads that parent's options and set
        // from the new list.
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);
            subSet = this.dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) subSet = new ArrayList<>();
        }

    }

    @Override
    public void fetchError(Exception exception) {
        // Only the spinner is hidden; the old data and selection remain.
        progressView.setVisibility(GONE);
    }

    private class SecondLevelAdapter extends RecyclerView.Adapter<MultiFilterOptionCell> {

        @Override
        public MultiFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return MultiFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(MultiFilterOptionCell holder, int position) {
            FilterOption filterOption = subSet.get(position);
            holder.setIndex(position);
            holder.setCallback(TwoLevelMultiFilterView.this);
            holder.valueView.setText(filterOption.getFilterName());
            // The tick comes from the current parent's set, so switching parents redraws each row
            // from that parent's own choices.
            holder.setSelected(currentSubSelect.contains(position));
        }

        @Override
        public int getItemCount() {
            return subSet.size();
        }
    }

    private class FirstLevelMenuAdapter extends RecyclerView.Adapter<ParentFilterOptionCell> {

        @Override
        public ParentFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return ParentFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(ParentFilterOptionCell holder, int position) {
            ParentFilterOption parentFilterOption = dataSet.get(position);
            holder.setIndex(position);
            holder.setCallback(TwoLevelMultiFilterView.this);
            holder.valueView.setText(parentFilterOption.getFilterName());
            // Only the row at parentIndex is highlighted.
            holder.setSelected(parentIndex == position);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

}
