package com.mirevik.oa.v2.customview.base;

import android.util.SparseIntArray;

import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表适配器：条目类型由 MultiItemEntity.getItemType 给出，布局用 addItemType 登记
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        // Each type has to be registered before views of that type are created.
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item itself at this position.
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type yields 0 from the SparseIntArray, which is not a layout id, so
        // inflating it fails.
        return layouts.get(viewType);
    }
}
