/*
 * Shows a two-column drop-down filter. The left list holds parent options, and the right list
 * holds the sub-options of the parent at parentIndex. Each parent owns one set of chosen
 * sub-option indices in selectionIndex, and currentSubSelect points at the shown parent's set, so
 * row clicks change that set in place. Data comes from a TwoLevelDataSetProvider, either at once
 * or, for an async provider, through the fetch callbacks. Cancel resets the choices to the
 * defaults and confirm keeps them; both report to a TwoLevelFilterCallback and close the filter.
 */
package com.mirevik.oa.fltermenu2.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.callback.TwoLevelFilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DataSetProvider;
import com.mirevik.oa.fltermenu2.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.fltermenu2.menu.FilterOption;
import com.mirevik.oa.fltermenu2.menu.ParentFilterOption;
import com.mirevik.oa.fltermenu2.viewholder.ParentFilterOptionCell;
import com.mirevik.oa.fltermenu2.viewholder.SingleFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 两级视图
 */
public class TwoLevelSingleFilterView extends FilterView implements ParentFilterOptionCell.OnParentOptionItemClick, SingleFilterOptionCell.OnOptionItemClick, DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<ParentFilterOption>> {

    CircularProgressView progressView;
    RecyclerView parentView;
    RecyclerView subView;
    /**
     * Parents in display order; position i here matches position i in selectionIndex.
     */
    protected List<? extends ParentFilterOption> dataSet = new ArrayList<>();
    /**
     * Sub-options of the shown parent. It is replaced by an empty list when that parent has none,
     * so the right adapter can always count it.
     */
    protected List<FilterOption> subSet = new ArrayList<>();
    private FirstLevelMenuAdapter parentAdapter;
    private SecondLevelAdapter subAdapter;
    /**
     * One index set per parent, each a separate copy of the default selection, so changing one
     * parent does not touch another.
     */
    ArrayList<HashSet<Integer>> selectionIndex = new ArrayList<>();
    /**
     * This is the same object as selectionIndex.get(parentIndex), not a copy. It must be
     * re-pointed whenever selectionIndex is rebuilt, or clicks would change a set that is no
     * longer reported.
     */
    HashSet<Integer> currentSubSelect;
    ArrayList<HashSet<Integer>> previousSelect = new ArrayList<>();
    /**
     * Starts at 0, so the first parent is shown until another one is clicked.
     */
    private int parentIndex;
    private int subIndex;

    public TwoLevelSingleFilterView(Context context) {
        super(context);
    }

    /**
     * Bound to the cancel button. Resets every parent to a fresh copy of the default selection,
     * re-points the shown parent, refreshes the right list, reports the reset state and closes the
     * filter.
     */
    void onCancel() {
        previousSelect.clear();
        selectionIndex.clear();
        for (int i = 0; i < dataSet.size(); i++) {
            HashSet<Integer> set = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();
            previousSelect.add(new HashSet<>(set));
            selectionIndex.add(new HashSet<>(set));
        }
        // The range check covers an empty data set, where there is no parent to show.
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);
            subSet = dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) {
                subSet = new ArrayList<>();
            }
        }
        subAdapter.notifyDataSetChanged();
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback) callback).onSelectTwoLevelOptions( selectionIndex,getResult());
        }
        if (filter != null) {
            filter.close();
        }
    }

    /**
     * Bound to the confirm button; reports the selections as they stand and closes the filter.
     */
    void onConfirm() {
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback) callback).onSelectTwoLevelOptions(selectionIndex,getResult());
        }
        if (filter != null) {
            filter.close();
        }
    }

    /**
     * Builds the reported result: a clone of each parent whose sub-options are replaced by only
     * the chosen ones. Example: a parent with sub-options A, B, C and selection {1} yields a clone
     * holding only B. Indices outside the sub-option list are skipped, as is every index when the
     * parent has no sub-options. The order follows HashSet iteration, not the original list.
     */
    private List<ParentFilterOption> getResult() {
        List<ParentFilterOption> results = new ArrayList<>();
        int i = 0;
        for (ParentFilterOption parentFilterOption : dataSet) {
            ParentFilterOption result = parentFilterOption.clone();
            // Pairs parents with selections by position, so selectionIndex needs at least one
            // entry per parent.
            HashSet<Integer> currentSelects = selectionIndex.get(i);
            ArrayList<FilterOption> currentSubSelects = new ArrayList<>();
            for (int index : currentSelects) {
                if (parentFilterOption.getSubOptions() != null && index >= 0 && index < parentFilterOption.getSubOptions().size()) {
                    currentSubSelects.add((FilterOption) parentFilterOption.getSubOptions().get(index));
                }
            }
            result.setSubOptions(currentSubSelects);
            results.add(result);
            i++;
        }
        return results;
    }

    @Override
    protected void init() {
        // Inflates into this view, then binds it, so progressView, parentView and subView are set
        // before the adapters are attached.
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
     * Switches the right column to the clicked parent. The left adapter is refreshed so the
     * highlight moves to the new parentIndex.
     */
    @Override
    public void onParentOptionItemClick(int index) {
        parentIndex = index;
        currentSubSelect = selectionIndex.get(index);
        parentAdapter.notifyDataSetChanged();
        subSet = dataSet.get(index).getSubOptions();
        if (subSet == null) {
            subSet = new ArrayList<>();
        }
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        super.setDataSetProvider(dataSetProvider);
        if (dataSetProvider != null) {
            if (dataSetProvider.isAsync) {
                dataSet = new ArrayList<>();
                dataSetProvider.delegate = this;
            } else {
                dataSet = ((TwoLevelDataSetProvider) dataSetProvider).getDataSet();
            }
            HashSet<Integer> set = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();
            previousSelect.clear();
            selectionIndex.clear();
            for (int i = 0; i < dataSet.size(); i++) {
                previousSelect.add(new HashSet<>(set));
                selectionIndex.add(new HashSet<>(set));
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
    public void willShowView() {
        dataSetProvider.loadDataSetIfNeeded();
    }

    @Override
    public void willHideView() {

    }

    @Override
    public void didHideView() {

    }

    @Override
    public void didShowView() {

    }

    @Override
    public void willFetchDataSet() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void didFetchDataSet(List<ParentFilterOption> data) {
        progressView.setVisibility(View.GONE);
        dataSet = data;
        parentAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();

        // Selections are rebuilt when their count does not match the parents, so a repeated fetch
        // with the same number of parents keeps earlier choices.
        if (selectionIndex == null || selectionIndex.size() != dataSet.size()) {
            HashSet<Integer> set = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();
            previousSelect.clear();
            selectionIndex.clear();
            for (int i = 0; i < dataSet.size(); i++) {
                previousSelect.add(new HashSet<>(set));
                selectionIndex.add(new HashSet<>(set));
            }
        }
        if (parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);
            subSet = dataSet.get(parentIndex).getSubOptions();
            if (subSet == null) {
                subSet = new ArrayList<>();
            }
        }
    }

    @Override
    public void fetchError(Exception e) {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onOptionItemClick(int index, int option) {
        currentSubSelect.clear();
        currentSubSelect.add(index);
        subAdapter.notifyDataSetChanged();
    }

    /**
     * Left column; each row reports clicks back to this view with its position.
     */
    private class FirstLevelMenuAdapter extends RecyclerView.Adapter<ParentFilterOptionCell> {

        @NonNull
        @Override
        public ParentFilterOptionCell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ParentFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ParentFilterOptionCell holder, int position) {
            ParentFilterOption menu = dataSet.get(position);
            holder.setIndex(position);
            holder.setCallback(TwoLevelSingleFilterView.this);
            holder.valueView.setText(menu.getFilterName());
            // Highlights only the row at parentIndex.
            holder.setSelected(parentIndex == position);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * Right column over subSet; a row counts as chosen when its position is in currentSubSelect.
     */
    private class SecondLevelAdapter extends RecyclerView.Adapter<SingleFilterOptionCell> {

        @NonNull
        @Override
        public SingleFilterOptionCell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SingleFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleFilterOptionCell holder, int position) {
            FilterOption menu = subSet.get(position);
            holder.setIndex(position);
            holder.setCallback(TwoLevelSingleFilterView.this);
            holder.mTvFilterName.setText(menu.getFilterName());
            // The choice is always shown on the first option label of the row.
            holder.setSelected(currentSubSelect.contains(position), 0);
        }

        @Override
        public int getItemCount() {
            return subSet.size();
        }
    }

}
