/*
 * Lists contact search results as user rows only, showing avatar, name and position with the check
 * box hidden. Tapping a row opens ContactInfoActivity for that user.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.content.Intent;
import android.view.View;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.ContactInfoActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.base.BaseQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * 通讯录搜索结果 适配器
 */
public class ContactSearchAdapter extends BaseQuickAdapter<DBUser, BaseViewHolder> {

    public ContactSearchAdapter(List<DBUser> data) {
        super(R.layout.item_contact_recycler, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final DBUser model) {
        model.setContactHeader(mContext, helper.getView(R.id.iv_header), helper.getView(R.id.tv_header));


        helper.setText(R.id.tv_name, model.name);
        helper.setText(R.id.tv_position, model.getContactUIPos());
        // mContext is cast to BaseActivity, so the adapter must be built with such an activity as
        // its context. A missing user id is sent as an empty string rather than null.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactInfoActivity.class);
                intent.putExtra("userId", model.id != null ? model.id : "");
                ((BaseActivity) mContext).startActivity(intent);
            }
        });

        helper.setGone(R.id.check_box, false);
    }
}
