/*
 * Shows a list of filter options in a RecyclerView where tapping a row makes it the only
 * selection. The tap also writes the option's name into this menu's header tab, closes the filter
 * and reports the choice to a SingleFilterCallback. Options come from a data-set provider, either
 * at once or asynchronously with this view as delegate and a progress spinner shown while loading.
 * The adapter reads the outer dataSet and selectionIndex directly, so changes to them need a
 * notify call.
 */
package com.mirevik.oa.filtermenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.filtermenu.DropDownMenu;
import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.viewholder.SingleFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SingleFilterView extends FilterView implements DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<FilterOption>> {

    RecyclerView recyclerView;
    CircularProgressView progressView;

    DefaultAdapter adapter;

    /**
     * After any tap this holds exactly one position.
     */
    HashSet<Integer> selectionIndex = new HashSet<>();
    HashSet<Integer> previousSelect = new HashSet<>();

    public SingleFilterView(Context context) {
        super(context);
    }

    public SingleFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init() {
        // recyclerView stays null until ButterKnife.bind fills it, so the inflate and the bind
        // must come before the list is configured.
        inflate(getContext(), R.layout.filter_menu_single_filter_widget, this);
        ButterKnife.bind(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DefaultAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        super.setDataSetProvider(dataSetProvider);

        // Providers of other types are only stored by the superclass.
        if (dataSetProvider instanceof DefaultDataSetProvider) {
            // An async provider starts from an empty list and delivers its data later through
            // didFetchDataSet.
            if (dataSetProvider.isAsync) {
                this.dataSet = new ArrayList<>();
                dataSetProvider.delegate = this;

            } else {
                this.dataSet = ((DefaultDataSetProvider) dataSetProvider).getDataSet();
            }

            // Both fields refer to the one set returned by getDefaultSelect.
            selectionIndex = previousSelect = ((DefaultDataSetProvider) dataSetProvider).getDefaultSelect();
        }
    }

    public void setCallback(SingleFilterCallback callback) {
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
        // May start an async load that drives the progress view through the delegate methods.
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
        // The selection is kept by position and carries over to the new list.
        this.dataSet = dataSet;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchError(Exception e) {
        progressView.setVisibility(GONE);
    }

    private class DefaultAdapter extends RecyclerView.Adapter<SingleFilterOptionCell> implements SingleFilterOptionCell.OnOptionItemClick {


        @Override
        public SingleFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return SingleFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(SingleFilterOptionCell holder, int position) {
            FilterOption option = dataSet.get(position);
            holder.valueView.setText(option.getFilterName());
            holder.setIndex(position);
            holder.setCallback(this);

            // Selected state is set on every bind, so a recycled row does not keep a stale check.
            holder.setSelected(selectionIndex.contains(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public void onOptionItemClick(int index) {
            // Clearing before adding keeps a single choice: with {2}, tapping 5 leaves {5}.
            selectionIndex.clear();
            selectionIndex.add(index);
            notifyDataSetChanged();

            if (filter != null) {
                // menuIndex picks which header tab receives the chosen option's name.
                filter.headerTabBar.setTitleAtPosition(dataSet.get(index).getFilterName(), menuIndex);
                filter.close();
            }

            // Runs even when no filter is attached; the callback receives the position and the
            // option at it.
            if (callback instanceof SingleFilterCallback) {
                ((SingleFilterCallback) callback).onSelectOption(index, dataSet.get(index));
            }
        }
    }
}
