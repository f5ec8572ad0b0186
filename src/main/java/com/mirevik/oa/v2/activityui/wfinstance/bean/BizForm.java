package com.mirevik.oa.v2.activityui.wfinstance.bean;

import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批表单（审批类别）：名称和申请时要填的字段
 */
public class BizForm implements FilterOption, Serializable {
    public String id;
    public String name;
    /**
     * Defaults to true, so a form counts as enabled unless it is set otherwise.
     */
    public boolean enable = true;
    /**
     * Never null by default. The detail page hides the form section when this list is empty.
     */
    public ArrayList<PropertyModel> fields = new ArrayList<>();

    @Override
    public String getFilterName() {
        return name;
    }

    /**
     * The filter menu shows the name and filters by the id.
     */
    @Override
    public String getFilterValue() {
        return id;
    }
}
