/*
 * Shows a list of filter options in a RecyclerView where each tapped row toggles in or out of a
 * set of selected positions, with cancel and confirm buttons that close the enclosing filter. A
 * data-set provider supplies the options either at once or asynchronously; in the async case this
 * view registers as its delegate and shows a progress spinner between willFetchDataSet and
 * didFetchDataSet. The adapter reads the outer dataSet and selectionIndex directly, so any change
 * to either must be followed by a notify call before the rows show it.
 */
package com.mirevik.oa.filtermenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.filtermenu.DropDownMenu;
import com.mirevik.oa.filtermenu.callback.MultiFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.viewholder.MultiFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MultiFilterView extends FilterView implements DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<FilterOption>> {

    RecyclerView recyclerView;
    CircularProgressView progressView;
    Button cancelBtn;
    Button confirmBtn;

    DefaultAdapter adapter;

    /**
     * Holds positions into dataSet, not option objects, so a position stays selected even after a
     * later fetch replaces the list.
     */
    HashSet<Integer> selectionIndex = new HashSet<>();
    HashSet<Integer> previousSelect = new HashSet<>();


    public MultiFilterView(Context context) {
        super(context);
    }

    public MultiFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Bound to the cancel button; closes the filter only when one is set, otherwise the click does
     * nothing.
     */
    void onCancel() {

        if (filter != null) {
            filter.close();
        }
    }

    void onConfirm() {
        if (filter != null) {
            filter.close();
        }
    }

    @Override
    protected void init() {
        // recyclerView stays null until ButterKnife.bind fills it, so the inflate and the bind
        // must run before the list is configured.
        inflate(getContext(), R.layout.filter_menu_multi_filter_widget, this);
        ButterKnife.bind(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DefaultAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        super.setDataSetProvider(dataSetProvider);
        // Providers of other types are only stored by the superclass; the data set and selection
        // stay as they were.
        if (dataSetProvider instanceof DefaultDataSetProvider) {
            // An async provider starts from an empty list and reports back through this view's
            // delegate methods once it has loaded.
            if (dataSetProvider.isAsync) {
                this.dataSet = new ArrayList<>();
                dataSetProvider.delegate = this;

            } else {
                this.dataSet = ((DefaultDataSetProvider) dataSetProvider).getDataSet();
            }

            // Both fields end up referring to the same set returned by getDefaultSelect.
            selectionIndex = previousSelect = ((DefaultDataSetProvider) dataSetProvider).getDefaultSelect();
        }
    }

    public void setCallback(MultiFilterCallback callback) {
        this.callback = callback;
    }


    @Override
    public void willHideView() {

    }

    @Override
    public void didHideView() {

    }

    @Override
    public void willShowView() {
        // For an async provider this may lead to willFetchDataSet and later didFetchDataSet or
        // fetchError.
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
    public void didFetchDataSet(List<FilterOption> dataSet) {
        progressView.setVisibility(GONE);
        this.dataSet = dataSet;
        // Redraws every row against the new list; selectionIndex is kept, so positions chosen
        // before the fetch apply to the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchError(Exception e) {
        progressView.setVisibility(GONE);
    }

    private class DefaultAdapter extends RecyclerView.Adapter<MultiFilterOptionCell> implements MultiFilterOptionCell.OnOptionItemClick {


        @Override
        public MultiFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return MultiFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(MultiFilterOptionCell holder, int position) {
            FilterOption option = dataSet.get(position);
            holder.valueView.setText(option.getFilterName());
            holder.setIndex(position);
            holder.setCallback(this);

            // Checked state is set on every bind from the shared set, so a recycled holder never
            // keeps an old check.
            holder.setSelected(selectionIndex.contains(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public void onOptionItemClick(int index) {
            // Toggles membership: with {1, 3}, tapping 3 leaves {1}, and tapping 2 then gives {1,
            // 2}.
            if (selectionIndex.contains(index)) {
                selectionIndex.remove(index);

            } else {
                selectionIndex.add(index);
            }

            notifyDataSetChanged();
        }
    }
}
