/*
 * Binds the rows of a multi-select department list: section titles, department rows and an empty
 * placeholder, each registered with its layout in the constructor. convert switches on the
 * holder's view type and handles 2 (department), 4 (title) and 7 (empty); other types bind
 * nothing. Department rows trim long names so the member count stays visible. They let the user
 * drill into child departments through the hosting
 * OrganizationalStructureDepartmentMultiChooseActivity and toggle membership in the shared
 * ContactMultiChooseManager selection. Each toggle posts a ContactChoosedEvent on AppBus so
 * listeners can react to the changed selection.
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
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureDepartmentMultiChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.base.BaseMultiItemQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.List;

/**
 * 作用：组织架构多选子部门适配器
 */
public class OrganizationalDepartmentMultiChooseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Maps each Const type to a layout; the empty-department type reuses the empty-staff
     * placeholder layout.
     */
    public OrganizationalDepartmentMultiChooseAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(Const.empty_department.type, R.layout.item_contact_empty_staff);
        addItemType(Const.title_depart.type, R.layout.item_contact_section_view);
        addItemType(Const.department.type, R.layout.item_contact_multi_choose_organizational_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2: {
                final DBDepartment department = (DBDepartment) item;
                TextView tv_content = helper.getView(R.id.tv_department);
                Paint paint = tv_content.getPaint();
                int userNum=department.userNum;
                String userNumStr = " ( " + userNum + "人 ) ";
                String nameShow = department.name + userNumStr;
                // Same fitting rule as the department list: name, count and 24dp must fit the
                // TextView, or else only the name is cut to a fixed 280dp budget. Before the first
                // layout getWidth() is 0, so trimming runs on a first bind.
                float nameShowWidth = DensityUtil.dp2px(mContext, 24) + paint.measureText(nameShow);
                if (nameShowWidth > tv_content.getWidth()) {
                    //名称过长时截断部门名，保留人数
                    int nameShowW2 = DensityUtil.dp2px(mContext, 280);
                    String nameAndNum = " ( " + department.userNum + "人 ) ";
                    int numW = (int) paint.measureText(nameAndNum);
                    int nameW = nameShowW2 - numW - DensityUtil.dp2px(mContext, 24) - (int) paint.measureText("..");
                    TextPaint textPaint = new TextPaint(paint);
                    String byEllipsize = TextUtils.ellipsize(department.name, textPaint, nameW, TextUtils.TruncateAt.END).toString();
                    nameShow = byEllipsize + nameAndNum;
                }
                tv_content.setText(nameShow);
                // The drill-down area appears only when the department has child departments.
                helper.setVisible(R.id.ll_next_department, department.childDepts.size() > 0);
                helper.getView(R.id.ll_next_department).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrganizationalStructureDepartmentMultiChooseActivity activity = (OrganizationalStructureDepartmentMultiChooseActivity) mContext;
                        activity.setContainerFragment(department, true);
                    }
                });
                helper.setGone(R.id.check_box, true);
                helper.setGone(R.id.img_check_box, false);
                // The check state is read from the shared selection on each bind, so a recycled
                // row shows the manager's state rather than the previous row's.
                helper.setChecked(R.id.check_box, ContactMultiChooseManager.getInstance().checkDeparmentCheck(department));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox=helper.getView(R.id.check_box);
                        checkBox.setChecked(!checkBox.isChecked());
                        if (checkBox.isChecked()){
                            ContactMultiChooseManager.getInstance().addDbDepartment(department);
                        }else {
                            ContactMultiChooseManager.getInstance().removeDbDepartment(department);
                        }
                        AppBus.getInstance().post(new ContactChoosedEvent());
                    }
                });
                // indexOf finds the first equal item in the list, and the divider is hidden only
                // when that index is the last one.
                helper.setVisible(R.id.v_divide, mData.indexOf(item) != mData.size() - 1);
                break;
            }
            case 4: {
                // The title text is the fixed name held in Const.title_depart.
                helper.setText(R.id.section_title, Const.title_depart.name);
                break;
            }
            case 7:
                // The empty state shows the no-department icon and text.
                helper.setImageResource(R.id.iv_tip, R.drawable.ic_no_depart);
                helper.setText(R.id.tv_tip, R.string.no_department);
                break;
        }

    }
}
