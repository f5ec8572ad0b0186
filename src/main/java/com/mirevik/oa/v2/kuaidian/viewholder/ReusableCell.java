/*
 * View holder base that adds an onReuse hook, which does nothing by default, for subclasses that
 * release child views.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ReusableCell extends RecyclerView.ViewHolder {


    public ReusableCell(View itemView) {
        super(itemView);
    }

    public void onReuse() {

    }

}
