/*
 * List item that carries only an integer type, fixed at construction and reported unchanged by
 * getItemType.
 */
package com.mirevik.oa.v2.activityui.contact2.model;

import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;

public class ResultTypeModel implements MultiItemEntity {
    public int type;

    public ResultTypeModel(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
