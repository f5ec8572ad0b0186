/*
 * Shows contact search results in a multi-select list of department rows, user rows, expand and
 * collapse rows and two section titles, and registers a layout for each view type in the
 * constructor. convert picks a branch from the holder's view type, fills the row and sets its
 * click handler. Rows keep no checked state of their own. It is read from the
 * ContactMultiChooseManager singleton on every bind and written back there on every tap, so the
 * manager holds the selection. A department tap reports the change by posting a
 * ContactChoosedEvent on AppBus. A user tap reports it through the OnCheckedChangeListener and
 * then refreshes the whole list.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.Const;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.base.BaseMultiItemQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * 通讯录多选搜索结果页面适配器
 */

public class ContactMultiChooseSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receives taps on the expand and collapse rows. It may stay null, and then those rows do
     * nothing when tapped.
     */
    private OnExpandClickListener mListener;
    /**
     * Gets the new checked state after a user row is toggled. Department toggles never call it.
     */
    private OnCheckedChangeListener mCheckedChangeListener;

    //人员选中状态变化 回调
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mCheckedChangeListener = listener;
    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        // Holders are reused, so any listener from an earlier bind is cleared first. The title
        // branches then leave the row with no click handler.
        helper.itemView.setOnClickListener(null);

        final int itemViewType = helper.getItemViewType();


        switch (itemViewType) {

            case 5: // 展开

                helper.setText(R.id.tv_expand, Const.expend.name);
                helper.setImageResource(R.id.iv_expand, R.drawable.arrow_icon_open);
                // The adapter only reports the tap and does not change its data. The listener has
                // to update the list.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.expand();
                        }
                    }
                });
                break;

            case 6: // 收起
                helper.setText(R.id.tv_expand, Const.pack_up.name);
                helper.setImageResource(R.id.iv_expand, R.drawable.arrow_icon_stop);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.packUp();
                        }
                    }
                });
                break;


            case 2: // 部门
                final DBDepartment department = (DBDepartment) item;
                TextView tvDepatmentName = helper.getView(R.id.tv_department);

                Paint p = tvDepatmentName.getPaint();
                int userNum = department.userNum;
                String name = department.name + " ( " + userNum + "人 ) ";
                float width = p.measureText(name);
                int minWidth = DensityUtil.dp2px(mContext, 24);
                // Truncation starts when the full text plus a 24dp allowance is wider than the
                // view's current width. getWidth() is 0 before the first layout, so any non-empty
                // label takes this path then. The name's budget is a fixed 280dp minus the widths
                // of "..", the 24dp allowance and the count suffix. For example, if 280dp is
                // 840px, 24dp is 72px, ".." is 10px and the suffix is 90px, the name is cut at the
                // end to fit 668px and the suffix is appended in full.
                if (width + minWidth > tvDepatmentName.getWidth()) {
                    int maxWidth = DensityUtil.dp2px(mContext, 280) - (int) p.measureText("..") - minWidth - (int) p.measureText(" ( " + department.userNum + "人 ) ");
                    name = TextUtils.ellipsize(department.name, new TextPaint(p), maxWidth, TextUtils.TruncateAt.END).toString() + " ( " + department.userNum + "人 ) ";
                }
                tvDepatmentName.setText(name);
                helper.setText(R.id.tv_hierarchy, department.getHierarchyName());
                // The box shows the manager's answer for this department, not any state kept on
                // the holder.
                helper.setChecked(R.id.check_box, ContactMultiChooseManager.getInstance().checkDeparmentCheck(department));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The box is flipped first, and its new state then decides whether the
                        // department is added to or removed from the manager.
                        CheckBox box = helper.getView(R.id.check_box);
                        box.setChecked(!box.isChecked());
                        if (box.isChecked()) {
                            ContactMultiChooseManager.getInstance().addDbDepartment(department);
                        } else {
                            ContactMultiChooseManager.getInstance().removeDbDepartment(department);
                        }
                        // Posted after every toggle so that AppBus subscribers learn the selection
                        // changed. The adapter itself is not refreshed here.
                        AppBus.getInstance().post(new ContactChoosedEvent());
                    }
                });
                int position = getData().indexOf(item);
                //如果当前部门的下一个item 类型是  人员 itemType或者当前部门是最后一个则 隐藏分割线
                if (position + 1 <= getData().size() - 1 && getData().get(position + 1).getItemType() == Const.title_user.type || position == getData().size() - 1) {
                    helper.setVisible(R.id.v_divide, false);
                } else {
                    helper.setVisible(R.id.v_divide, true);
                }
                break;
            case 1: // 人员
                final DBUser model = (DBUser) item;
                model.setContactHeader(mContext, helper.getView(R.id.iv_header), helper.getView(R.id.tv_header));
                helper.setText(R.id.tv_name, model.name);
                helper.setText(R.id.tv_position, model.getContactUIPos());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox box = helper.getView(R.id.check_box);
                        // setChecked flips the box, so the isChecked reads below already see the
                        // new state.
                        helper.setChecked(R.id.check_box, !box.isChecked());
                        if (box.isChecked()) {
                            ContactMultiChooseManager.getInstance().addDbUser(model);
                        } else {
                            ContactMultiChooseManager.getInstance().removeDbUser(model);
                        }
                        if (mCheckedChangeListener != null) {
                            mCheckedChangeListener.onCheckedChange(box.isChecked());
                        }

                        // Rebinds every row so that every checkbox is read again from the manager
                        // after this change.
                        notifyDataSetChanged();

                    }
                });
                // The value comes from the manager, so a recycled holder never keeps another
                // user's checked state.
                helper.setChecked(R.id.check_box, ContactMultiChooseManager.getInstance().checkUserCheck(model));
                // Only the last item of the whole list hides its divider.
                helper.setVisible(R.id.v_divide, ((getData().indexOf(item)) == getData().size() - 1) ? false : true);

                break;

            case 4: // 部门分类标题
                helper.setText(R.id.tv_classfiy_name, Const.title_depart.name);

                // Only the department title does this. Types 3 and 4 are separate view types, so
                // their holders are never shared and this setting cannot carry over to the user
                // title row.
                helper.setGone(R.id.line, false);

                break;
            case 3: // 人员分类标题
                helper.setText(R.id.tv_classfiy_name, Const.title_user.name);

                break;
            // Falls back to the user title text. The layout for such a type must contain
            // tv_classfiy_name for this call to work.
            default:
                helper.setText(R.id.tv_classfiy_name, Const.title_user.name);
                break;
        }

    }


    /**
     * Each item type gets its layout here. Expand and collapse share one layout, and so do the two
     * section titles; convert tells them apart only by the text and icon it sets.
     */
    public ContactMultiChooseSearchAdapter(List<MultiItemEntity> datas) {
        super(datas);
        addItemType(Const.department.type, R.layout.item_contact_multi_choose_department);
        addItemType(Const.user.type, R.layout.item_contact_user_multi_choose_recycler);
        addItemType(Const.expend.type, R.layout.item_contact_search_expand);
        addItemType(Const.pack_up.type, R.layout.item_contact_search_expand);
        addItemType(Const.title_depart.type, R.layout.item_contact_search_classfiy);
        addItemType(Const.title_user.type, R.layout.item_contact_search_classfiy);
    }


    /**
     * Callbacks for the expand and collapse rows, each called once per tap with no arguments.
     */
    public interface OnExpandClickListener {
        void expand();

        void packUp();
    }

    /**
     * Replaces any earlier listener. Passing null makes the expand and collapse rows do nothing.
     */
    public void setOnExpandClickListener(OnExpandClickListener listener) {
        this.mListener = listener;
    }
}
