/*
 * Turns a list of DropMenu descriptors into drop-down menu data and views. Counts, titles and
 * types come straight from the list, and every index gets the same fixed sizes. getView builds a
 * new DropView by reflection on each call and wires it with the descriptor's provider, callback
 * and listener, plus the DropDownMenu stored by setFilter. Until setFilter is called, views
 * receive a null filter.
 */
package com.mirevik.oa.filtermenu3.menu.adpter;

import android.content.Context;
import android.view.View;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.model.DropMenu;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;
import com.mirevik.oa.filtermenu3.menu.view.DropView;
import com.mirevik.oa.filtermenu3.menu.view.SingleOrderView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class DefaultMenuAdapter implements MenuAdapter {

    private Context context;

    private DropDownMenu filter;

    /**
     * Owned copy: the constructor and loadData copy entries in, so later changes to the caller's
     * list do not show here, while getData hands out this same list object.
     */
    private List<DropMenu> data = new ArrayList<>();

    public DefaultMenuAdapter(Context context, List<DropMenu> data) {
        this.context = context;
        this.data.addAll(data);
    }

    /**
     * 获取数据
     */
    public void loadData(List<DropMenu> data){
        this.data.clear();
        this.data.addAll(data);
    }

    public List<DropMenu> getData() {
        return data;
    }

    @Override
    public int getMenuCount() {
        return data.size();
    }

    @Override
    public TitleModel.Type getType(int index) {
        return data.get(index).getTitle().getType();
    }

    @Override
    public TitleModel getMenuTitle(int index) {
        return data.get(index).getTitle();
    }

    @Override
    public int getBottomMargin(int menuIndex) {
        // Every menu index gets the same value, DensityUtil.dp2px of 200; getHeight and
        // getMaxHeight likewise use 350, and none of them reads menuIndex.
        return DensityUtil.dp2px(context, 200);
    }

    @Override
    public int getHeight(int menuIndex) {
        return DensityUtil.dp2px(context, 350);
    }

    @Override
    public int getMaxHeight(int menuIndex) {
        return DensityUtil.dp2px(context, 350);
    }

    @Override
    public View getView(int menuIndex) {

        DropMenu dropMenu = data.get(menuIndex);

        // The class needs a public constructor taking only a Context; otherwise the exception is
        // caught below, dropView stays null and getView returns null.
        Class<? extends DropView> cls = dropMenu.getViewClass();

        DropView dropView = null;
        try {

            Constructor<?> constructor = cls.getConstructor(Context.class);

            dropView = (DropView)constructor.newInstance(context);

        } catch (Exception e){
        }

        if (dropView != null) {
            dropView.setDataSetProvider(dropMenu.getProvider());
            dropView.setCallback(dropMenu.getCallback());
            dropView.setFilter(filter);

            dropView.setDefaultTitle(data.get(menuIndex).getTitle().getName());

            // This getMaxHeight value becomes the AT_MOST cap that DropView.onMeasure applies to
            // the view's height.
            dropView.setMaxHeight(getMaxHeight(menuIndex));
            //单项排序
            dropView.menuIndex = menuIndex;
            // Only SingleOrderView instances receive the descriptor's listener, which is null when
            // the four-argument DefaultDropMenu constructor was used.
            if (dropView instanceof SingleOrderView) {
                ((SingleOrderView) dropView).setOnSettingClickListener(dropMenu.getListener());
            }
        }


        return dropView;
    }

    @Override
    public void setFilter(DropDownMenu filter) {
        this.filter = filter;
    }

}
