/*
 * Shows one list of filter rows in a drop-down menu, each row with two options, and reports the
 * row and option the user picks. A provider fills dataSet either at once or, when async, through
 * willFetchDataSet and didFetchDataSet, which switch between the spinner and the mode label. The
 * adapter reads dataSet, selectionIndex and selectionOption each time it binds a row. A click
 * stores the new selection, retitles the header tab, closes the menu and notifies the callback. A
 * label toggles between select and setting modes, and option clicks are ignored in setting mode.
 */
package com.mirevik.oa.fltermenu2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.callback.SingleFilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DataSetProvider;
import com.mirevik.oa.fltermenu2.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.fltermenu2.menu.FilterOption;
import com.mirevik.oa.fltermenu2.viewholder.SingleFilterOptionCell;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SingleFilterView extends FilterView implements DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<FilterOption>> {

    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    DefaultAdapter adapter;
    /**
     * Select mode lets option clicks change the selection; setting mode makes onOptionItemClick
     * return at once.
     */
    enum Pattern { select, setting };
    private Pattern mPattern = Pattern.select;
    /**
     * Row positions currently selected; onOptionItemClick leaves exactly one entry, and a default
     * provider replaces the set with its own default set.
     */
    HashSet<Integer> selectionIndex = new HashSet<>();
    /**
     * Which of a row's two options was chosen; a single value shared by every row and passed to
     * each bound cell along with whether its row is selected.
     */
    int selectionOption = 0;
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
        // Inflating into this view must come before binding, because the bound fields are looked
        // up among its children.
        inflate(getContext(), R.layout.filter_menu_single_filter_widget, this);
        ButterKnife.bind(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DefaultAdapter();
        recyclerView.setAdapter(adapter);
        mTvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pattern oldPattern = mPattern;
                // Each tap flips the mode, and the label shows one text in select mode and another
                // in setting mode.
                mPattern = (mPattern == Pattern.select) ? Pattern.setting : Pattern.select;
                mTvSetting.setText((mPattern == Pattern.select) ? "设置" : "完成");
            }
        });
    }

    @Override
    public void setDataSetProvider(DataSetProvider provider) {
        super.setDataSetProvider(provider);
        // Other provider types leave dataSet and the selection as the superclass left them. An
        // async provider starts with an empty list and reports back through the delegate methods;
        // a sync provider supplies the list directly.
        if (provider instanceof DefaultDataSetProvider) {
            if (provider.isAsync) {
                dataSet = new ArrayList<>();
                provider.delegate = this;
            } else {
                dataSet = ((DefaultDataSetProvider)provider).getDataSet();
            }

            // Both fields receive the provider's default set object itself, so they refer to one
            // set and edits made through selectionIndex are seen through previousSelect.
            previousSelect = selectionIndex = ((DefaultDataSetProvider)provider).getDefaultSelect();
        }
    }

    public void setCallback(SingleFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void willShowView() {
        // Gives the provider a chance to fetch before the menu appears; an async provider answers
        // through the delegate that setDataSetProvider registered.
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
        // The mode label is hidden while loading and shown again only on success; fetchError
        // leaves it hidden.
        mTvSetting.setVisibility(GONE);
    }

    @Override
    public void didFetchDataSet(List<FilterOption> dataSet) {
        progressView.setVisibility(GONE);
        mTvSetting.setVisibility(VISIBLE);
        this.dataSet = dataSet;
        // A full refresh is needed because the list is replaced, not edited.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchError(Exception exception) {
        progressView.setVisibility(GONE);
    }

    private class DefaultAdapter extends RecyclerView.Adapter<SingleFilterOptionCell> implements SingleFilterOptionCell.OnOptionItemClick{
        @Override
        public SingleFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return SingleFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(SingleFilterOptionCell holder, int position) {
            FilterOption filterOption = dataSet.get(position);
            holder.mTvFilterName.setText(filterOption.getFilterName());
            holder.mTvOption1.setText(filterOption.getOptionName1());
            holder.mTvOption2.setText(filterOption.getOptionName2());
            holder.setIndex(position);
            holder.setCallback(this);
            // selectionOption belongs to whichever row is selected, so every cell receives that
            // option index even when its own row is not selected.
            holder.setSelected(selectionIndex.contains(position), selectionOption);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public void onOptionItemClick(int index, int optionIndex) {
            // In setting mode a tap changes nothing: no selection, no header title, no callback.
            if(mPattern == Pattern.setting) return;
            // Clearing first keeps a single selected row; selecting row 3 after row 1 leaves {3}.
            selectionIndex.clear();
            selectionIndex.add(index);
            // The whole list is redrawn so the previously selected row loses its highlight.
            notifyDataSetChanged();
            selectionOption = optionIndex;
            if (filter != null) {
                // The header tab at this menu's position takes the row's filter name, and the
                // chosen option index is passed along with it.
                filter.headerTabBar.setTitleAtPosition(dataSet.get(index).getFilterName(), menuIndex, optionIndex);
                filter.close();
            }

            if (callback instanceof SingleFilterCallback) {
                ((SingleFilterCallback)callback).onSelectOption(index, optionIndex, dataSet.get(index));
            }
        }
    }

}
