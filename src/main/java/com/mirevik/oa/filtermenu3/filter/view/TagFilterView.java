/*
 * Shows a tag filter row whose label tells how many tags are chosen. The chosen positions
 * (mSelectedPos) and tag data (tagsParams) come from setData or setInitData. Both paths call
 * setCount, which sums the positions and posts the label update. getNeedSaveMap writes both lists
 * under custom_tag and custom_tag_data only when tag data is present. resetView clears both lists
 * and the label.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.clue.model.TagsParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagFilterView extends LinearLayout implements OnResetViewListener, BuildInitDataCallBack, OnSaveMapCallBack {


    public TagFilterView(Context context) {
        super(context);
        initView(context);
    }

    public TagFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @BindView(R.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R.id.tv_choosed_tags)
    TextView tvChoosedTags;

    private void initView(Context context) {
        inflate(context, R.layout.include_filter_tag, this);
        ButterKnife.bind(this);
    }

    @Override
    public void resetView() {
        tvChoosedTags.setText("");
        // Nulling both lists makes the next getNeedSaveMap return an empty map and getData return
        // null.
        if (mSelectedPos != null) {
            mSelectedPos = null;
        }
        if (tagsParams != null) {
            tagsParams = null;
        }
    }

    public void setChoosedTags(int count) {
        if (count > 0) {
            // With a count of 3, the format string shows 3 in place of %d; zero or less blanks the
            // label.
            tvChoosedTags.setText(String.format("(已选中%d个标签)", count));
        }else {
            tvChoosedTags.setText("");
        }
    }
    public void setTagTitleName(String name) {
        tvTagName.setText(name);
    }

    @Override
    public void setInitData(Map<String, Object> data) {
        // Unchecked casts: the map must hold these types under these keys, as getNeedSaveMap
        // writes them; a missing key leaves the list null and the count 0.
        mSelectedPos = (List<List<Integer>>) data.get("custom_tag");
        tagsParams = (List<TagsParam>) data.get("custom_tag_data");
        setCount();
    }


    private List<List<Integer>> mSelectedPos;
    private List<TagsParam> tagsParams;
    /**
     * Counts each chosen position across every group, so [[0, 2], [1]] gives 3; each inner list
     * must be non-null.
     */
    private void setCount() {
        int count = 0;
        if (mSelectedPos != null) {
            for (List<Integer> mSelectedPo : mSelectedPos) {
                count +=mSelectedPo.size();
            }
        }



        final int finalCount = count;
        // The label write is posted, so it lands after the caller returns.
        post(new Runnable() {
            @Override
            public void run() {
                setChoosedTags(finalCount);
            }
        });
    }

    public void setData(List<List<Integer>> mSelectedPos, List<TagsParam> tagsParams) {
        this.mSelectedPos = mSelectedPos;
        this.tagsParams = tagsParams;
        setCount();
    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        Map<String, Object> map = new HashMap<>(1);
        // Keyed on tagsParams alone: positions without tag data are not saved, while with tag data
        // the positions are stored as they are.
        if (tagsParams != null && !tagsParams.isEmpty()) {
            map.put("custom_tag", mSelectedPos);
            map.put("custom_tag_data", tagsParams);
        }
        return map;
    }

    /**
     * Returns the held list itself, so changes by the caller are seen by later saves.
     */
    public List<List<Integer>> getData() {
        return mSelectedPos;
    }
}
