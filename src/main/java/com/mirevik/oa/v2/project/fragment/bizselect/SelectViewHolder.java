package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

/**
 * 业务选择列表的一行：选中框、标题、状态和最多四行说明（sub2～sub4 默认隐藏）
 */
public class SelectViewHolder extends RecyclerView.ViewHolder {
    public CheckBox check;
    public TextView title;
    public TextView status;
    public TextView sub1;
    public TextView sub2;
    public TextView sub3;
    public TextView sub4;

    /**
     * Each id must exist in the row layout with a matching view type. A missing id leaves the
     * field null, and a different type fails the cast here.
     */
    public SelectViewHolder(View itemView) {
        super(itemView);
        check = (CheckBox) itemView.findViewById(R.id.pro_biz_check);
        title = (TextView) itemView.findViewById(R.id.pro_biz_item_title);
        status = (TextView) itemView.findViewById(R.id.pro_biz_item_status);
        sub1 = (TextView) itemView.findViewById(R.id.pro_biz_item_sub1);
        sub2 = (TextView) itemView.findViewById(R.id.pro_biz_item_sub2);
        sub3 = (TextView) itemView.findViewById(R.id.pro_biz_item_sub3);
        sub4 = (TextView) itemView.findViewById(R.id.pro_biz_item_sub4);
    }
}
