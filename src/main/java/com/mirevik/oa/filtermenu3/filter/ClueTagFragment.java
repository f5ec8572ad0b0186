/*
 * Shows a full-screen list of clue tag groups, each drawn as a row of selectable labels, and
 * reports the user's picks through the app event bus. newInstance stores the groups in the
 * arguments, and onCreateView binds the views, reads the groups back and installs the adapter.
 * setInitSelectedPos must be called before rows are bound for earlier picks to be restored. On
 * confirm the fragment walks the row views in order, builds per-row selected positions and one
 * TagsParam per row with usable values, and posts both together in a single BackEvent; the back
 * arrow only pops the fragment.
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
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.clue.model.TagsParam;
import com.mirevik.oa.v2.common.event.AppBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClueTagFragment extends BaseFragment {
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
     * Tag groups in row order; onViewClicked relies on row i matching index i here when it looks
     * up the group id.
     */
    private ArrayList<ClueFilterModel.FilterItem> customTags;
    /**
     * One list of selected label positions per row, in row order, as posted by an earlier confirm;
     * null or empty leaves every row unselected.
     */
    private List<List<Integer>> mInitSelectedPos;

    public static ClueTagFragment newInstance(ArrayList<ClueFilterModel.FilterItem> model) {
        Bundle arg = new Bundle();
        // Stored as Serializable under "model", the key iniData reads back, so the groups travel
        // with the fragment arguments.
        arg.putSerializable("model", model);
        ClueTagFragment fragment = new ClueTagFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View view = inflater.inflate(R.layout.dialog_clue_tag_filter, null);
        // Binding must come before initView, which reads mLayoutTitle and mNestListView.
        ButterKnife.bind(this, view);
        iniData();
        initView();
        return view;
    }

    private void iniData() {
        customTags = (ArrayList) getArguments().getSerializable("model");
    }

    private void initView() {
        // Pushes the title bar below the status bar by giving it a top margin equal to the status
        // bar height; the cast expects the title's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutTitle.getLayoutParams();
        layoutParams.setMargins(0, Utils.getStatusHeight(), 0, 0);
        mLayoutTitle.setLayoutParams(layoutParams);
        mNestListView.setAdapter(new NestListViewAdapter<ClueFilterModel.FilterItem>(R.layout.item_filter_tags, customTags) {
            @Override
            public void onBind(int pos, final ClueFilterModel.FilterItem model, NestViewHolder holder) {

                holder.setText(R.id.tv_tag, model.name);
                // A group with null items counts as zero labels, so its name still shows above an
                // empty label row.
                final int size = model.items == null ? 0 : model.items.size();
                List<FilterOption> list = new ArrayList<>(size);
                if (model.items != null) {
                    // Copies the group's items into a FilterOption list, the element type the
                    // label provider below works with.
                    Collections.addAll(list, model.items.toArray(new FilterOption[size]));
                }
                LabelsView labelsView = (LabelsView) holder.getView(R.id.labels);
                labelsView.setLabels(list, new LabelsView.LabelTextProvider<FilterOption>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, FilterOption data) {
                        return data.getFilterName();
                    }
                });
                // pos is the row index, so the restored list must hold one entry per group in the
                // same order, e.g. [[0,2],[]] selects the first and third labels of group 0 and
                // nothing in group 1.
                if (mInitSelectedPos != null && !mInitSelectedPos.isEmpty()) {
                    labelsView.setSelects(mInitSelectedPos.get(pos));
                }
            }
        });
    }

    @OnClick({R.id.btn_clear_tag, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_tag:
                // Resets only the labels on screen; no event is posted, so the receiver's stored
                // selection changes only on confirm.
                for (int i = 0; i < mNestListView.getChildCount(); i++) {
                    View childAt = mNestListView.getChildAt(i);
                    LabelsView labelsView = (LabelsView) childAt.findViewById(R.id.labels);
                    labelsView.clearAllSelect();
                }
                break;
            case R.id.btn_sure:
                // Positions are added for every row, including rows with nothing selected, so
                // index i still means group i when this list comes back through
                // setInitSelectedPos.
                List<List<Integer>> list = new ArrayList<>(mNestListView.getChildCount());
                List<TagsParam> tagsParams = new ArrayList<>();
                for (int i = 0; i < mNestListView.getChildCount(); i++) {
                    View childAt = mNestListView.getChildAt(i);
                    LabelsView labelsView = (LabelsView) childAt.findViewById(R.id.labels);
                    List<FilterOption> data = labelsView.getSelectLabelDatas();
                    list.add(labelsView.getSelectLabels());
                    if (data == null || data.isEmpty()) {
                        continue;
                    }
                    TagsParam tagsParam = new TagsParam();
                    List<String> itemIds = new ArrayList<>();
                    for (FilterOption option : data) {
                        // Options with an empty value are skipped, and the group id is set only
                        // when a non-empty value is found. A row whose picks all have empty values
                        // therefore has no id and is dropped by the check below. For example,
                        // picks with values "a" and "" give the group's id with itemIds ["a"].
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
                // Both results go in one event: the positions let the receiver restore the labels
                // later, and the TagsParams carry the chosen ids.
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
        // Pops the back stack of the manager that holds this fragment without posting any event,
        // so the earlier selection stays as it was.
        getFragmentManager().popBackStack();
    }

    public void setInitSelectedPos(List<List<Integer>> initSelectedPos) {
        this.mInitSelectedPos = initSelectedPos;
    }
}
