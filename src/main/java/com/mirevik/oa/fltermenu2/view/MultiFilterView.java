/*
 * A multi-select filter panel that shows options in a RecyclerView with a progress spinner and
 * cancel and confirm buttons. init() inflates the layout, binds the views and installs the
 * adapter. A DefaultDataSetProvider either hands over its list at once or, when async, takes this
 * view as delegate: willShowView starts the load, and the fetch callbacks toggle the spinner and
 * replace the list. Cell clicks toggle row positions in a selection set. Both buttons only close
 * the owning menu.
 */
package com.mirevik.oa.fltermenu2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.callback.MultiFilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DataSetProvider;
import com.mirevik.oa.fltermenu2.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.fltermenu2.menu.FilterOption;
import com.mirevik.oa.fltermenu2.viewholder.MultiFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MultiFilterView extends FilterView implements DropDownMenu.DropDownMenuViewDelegate , DataSetProvider.DataSetProviderDelegate<List<FilterOption>> {
    public MultiFilterView(Context context) {
        super(context);
    }

    public MultiFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    CircularProgressView progressView;
    RecyclerView recyclerView;
    Button cancelBtn;
    Button confirmBtn;

    /**
     * Wired to the cancel button by the binding, and does nothing while no menu has been set
     * through setFilter.
     */
    void onCancel() {
        if (filter != null) {
            filter.close();
        }
    }

    /**
     * Closes the menu exactly as onCancel does. No callback is notified, and selectionIndex is
     * left as it is.
     */
    void onConfirm() {
        if (filter != null) {
            filter.close();
        }
    }

    /**
     * Holds the positions in dataSet of the rows shown as selected. Because rows are keyed by
     * position, not by option, a new list keeps the same positions selected.
     */
    HashSet<Integer>  selectionIndex = new HashSet<>();
    HashSet<Integer>  previousSelect  = new HashSet<>();

    @Override
    protected void init() {
        // Passing this view as the root attaches the inflated children, so the binding below can
        // find them.
        MultiFilterView.inflate(getContext(), R.layout.filter_menu_multi_filter_widget, this);
        // Fills progressView, recyclerView and both buttons and attaches the click handlers. Any
        // required id missing from the inflated layout makes this throw.
        ButterKnife.bind(this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter has no field initializer, so this value is not cleared when the subclass
        // initializers run after the super constructor.
        adapter = new DefaultAdapter() ;
        recyclerView.setAdapter(adapter);
    }

    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        super.setDataSetProvider(dataSetProvider);
        // Only a DefaultDataSetProvider is read. Any other provider is stored by the superclass
        // but leaves dataSet and the selection unchanged.
        if (dataSetProvider instanceof  DefaultDataSetProvider) {
            // An async provider starts with an empty list and reports back through the delegate
            // methods below.
            if (dataSetProvider.isAsync) {
                dataSet = new ArrayList<FilterOption>();
                dataSetProvider.delegate = this;
            }else {
                dataSet =((DefaultDataSetProvider) dataSetProvider).getDataSet();
            }
            // previousSelect and selectionIndex then refer to the single set returned by
            // getDefaultSelect, so toggling a row changes both.
            previousSelect = selectionIndex = ((DefaultDataSetProvider) dataSetProvider).getDefaultSelect();
        }
    }

    /**
     * Overload that accepts only a MultiFilterCallback and stores it in the superclass field.
     */
    public void setCallback(MultiFilterCallback callback) {
        super.setCallback(callback);
    }

    // ================= FilterMenu Delegate ===============

    @Override
    public void willShowView() {
        // Called before the panel opens, so dataSetProvider must already be set. The provider
        // decides whether a fetch actually happens.
        dataSetProvider.loadDataSetIfNeeded();
    }

    @Override
    public void willFetchDataSet() {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void didFetchDataSet(List<FilterOption> dataSet) {
        progressView.setVisibility(GONE);
        // The selection set is kept, so its positions now point at rows of the new list.
        this.dataSet = dataSet;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchError(Exception e) {
        // On failure the spinner is hidden and the previous list stays on screen.
        progressView.setVisibility(GONE);
    }

    @Override
    public void didHideView() {

    }

    @Override
    public void didShowView() {

    }

    @Override
    public void willHideView() {

    }

    DefaultAdapter adapter;
    /**
     * Reads the enclosing view's dataSet and selectionIndex on every bind, so a full refresh after
     * either changes keeps the rows in step.
     */
    private class DefaultAdapter extends  RecyclerView.Adapter<MultiFilterOptionCell> implements MultiFilterOptionCell.OnOptionItemClick{

        @Override
        public MultiFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return MultiFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(MultiFilterOptionCell holder, int position) {
            FilterOption item = dataSet.get(position);
            holder.valueView.setText(item.getFilterName());
            // The cell is given its position and this adapter so that a tap reports back through
            // onOptionItemClick.
            holder.setIndex(position);
            holder.setCallback(this);
            // The selected state is taken from the set on every bind, because a recycled cell is
            // reused for other positions.
            holder.setSelected(selectionIndex.contains(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public void onOptionItemClick(int index) {
            // Toggle the selection state of the clicked option
            if (selectionIndex.contains(index)) {
                // The int is boxed to an Integer because a set has no positional remove.
                selectionIndex.remove(index);
            }else {
                selectionIndex.add(index);
            }
            // Rebinds every row so each cell re-reads its state. Example: tapping row 2 twice adds
            // 2, then removes it.
            notifyDataSetChanged();
        }
    }
}
