package com.mirevik.oa.fltermenu2.menu;

import com.mirevik.oa.fltermenu2.callback.FilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DataSetProvider;
import com.mirevik.oa.fltermenu2.model.TitleModel;
import com.mirevik.oa.fltermenu2.view.FilterView;

/**
 * 筛选菜单：用该实体描述筛选菜单相关联的所有属性信息
 */
public interface FilterMenu {

    /**
     * 菜单标题
     */
    TitleModel getTitle();

    /**
     * 获取菜单View的Class对象
     * 用于构造View
     */
    Class<? extends FilterView> getViewClass();

    /**
     * 数据集提供者
     */
    DataSetProvider getProvider();

    /**
     * 回调接口
     */
    FilterCallback getCallback();
}
