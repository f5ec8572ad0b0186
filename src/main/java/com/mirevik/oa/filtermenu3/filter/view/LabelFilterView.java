/*
 * Shows a titled group of selectable labels built from a list of FilterOption, with a row that
 * expands or collapses the group. The bound views come from the layout through ButterKnife, and
 * the title must be read from XML attributes before initView so that it can be shown. The labels'
 * selected positions, selected data and expanded flag are saved into a map under the key held in
 * type. setInitData reads them back from that same key, so a saved map only restores into a view
 * whose type matches.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelFilterView extends LinearLayout implements OnResetViewListener, BuildInitDataCallBack, OnSaveMapCallBack {

    LabelsView labels;

    TextView tvTitle;
    ImageView imgIsShowAll;
    LinearLayout llIsShowAll;
    private List<FilterOption> list;
    private Animation rotateAnimation;
    /**
     * Rotation applied to the arrow before the next animation; it switches between 0 and 180 on
     * each toggle.
     */
    private float mRotation = 0;

    /**
     * Key for this view's entry in the saved and restored maps; initLableType may replace it from
     * the XML attribute.
     */
    private String type = "clue_labels";
    private String title = "";
    private Context mContext;

    public LabelFilterView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LabelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getAttrs(context, attrs);
        initView();
    }

    public LabelFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getAttrs(context, attrs);
        initView();
    }

    /**
     * Reads styleable index 0 as the label type code and index 1 as the title; with no attributes,
     * the defaults stay. recycle hands the TypedArray back and must follow the reads.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lable_filter_view);
            initLableType(ta.getInt(0, -1));
            title = ta.getString(1);
            ta.recycle();
        }
    }

    /**
     * Maps the XML code to a map key, for example 6 becomes "project_status"; an absent attribute
     * (-1) or any code outside 1 to 14 keeps the current key.
     */
    private void initLableType(int type) {
        switch (type) {
            /*线索标签筛选*/
            case 1:
                this.type = "clue_labels";
                break;
            case 2:
                this.type = "customer_status";
                break;
            case 3:
                this.type = "kd_status";
                break;
            case 4:
                this.type = "kd_flow_name";
                break;
            /*是否逾期*/
            case 5:
                this.type = "kd_flow_is_over_due";
                break;
            /*项目状态筛选*/
            case 6:
                this.type = "project_status";
                break;
            /*项目类型筛选*/
            case 7:
                this.type = "project_type";
                break;
            /*任务状态筛选*/
            case 8:
                this.type = "task_status";
                break;
            /*任务类型筛选*/
            case 9:
                this.type = "task_type";
                break;
            case 10:
                this.type = "wf_status";
                break;
            case 11:
                this.type = "wf_type";
                break;
            case 12:
                this.type = "report_status";
                break;
            case 13:
                this.type = "report_type";
                break;
            case 14:
                this.type = "report_category";
                break;
            default:
                break;
        }
    }

    public void setSelectType(LabelsView.SelectType selectType) {
        labels.setSelectType(selectType);
    }

    /**
     * The layout is inflated into this view before binding so that ButterKnife can find the child
     * views, and the title is set only after binding fills tvTitle.
     */
    private void initView() {
        inflate(mContext, R.layout.multi_filter_widgt, this);
        ButterKnife.bind(this);
        initArrowAnimation();
        tvTitle.setText(title);
    }

    /**
     * Runs when the show-all row is clicked, through the click listener that the binding class
     * installs.
     */
    void setIsShowAll() {
        labels.setShowAll(!labels.isShowAll());
        changeShowAllImg();
    }


    public void setData(List<FilterOption> list) {
        this.setData(null, list);
    }

    public void setData(String title, List<FilterOption> list) {
        setData(title, list, null);
    }

    @Override
    public void resetView() {
        labels.clearAllSelect();
    }

    /**
     * The title is applied even when the list is empty, but a null or empty list returns before
     * the old labels are replaced. The toggle row appears only above nine options: 10 shows it, 9
     * hides it. ints holds label positions to preselect.
     */
    public void setData(String title, List<FilterOption> list, ArrayList<Integer> ints) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list = list;
        if (list.size() > 9) {
            llIsShowAll.setVisibility(VISIBLE);
        } else {
            llIsShowAll.setVisibility(GONE);
        }
        labels.setLabels(list, new LabelsView.LabelTextProvider<FilterOption>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, FilterOption data) {
                return data.getFilterName();
            }
        });
        if (ints != null && !ints.isEmpty()) {
            labels.setSelects(ints);
        }

    }


    public void setLableType(String type) {
        this.type = type;
    }


    /**
     * Returns null when nothing is selected, so nothing gets saved for an empty selection;
     * otherwise it pairs the expanded flag with the selected positions and their data.
     */
    public LableFilterViewStatusModel getStatusModel() {
        List<FilterOption> filterOptions = labels.getSelectLabelDatas();
        if (filterOptions == null || filterOptions.isEmpty()) {
            return null;
        }
        List<Integer> selectPos = labels.getSelectLabels();
        return new LableFilterViewStatusModel(labels.isShowAll(), selectPos, filterOptions);
    }

    public List<FilterOption> getSelectTagsData() {
        return labels.getSelectLabelDatas();
    }

    /**
     * Gives an empty map when nothing is selected; otherwise it holds one entry keyed by type.
     */
    public Map<String, Object> getSelectTagsPosMap() {
        Map<String, Object> map = new HashMap<>(2);
        if (getStatusModel() != null) {
            map.put(type, getStatusModel());
        }
        return map;
    }


    /**
     * Turns the arrow half a turn about its centre over 200 ms and keeps the end state, so the
     * arrow stays rotated after the animation.
     */
    void initArrowAnimation() {
        rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * The animation runs on top of the view's own rotation. On the first toggle, rotation 0 plus
     * 180 ends at 180; on the second, 180 plus 180 ends at 360, which points back to the start.
     */
    void changeShowAllImg() {
        imgIsShowAll.setRotation(mRotation);
        imgIsShowAll.startAnimation(rotateAnimation);
        mRotation = mRotation == 0.0f ? 180.0f : 0.0f;
    }

    @Override
    public void setInitData(Map<String, Object> tag) {
        // Queued on the view's message queue, so a setData call made in the same pass has filled
        // the labels before the selections are applied.
        post(new Runnable() {
            @Override
            public void run() {
                Object object = tag.get(type);
                if (object == null) {
                    return;
                }
                LableFilterViewStatusModel mLableFilterViewStatusModel = (LableFilterViewStatusModel) object;
                List<Integer> integerList = mLableFilterViewStatusModel.selectedPos;
                labels.setSelects(integerList);
                labels.setShowAll(mLableFilterViewStatusModel.isExpand);
                // mRotation is set to the opposite of the target so that the toggle animation
                // lands the arrow where a user click would: if expanded, 0 plus 180 ends at 180.
                mRotation = labels.isShowAll() ? 0.0f : 180.0f;
                changeShowAllImg();
            }
        });

    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        return getSelectTagsPosMap();
    }
}
