/*
 * Shows a plain list of users, each of which can be ticked into the multi-selection kept in the
 * ContactMultiChooseManager singleton. getLayout and getViewHolder supply the row layout and
 * holder to BaseRecyclerAdapter, and onBindViewHold fills each row. Each bind reads the checked
 * state from the manager, and each tap writes it back and reports it to the optional
 * OnCheckedChangeListener.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.customview.BaseRecyclerAdapter;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * 多选人员适配器
 */

public class ContactUserMultiChooseAdapter extends BaseRecyclerAdapter<DBUser, ContactUserMultiChooseAdapter.ViewHolder> {

    /**
     * Optional. It gets the new checked state after each tap.
     */
    private OnCheckedChangeListener mListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    public ContactUserMultiChooseAdapter(AppCompatActivity activity, List<DBUser> datas) {
        super(activity, datas);
    }

    @Override
    protected ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_contact_user_multi_choose_recycler;
    }

    @Override
    public void onBindViewHold(final ViewHolder holder, int position, final DBUser model) {
        model.setContactHeader(mActivity, holder.mIvHeader, holder.mTvHeader);
        holder.mTvName.setText(model.name);
        // The state comes from the manager on every bind, so a recycled holder never carries
        // another user's tick.
        holder.mCheckBox.setChecked(ContactMultiChooseManager.getInstance().checkUserCheck(model));
        holder.mTvPosition.setText(model.getContactUIPos());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box is flipped first, and its new state then decides between add and remove.
                // Unlike the search list, no other rows are refreshed after the change.
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                if (holder.mCheckBox.isChecked()) {
                    ContactMultiChooseManager.getInstance().addDbUser(model);
                } else {
                    ContactMultiChooseManager.getInstance().removeDbUser(model);
                }
                if(mListener!=null){

                    mListener.onCheckedChange(holder.mCheckBox.isChecked());
                }

            }
        });
    }


    /**
     * The fields are package-private so that ButterKnife.bind can assign them through the matching
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_box)
        CheckBox mCheckBox;
        @BindView(R.id.iv_header)
        CircleImageView mIvHeader;
        @BindView(R.id.tv_header)
        TextView mTvHeader;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.v_divide)
        View mVDivide;

        public ViewHolder(View itemView) {
            super(itemView);

            // Must run in the constructor so every field is set before the first bind. A missing
            // view makes this call throw.
            ButterKnife.bind(this,itemView);
        }
    }
}
