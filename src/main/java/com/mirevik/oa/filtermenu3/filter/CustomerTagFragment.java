/*
 * Shows the customer tag groups handed over by CustomerFilterDialog as rows of selectable labels
 * under a fixed title, restores positions confirmed earlier, and posts the new choice as a
 * BackEvent. newInstance puts the groups in the arguments, and onCreateView binds views, reads the
 * groups back and sets the adapter. Confirm reads each row's LabelsView, builds the position list
 * and the TagsParam list, and posts them; a BackEvent subscriber such as CustomerFilterDialog.back
 * then stores them and pops this fragment. Clearing changes only the labels on screen.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.library.view.util.Utils;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.event.BackEvent;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.clue.model.TagsParam;
import com.mirevik.oa.v2.common.event.AppBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerTagFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.nestListView)
    NestListView mNestListView;
    @BindView(R.id.btn_clear_tag)
    Button mBtnClearTag;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    /**
     * Groups in row order; on confirm, row i's group id is read from index i.
     */
    private List<CustomerStatusModel> customTags;
    /**
     * Per-row selected positions taken from the dialog's tag view; null or empty leaves every row
     * unselected.
     */
    private List<List<Integer>> mInitSelectedPos;

    public static CustomerTagFragment newInstance(List<CustomerStatusModel> model) {
        Bundle arg = new Bundle();
        // The list must really be Serializable for this cast; CustomerFilterDialog passes an
        // ArrayList.
        arg.putSerializable("model", (Serializable) model);
        CustomerTagFragment fragment = new CustomerTagFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View view = inflater.inflate(R.layout.dialog_clue_tag_filter, null);
        // Views must be bound before initView reads mTvName, mLayoutTitle and mNestListView.
        ButterKnife.bind(this, view);
        iniData();
        initView();
        return view;
    }

    private void iniData() {
        customTags = (List) getArguments().getSerializable("model");
    }

    private void initView() {
        mTvName.setText("客户标签");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutTitle.getLayoutParams();
        // A top margin equal to the status bar height keeps the title bar from sitting under the
        // status bar; the parent must be a LinearLayout for this cast.
        layoutParams.setMargins(0, Utils.getStatusHeight(), 0, 0);
        mLayoutTitle.setLayoutParams(layoutParams);
        mNestListView.setAdapter(new NestListViewAdapter<CustomerStatusModel>(R.layout.item_filter_tags, customTags) {
            @Override
            public void onBind(int position, CustomerStatusModel model, NestViewHolder holder) {
                holder.setText(R.id.tv_tag, model.name);
                // Null items give an empty label row under the group name.
                final int size = model.items == null ? 0 : model.items.size();
                List<FilterOption> list = new ArrayList<>(size);
                if (model.items != null) {
                    Collections.addAll(list, model.items.toArray(new FilterOption[size]));
                }
                LabelsView labelsView = (LabelsView) holder.getView(R.id.labels);
                labelsView.setLabels(list, new LabelsView.LabelTextProvider<FilterOption>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, FilterOption data) {
                        return data.getFilterName();
                    }
                });
                // position is the row index, so the restored list must line up with customTags;
                // with three groups, for example, [[1],[],[0,3]] restores those picks.
                if (mInitSelectedPos != null && !mInitSelectedPos.isEmpty()) {
                    labelsView.setSelects(mInitSelectedPos.get(position));
                }
            }
        });
    }

    @OnClick({R.id.btn_clear_tag, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_tag:
                // Resets each row's labels locally; the selection stored on the dialog stays until
                // confirm posts a new one.
                for (int i = 0; i < mNestListView.getChildCount(); i++) {
                    View childAt = mNestListView.getChildAt(i);
                    LabelsView labelsView = (LabelsView) childAt.findViewById(R.id.labels);
                    labelsView.clearAllSelect();
                }
                break;
            case R.id.btn_sure:
                // Positions are recorded for every row, even when empty, so the list stays aligned
                // with customTags when it is fed back through setInitSelectedPos.
                List<List<Integer>> list = new ArrayList<>(mNestListView.getChildCount());
                List<TagsParam> tagsParams = new ArrayList<>();
                for (int i = 0; i < mNestListView.getChildCount(); i++) {
                    View childAt = mNestListView.getChildAt(i);
                    LabelsView labelsView = (LabelsView) childAt.findViewById(R.id.labels);
                    List<FilterOption> data = labelsView.getSelectLabelDatas();
                    list.add(labelsView.getSelectLabels());
                    // A row with nothing selected adds its empty positions above but no TagsParam.
                    if (data == null || data.isEmpty()) {
                        continue;
                    }
                    TagsParam tagsParam = new TagsParam();
                    List<String> itemIds = new ArrayList<>();
                    for (FilterOption option : data) {
                        // Empty-valued options contribute nothing, and the id is set only when a
                        // non-empty value is seen. A row whose picks all have empty values gets no
                        // tId and is left out by the check below; picks with values "x" and "y"
                        // give itemIds ["x","y"] under the group's id.
                        if (!TextUtils.equals(option.getFilterValue(), "")) {
                            tagsParam.settId(customTags.get(i).id);
                            itemIds.add(option.getFilterValue());
                        }
                    }
                    tagsParam.setItemId(itemIds);
                    if (!TextUtils.isEmpty(tagsParam.gettId())) {
                        tagsParams.add(tagsParam);
                    }
                }
                // Positions and ids travel together so the receiver can both restore the labels
                // and use the chosen ids.
                BackEvent event = new BackEvent();
                event.data = tagsParams;
                event.selectedPos = list;
                AppBus.getInstance().post(event);
                break;

            default:
                break;

        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Leaves without posting, so the dialog keeps its previous selection.
        getFragmentManager().popBackStack();
    }

    /**
     * CustomerFilterDialog calls this before each show, passing what its tag view last stored.
     */
    public void setInitSelectedPos(List<List<Integer>> initSelectedPos) {
        this.mInitSelectedPos = initSelectedPos;
    }
}
