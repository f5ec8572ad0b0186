/*
 * Shows DBUser rows for the contact book, each with avatar, name and position, and sends a row
 * click one of two ways depending on extraType. In "type_choose" mode a click posts a
 * single-choice event through ContactPickManager, tagged with requestCode; in any other mode it
 * opens ContactInfoActivity for that user. The last selected id is read from
 * ContactChooseSingleManager once per adapter, and it decides which row's checkbox is ticked.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.ContactInfoActivity;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.BaseRecyclerAdapter;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * 通讯录人员列表。包含：
 * 1、选人模式下显示checkBox
 * 2、点击事件，区分选人与查看
 */
public class ContactAdapter extends BaseRecyclerAdapter<DBUser, ContactAdapter.ViewHolder> {

    //===========================数据==========================

    private String extraType;//当前adapter 属于 选人还是查看
    /**
     * Echoed back with every choice event so the receiver can tell which request the choice
     * answers.
     */
    private int requestCode;//请求码，随选中事件一起发送
    private int permission = 1;//权限
    private boolean isMustChooseOne = true;//为true时直接发送用户，否则包装为单选结果模型发送
    /**
     * Read once in the constructor and never updated by clicks, so ticks change only when a new
     * adapter is built.
     */
    private String lastSelectUserId;//上次选中用户id

    //===========================方法==========================

    public ContactAdapter(AppCompatActivity context, List<DBUser> users, String extraType, int requestCode) {
        // This constructor keeps the field defaults, so isMustChooseOne stays true and choices are
        // posted as bare DBUser objects.
        super(context, users);

        this.extraType = extraType;
        this.requestCode = requestCode;

        lastSelectUserId = ContactChooseSingleManager.getInstance().getLastSelectId();
    }

    //构造
    public ContactAdapter(AppCompatActivity context, List<DBUser> users, String extraType, int requestCode, int permission,
                          boolean isMustChooseOne) {
        super(context, users);

        this.extraType = extraType;
        this.requestCode = requestCode;
        this.permission = permission;
        this.isMustChooseOne = isMustChooseOne;

        lastSelectUserId = ContactChooseSingleManager.getInstance().getLastSelectId();
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_contact_recycler;
    }

    @Override
    public void onBindViewHold(ViewHolder holder, final int position, final DBUser dbUser) {

        //设置头像
        dbUser.setContactHeader(mActivity, holder.mIvHeader, holder.mTvHeader);

        //设置名称
        holder.mTvName.setText(dbUser.name);
        holder.mTvPosition.setText(dbUser.getContactUIPos());

        //显示与查看初始化
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选人或者查看
                if (TextUtils.equals(extraType, "type_choose")) {

                    // With isMustChooseOne false, the user is wrapped in a
                    // ContactSingleChooseModel, so listeners for the same requestCode receive a
                    // model rather than a DBUser.
                    if (!isMustChooseOne) {
                        ContactSingleChooseModel contactSingleChooseModel = new ContactSingleChooseModel();
                        contactSingleChooseModel.setUser(dbUser);

                        //发送全局事件
                        ContactPickManager.postSingleChoosedEvent(requestCode, contactSingleChooseModel);
                    } else {
                        //发送全局事件
                        ContactPickManager.postSingleChoosedEvent(requestCode, dbUser);
                    }

                } else {
                    //直接查看
                    DBUser user = dbUser;
                    Intent intent = new Intent(mActivity, ContactInfoActivity.class);
                    // A null id is sent as an empty string so the extra is always present. The
                    // launch below casts mActivity to BaseActivity, so in view mode the adapter
                    // must be built with one.
                    intent.putExtra("userId", user.id != null ? user.id : "");
                    ((BaseActivity) mActivity).startActivity(intent);
                }
            }
        });

        //选人模式显示勾选框
        holder.mCheckBox.setVisibility(TextUtils.equals(extraType, "type_choose") ? View.VISIBLE : View.GONE);

        //绑定选择状态
        if (!TextUtils.isEmpty(lastSelectUserId) && TextUtils.equals(lastSelectUserId, dbUser.id)) {
            // Only a non-empty stored id equal to this user's id ticks the box; a null or empty
            // last id leaves every row unticked.
            holder.mCheckBox.setChecked(true);
        } else {
            // The explicit reset is needed because a recycled holder still carries the previous
            // row's tick.
            holder.mCheckBox.setChecked(false);
        }
    }

    //============================ViewHolder===============================

    //ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mIvHeader;

        TextView mTvHeader;

        TextView mTvName;

        TextView mTvPosition;

        CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the five fields below; they stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }

}
