/*
 * Shows a drop-down list of order categories, each with two options, and tracks which row
 * (selectionIndex) and which of its two options (optionIndex) is marked. Rows come from an
 * OrderDataSetProvider, either at once or through the async delegate methods, which also show and
 * hide the progress spinner. The tvSetting label switches between two modes. In normal mode,
 * tapping an option retitles the header tab, closes the menu and notifies a SingleOrderCallback.
 * In setting mode, labelled "完成", taps only mark a new default. Entering setting mode saves the
 * current pick in the previous* fields, and finishing or an OrderClearEvent from AppBus restores
 * it.
 */
package com.mirevik.oa.filtermenu3.menu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.filtermenu3.common.callback.FilterCallback;
import com.mirevik.oa.filtermenu3.common.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu3.event.OrderClearEvent;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.callback.SingleOrderCallback;
import com.mirevik.oa.filtermenu3.menu.dataprovider.OrderDataSetProvider;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;
import com.mirevik.oa.filtermenu3.menu.utils.OnSettingClickListener;
import com.mirevik.oa.filtermenu3.menu.viewholder.SingleOrderOptionCell;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.event.AppBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类目添加排序功能的视图
 */
public class SingleOrderView extends DropView implements DropDownMenu.DropDownMenuViewDelegate, DataSetProvider.DataSetProviderDelegate<List<OrderOption>> {

    /**
     * Position in dataSet of the row whose option is shown selected; -1 means no row binds as
     * selected.
     */
    int selectionIndex = -1;

    /**
     * Selection saved on entering setting mode and restored when it is finished or cleared.
     */
    int previousSelect = -1;

    CircularProgressView progressView;

    RecyclerView recyclerView;
    public TextView tvSetting;

    private OnSettingClickListener onSettingClickListener;

    DefaultAdapter adapter;
    /**
     * Which of the marked row's two options is chosen: 0 for the first, 1 for the second.
     */
    private int optionIndex = 0;

    private int previousOptionIndex = -1;

    /**
     * Default row reported when setting mode was last finished; stays -1 until then and is
     * reapplied by willShowView while the label reads "完成".
     */
    private int settingDefaultIndex = -1;
    private int setttingdEFaultOptionIndex = -1;

    public SingleOrderView(Context context) {
        super(context);
    }

    public SingleOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.new_filter_menu_single_filter_widget, this);
        // Must run before the following lines, since recyclerView and tvSetting are only filled in
        // by the binding.
        ButterKnife.bind(this, this);
        // Registration lets clear receive OrderClearEvent; it is undone in onDetachedFromWindow.
        AppBus.getInstance().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DefaultAdapter();
        recyclerView.setAdapter(adapter);
        tvSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the label does nothing and the mode never changes.
                if (onSettingClickListener != null){
                    // Finishing reports the marked row and option as the new default, then
                    // restores the pre-setting pick. For example, with row 2 option 1 active and
                    // row 0 option 0 tapped in setting mode, the listener gets (0, 0) and the list
                    // shows row 2 option 1 again.
                    if (TextUtils.equals(tvSetting.getText().toString(),"完成")){
                        onSettingClickListener.setOnSettingFinishClickListener(selectionIndex,optionIndex);
                        settingDefaultIndex = selectionIndex;
                        setttingdEFaultOptionIndex = optionIndex;
                        optionIndex = previousOptionIndex;
                        selectionIndex = previousSelect;
                        adapter.notifyDataSetChanged();
                        tvSetting.setText("设置");
                        filter.headerTabBar.setVisibility(VISIBLE);
                        filter.headSettingBar.setVisibility(GONE);
                    }else {
                        // Snapshot taken before any setting-mode taps, so finishing can restore
                        // it.
                        previousOptionIndex = optionIndex;
                        previousSelect = selectionIndex;
                        onSettingClickListener.setOnSettingClickListener(SingleOrderView.this);
                        tvSetting.setText("完成");
                        filter.headSettingBar.setVisibility(VISIBLE);
                        filter.headerTabBar.setVisibility(GONE);
                    }
                }

            }
        });
    }

    @Override
    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        super.setDataSetProvider(dataSetProvider);
       // Other provider types leave dataSet and both indices as they were.
       if (dataSetProvider instanceof OrderDataSetProvider) {
           // An async provider starts from an empty list and delivers rows later through
           // didFetchDataSet.
           if (dataSetProvider.isAsync) {
               dataSet = new ArrayList<>();
               dataSetProvider.delegate = this;
           } else {
               dataSet = ((OrderDataSetProvider) dataSetProvider).getDataSet();
           }
           OrderDataSetProvider provider = (OrderDataSetProvider) dataSetProvider;
           // Current and saved indices start equal, so a clear before any change returns to the
           // provider's defaults.
           selectionIndex = previousSelect = provider.getDefaultSelect();
           optionIndex = previousOptionIndex = provider.getOptionIndex();
       }
    }

    @Override
    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void willShowView() {
        // While still in setting mode, reopening shows the last finished default rather than the
        // active pick.
        if (TextUtils.equals(tvSetting.getText().toString(),"完成") && settingDefaultIndex != -1){
            selectionIndex = settingDefaultIndex;
        }
        if (TextUtils.equals(tvSetting.getText().toString(),"完成") && setttingdEFaultOptionIndex != -1){
            optionIndex = setttingdEFaultOptionIndex;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Needs setDataSetProvider to have run first, because dataSetProvider is dereferenced
        // here.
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
    public void didFetchDataSet(List<OrderOption> dataSet) {
        progressView.setVisibility(GONE);
        // The list is replaced wholesale, and every bind reads dataSet afresh.
        this.dataSet = dataSet;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchError(Exception e) {
        // On failure only the spinner is hidden; the list keeps its rows, which are empty for an
        // async provider.
        progressView.setVisibility(GONE);
    }

    public void setOnSettingClickListener(OnSettingClickListener onSettingClickListener) {
        this.onSettingClickListener = onSettingClickListener;
    }

    /**
     * Marks a row and option directly, without updating the header or notifying the callback;
     * adapter must already exist from init.
     */
    public void setDefaultOrder(int defaultMenuIndex, int defaultOrder){
        this.selectionIndex = defaultMenuIndex;
        this.optionIndex = defaultOrder;
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the view's dataSet; it also serves as each cell's click callback.
     */
    private class DefaultAdapter extends RecyclerView.Adapter<SingleOrderOptionCell> implements SingleOrderOptionCell.OnOptionItemClick {

        @Override
        public SingleOrderOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return SingleOrderOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(SingleOrderOptionCell holder, int position) {
            OrderOption item = dataSet.get(position);
            holder.mTvFilterName.setText(item.getFilterName());
            holder.mTvOption1.setText(item.getOptionName1());
            holder.mTvOption2.setText(item.getOptionName2());
            // Reset on every bind because holders are recycled, so a click reports the row's
            // current position.
            holder.setIndex(position);
            holder.setCallback(this);

            // Only the selected row gets optionIndex; the cell clears both options on every other
            // row.
            boolean isSelected = selectionIndex == position;
            holder.setSelected(isSelected, optionIndex);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        /**
         * The optionIndex parameter shadows the field, hence the qualified assignment below.
         */
        @Override
        public void onOptionItemClick(int clickIndex, int optionIndex) {
            selectionIndex = clickIndex;
            SingleOrderView.this.optionIndex = optionIndex;
            this.notifyDataSetChanged();
            // In setting mode a tap only marks the row; header, close and callback are skipped.
            if (!TextUtils.equals(tvSetting.getText().toString(),"完成")){
                if (filter != null) {
                    // The tab at this view's menuIndex takes the tapped category's filter name and
                    // option index.
                    filter.headerTabBar.setTitleAtPosition(dataSet.get(clickIndex).getFilterName(), SingleOrderView.this.menuIndex, optionIndex);
                    filter.close();
                }
                // Only a SingleOrderCallback receives the selection; other FilterCallback types
                // get nothing.
                if (callback instanceof SingleOrderCallback) {
                    ((SingleOrderCallback) callback).onSelectOption(clickIndex, optionIndex, dataSet.get(clickIndex));
                }
            }
        }
    }

    @Subscribe
    public void clear(OrderClearEvent event){
        // The reset runs 300 ms later on the UI thread; the null checks skip work if a field is
        // null by then.
        tvSetting.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvSetting != null){
                    tvSetting.setText("设置");
                }
                if(adapter != null) {
                    // Brings back the saved pick, discarding anything marked in setting mode.
                    optionIndex = previousOptionIndex;
                    selectionIndex = previousSelect;
                    adapter.notifyDataSetChanged();
                }
            }
        },300);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppBus.getInstance().unregister(this);
    }
}
