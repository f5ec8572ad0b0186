/*
 * Base cell that keeps the event node shown by a row; subclasses override setDetailModel to render
 * it.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;

import com.mirevik.oa.v2.kuaidian.model.KDEventNode;

public class BasicInfoVH extends ReusableCell {

    protected KDEventNode detailModel;

    public BasicInfoVH(View itemView) {
        super(itemView);
    }

    public void setDetailModel(KDEventNode detailModel) {
        this.detailModel = detailModel;
    }
}
