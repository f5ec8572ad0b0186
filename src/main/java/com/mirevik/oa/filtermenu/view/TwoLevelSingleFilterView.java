/*
 * Shows a two-level filter: a list of parent options in one RecyclerView and, in a second one, the
 * sub-options of the highlighted parent, where a click picks exactly one sub-option. Data comes
 * from a DataSetProvider, either at once when it is set or later through the async delegate
 * callbacks. Each parent gets its own HashSet of picked sub-positions in selectionIndex, seeded
 * from the provider's default selection. A parent click points currentSubSelect and subSet at that
 * parent's entries; a sub-option click replaces that set, reports all selections to a
 * TwoLevelFilterCallback and closes the filter.
 */
package com.mirevik.oa.filtermenu.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.filtermenu.DropDownMenu;
import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu.viewholder.ParentFilterOptionCell;
import com.mirevik.oa.filtermenu.viewholder.SingleFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TwoLevelSingleFilterView extends FilterView implements ParentFilterOptionCell.OnParentOptionItemClick, SingleFilterOptionCell.OnOptionItemClick, DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<ParentFilterOption>> {

    @BindView(R.id.progress_view)
    CircularProgressView progressView;

    @BindView(R.id.parent_view)
    RecyclerView parentView;

    @BindView(R.id.sub_view)
    RecyclerView subView;


    /**
     * parentAdapter draws dataSet and subAdapter draws subSet; both read this view's fields
     * directly, so those fields must hold the new values before notifyDataSetChanged is called.
     */
    private FirstLevelMenuAdapter parentAdapter;
    private SecondLevelAdapter subAdapter;

    /**
     * Parents in display order; selectionIndex is kept at the same size so that position i in both
     * refers to the same parent.
     */
    protected List<? extends ParentFilterOption> dataSet = new ArrayList<>();

    /**
     * Sub-options of the parent at parentIndex; replaced by an empty list instead of null so the
     * sub adapter can always call size().
     */
    protected List<FilterOption> subSet = new ArrayList<>();

    /**
     * One set per parent, in dataSet order, holding the positions of that parent's picked
     * sub-options; a click leaves exactly one position in the set.
     */
    ArrayList<HashSet<Integer>> selectionIndex = new ArrayList<>();

    /**
     * Rebuilt alongside selectionIndex, each entry a separate copy of the same default selection.
     */
    ArrayList<HashSet<Integer>> previousSelect = new ArrayList<>();

    /**
     * Position of the highlighted parent; it starts at 0, so the first parent's sub-options show
     * once data is set.
     */
    private int parentIndex;

    private int subIndex;

    /**
     * The same set object as selectionIndex.get(parentIndex), so clearing or adding here changes
     * the stored selection that getResult reads.
     */
    HashSet<Integer> currentSubSelect;



    public TwoLevelSingleFilterView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The layout is inflated into this view first, so ButterKnife can find the three bound
        // views with this view as both target and source; the adapters are attached only after
        // binding because the RecyclerView fields are null before it.
        inflate(this.getContext(), R.layout.filter_menu_two_level_single_filter_widget, this);
        ButterKnife.bind(TwoLevelSingleFilterView.this, this);
        parentView.setLayoutManager(new LinearLayoutManager(getContext()));
        parentAdapter = new FirstLevelMenuAdapter();
        parentView.setAdapter(parentAdapter);
        subView.setLayoutManager(new LinearLayoutManager(getContext()));
        subAdapter = new SecondLevelAdapter();
        subView.setAdapter(subAdapter);
    }

    /**
     * The parent list is redrawn so the highlight moves, then subSet switches to the clicked
     * parent's sub-options and the sub list is redrawn; currentSubSelect is switched to that
     * parent's stored set, so picks made earlier for that parent show again.
     */
    @Override
    public void onParentOptionItemClick(int index) {
        this.parentIndex = index;
        this.currentSubSelect = selectionIndex.get(index);
        parentAdapter.notifyDataSetChanged();
        subSet = dataSet.get(index).getSubOptions();
        if(subSet == null) {
            subSet = new ArrayList<>();
        }
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionItemClick(int index) {
        // Clearing before adding keeps a single choice: a click on position 2 after position 0
        // leaves {2}.
        currentSubSelect.clear();
        currentSubSelect.add(index);
        subAdapter.notifyDataSetChanged();
        if (callback instanceof TwoLevelFilterCallback) {
            ((TwoLevelFilterCallback) callback).onSelectTwoLevelOptions(selectionIndex, getResult());
        }
        if (filter != null) {
            filter.close();
        }
    }

    /**
     * Data is only requested when the menu is about to show; loadDataSetIfNeeded decides whether a
     * fetch actually happens.
     */
    @Override
    public void willShowView() {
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




    /**
     * For an async provider, dataSet starts empty and this view becomes its delegate, so the loop
     * below runs zero times and the selections are built later in didFetchDataSet. A sync provider
     * supplies the data now. In both cases the provider is cast to TwoLevelDataSetProvider to get
     * the default selection, and each parent gets its own copy, so a click on one parent does not
     * change another's set.
     */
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
            HashSet<Integer> defaultSelect = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();
            previousSelect.clear();
            selectionIndex.clear();
            for (int i = 0; i < dataSet.size(); i++) {
                previousSelect.add(new HashSet<>(defaultSelect));
                selectionIndex.add(new HashSet<>(defaultSelect));
            }
            // With no parents, as in the async case before a fetch, this check fails and
            // currentSubSelect and subSet keep their previous values.
            if(parentIndex >= 0 && parentIndex < selectionIndex.size()) {
                currentSubSelect = selectionIndex.get(parentIndex);
                subSet = dataSet.get(parentIndex).getSubOptions();
                if(subSet == null) {
                    subSet = new ArrayList<>();
                }
            }
        }
    }
    /**
     * Builds a list holding a clone() of each parent, with its sub-options replaced by only the
     * picked ones, in HashSet iteration order. Positions outside a parent's sub-option list, and
     * parents whose sub-options are null, are skipped. Example: subs [A, B, C] with selection {1}
     * yield a clone holding [B].
     */
    private List<ParentFilterOption> getResult() {
        List<ParentFilterOption> result = new ArrayList<>();
        int index = 0;
        for(ParentFilterOption parent : dataSet) {
            ParentFilterOption tmp = parent.clone();
            HashSet<Integer> subSelected = selectionIndex.get(index);
            ArrayList<FilterOption> subs = new ArrayList<>();
            for(int i : subSelected) {
                if(parent.getSubOptions() != null && i >= 0 && i < parent.getSubOptions().size()) {
                    subs.add((FilterOption) parent.getSubOptions().get(i));
                }
            }
            tmp.setSubOptions(subs);
            result.add(tmp);
            index ++;
        }
        return result;
    }


    @Override
    public void willFetchDataSet() {
        // The progress view stays visible until didFetchDataSet or fetchError hides it.
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void didFetchDataSet(List<ParentFilterOption> result) {
        progressView.setVisibility(GONE);
        // The fetched list replaces dataSet outright; parentIndex is kept, so it then points at
        // whichever parent now sits at that position.
        this.dataSet = result;
        parentAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();
        // Selections are rebuilt from the default when their count does not match the parents.
        // A refetch with the same number of parents keeps them.
        if(selectionIndex == null || selectionIndex.size() != dataSet.size()) {
            HashSet<Integer> defaultSelect = ((TwoLevelDataSetProvider) dataSetProvider).getDefaultSelect();
            previousSelect.clear();
            selectionIndex.clear();
            for (int i = 0; i < dataSet.size(); i++) {
                previousSelect.add(new HashSet<>(defaultSelect));
                selectionIndex.add(new HashSet<>(defaultSelect));
            }
        }
        // Same bounds check as in setDataSetProvider: an empty result leaves currentSubSelect and
        // subSet as they were.
        if(parentIndex >= 0 && parentIndex < selectionIndex.size()) {
            currentSubSelect = selectionIndex.get(parentIndex);
            subSet = dataSet.get(parentIndex).getSubOptions();
            if(subSet == null) {
                subSet = new ArrayList<>();
            }
        }
    }

    @Override
    public void fetchError(Exception exception) {
        // On failure only the progress view is hidden; dataSet and the selections keep their
        // previous values.
        progressView.setVisibility(GONE);
    }

    /**
     * Binds each parent's name and routes its clicks back to this view; only the row at
     * parentIndex is drawn as selected.
     */
    private class FirstLevelMenuAdapter extends RecyclerView.Adapter<ParentFilterOptionCell> {

        @Override
        public ParentFilterOptionCell onCreateViewHolder(ViewGroup viewGroup, int i) {
            return ParentFilterOptionCell.instance(viewGroup);
        }

        @Override
        public void onBindViewHolder(ParentFilterOptionCell viewHolder, int i) {
            ParentFilterOption option = dataSet.get(i);
            // The index is set on every bind because recycled holders move between positions, and
            // a click reports the index last bound.
            viewHolder.setIndex(i);
            viewHolder.setCallback(TwoLevelSingleFilterView.this);
            viewHolder.valueView.setText(option.getFilterName());
            viewHolder.setSelected(parentIndex == i);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * Lists subSet; a row is drawn as selected when its position is in currentSubSelect.
     */
    private class SecondLevelAdapter extends RecyclerView.Adapter<SingleFilterOptionCell> {

        @Override
        public SingleFilterOptionCell onCreateViewHolder(ViewGroup viewGroup, int i) {
            return SingleFilterOptionCell.instance(viewGroup);
        }

        @Override
        public void onBindViewHolder(SingleFilterOptionCell viewHolder, int i) {
            FilterOption option = subSet.get(i);
            viewHolder.setIndex(i);
            viewHolder.setCallback(TwoLevelSingleFilterView.this);
            viewHolder.valueView.setText(option.getFilterName());
            viewHolder.setSelected(currentSubSelect.contains(i));
        }

        @Override
        public int getItemCount() {
            return subSet.size();
        }
    }


}
