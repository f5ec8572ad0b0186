/*
 * Shows contact search results for picking one department or user, using the same row kinds as the
 * multi-select search list. It tracks no selection: a tap posts the chosen entity at once through
 * ContactPickManager.postSingleChoosedEvent, tagged with the requestCode given to the constructor.
 * The only checked row is the one whose id equals the id ContactChooseSingleManager reported when
 * the adapter was built, so that mark never moves while this adapter lives. isMustChooseOne
 * decides whether the entity is posted as is or wrapped in a ContactSingleChooseModel.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.Const;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.customview.base.BaseMultiItemQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * 单选通讯录 搜索结果 适配器
 */

public class ContactSingleChooseSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Read once in the constructor. While it is null, no row shows as checked.
     */
    private String lastSelectId;
    /**
     * Passed unchanged with every posted choice.
     */
    private int requestCode;
    /**
     * When true, the DBDepartment or DBUser itself is posted. When false, a new
     * ContactSingleChooseModel is posted with setDepartment or setUser called on it.
     */
    private final boolean isMustChooseOne;

    private OnExpandClickListener mListener;

    public ContactSingleChooseSearchAdapter(List<MultiItemEntity> data, int requestCode, boolean isMustChooseOne) {
        super(data);
        // A snapshot: later changes in the manager are not seen until a new adapter is built.
        this.lastSelectId=ContactChooseSingleManager.getInstance().getLastSelectId();
        this.requestCode=requestCode;
        this.isMustChooseOne=isMustChooseOne;

        // Department and user rows use the plain contact layouts, not the multi-select ones. Both
        // layouts must still contain check_box and v_divide, because convert sets them.
        addItemType(Const.department.type, R.layout.item_contact_department);
        addItemType(Const.user.type, R.layout.item_contact_recycler);
        addItemType(Const.expend.type, R.layout.item_contact_search_expand);
        addItemType(Const.pack_up.type, R.layout.item_contact_search_expand);
        addItemType(Const.title_depart.type, R.layout.item_contact_search_classfiy);
        addItemType(Const.title_user.type, R.layout.item_contact_search_classfiy);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Holders are reused, so the previous bind's listener is dropped first. Title rows then
        // stay without a click handler.
        helper.itemView.setOnClickListener(null);

        final int itemViewType = helper.getItemViewType();


        switch (itemViewType) {

            case 5: // 展开

                helper.setText(R.id.tv_expand, Const.expend.name);
                helper.setImageResource(R.id.iv_expand, R.drawable.arrow_icon_open);
                // Only reports the tap. Updating the list is up to the listener.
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
                // Same rule as the multi-select list. If the text plus 24dp is wider than the
                // current width (0 before layout), the name is cut at the end to 280dp minus the
                // widths of "..", 24dp and the count suffix, and the suffix is kept whole.
                if (width + minWidth > tvDepatmentName.getWidth()) {
                    int maxWidth = DensityUtil.dp2px(mContext, 280) - (int) p.measureText("..") - minWidth - (int) p.measureText(" ( " + department.userNum + "人 ) ");
                    name = TextUtils.ellipsize(department.name, new TextPaint(p), maxWidth, TextUtils.TruncateAt.END).toString() + " ( " + department.userNum + "人 ) ";
                }
                tvDepatmentName.setText(name);
                helper.setText(R.id.tv_hierarchy, department.getHierarchyName());

                // The null check matters: TextUtils.equals treats two nulls as equal. Without it,
                // a department with a null id would show as checked when nothing was selected.
                if (lastSelectId != null && TextUtils.equals(lastSelectId, department.id)) {
                    helper.setChecked(R.id.check_box, true);
                } else {
                    helper.setChecked(R.id.check_box, false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Nothing is stored locally and the checkbox is not touched. The tap's
                        // only effect is the posted event.
                        if (!isMustChooseOne) {
                            ContactSingleChooseModel model=new ContactSingleChooseModel();
                            model.setDepartment(department);
                            ContactPickManager.postSingleChoosedEvent(requestCode, model);

                        } else {
                            ContactPickManager.postSingleChoosedEvent(requestCode, department);
                        }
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
                        // As with departments, the wrapping depends on isMustChooseOne, and the
                        // tap changes nothing in the adapter.
                        if (!isMustChooseOne) {
                            ContactSingleChooseModel chooseModel=new ContactSingleChooseModel();
                            chooseModel.setUser(model);
                            ContactPickManager.postSingleChoosedEvent(requestCode, chooseModel);

                        } else {
                            ContactPickManager.postSingleChoosedEvent(requestCode,model);
                        }
                    }
                });
                // The same null guard keeps a user with a null id from showing as checked when
                // there is no earlier choice.
                if (lastSelectId != null && TextUtils.equals(lastSelectId, model.id)) {
                    helper.setChecked(R.id.check_box, true);
                } else {
                    helper.setChecked(R.id.check_box, false);
                }
                // Only the very last item hides its divider.
                helper.setVisible(R.id.v_divide, ((getData().indexOf(item)) == getData().size() - 1) ? false : true);

                break;

            case 4: // 部门分类标题
                helper.setText(R.id.tv_classfiy_name, Const.title_depart.name);

                // Applies only to the department title view type. The user title is a separate
                // view type and never shares these holders.
                helper.setGone(R.id.line, false);

                break;
            case 3: // 人员分类标题
                helper.setText(R.id.tv_classfiy_name, Const.title_user.name);

                break;
            // Falls back to the user title text. The layout for such a type must contain
            // tv_classfiy_name.
            default:
                helper.setText(R.id.tv_classfiy_name, Const.title_user.name);
                break;
        }



    }


    /**
     * Callbacks for the expand and collapse rows, each called once per tap.
     */
    public interface OnExpandClickListener {
        void expand();

        void packUp();
    }

    /**
     * Replaces any earlier listener. Passing null makes those rows do nothing.
     */
    public void setOnExpandClickListener(OnExpandClickListener listener) {
        this.mListener = listener;
    }
}
