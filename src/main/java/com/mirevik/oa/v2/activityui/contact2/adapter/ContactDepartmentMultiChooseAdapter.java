/*
 * Lists departments for multiple choice and keeps each row's checkbox in step with
 * ContactMultiChooseManager. Binding reads whether the department is already chosen. A tap flips
 * the box, adds or removes the department in the manager, then tells the optional
 * OnCheckedChangeListener the new state. The name is shortened to fit, with its member count kept
 * whole.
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
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.customview.base.BaseQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.List;

public class ContactDepartmentMultiChooseAdapter extends BaseQuickAdapter<DBDepartment, BaseViewHolder> {

    /**
     * Optional; while null, taps still update the manager but notify no one.
     */
    private OnCheckedChangeListener mListener;

    public ContactDepartmentMultiChooseAdapter(List<DBDepartment> data) {
        super(R.layout.item_contact_multi_choose_department, data);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DBDepartment item) {
        //设置文本
        TextView tvDepartment = (TextView) helper.getView(R.id.tv_department);
        Paint paint = tvDepartment.getPaint();

        //设置文本
        int userNum = item.userNum;
        String name = item.name + " ( " + userNum + "人 ) ";
        float a = paint.measureText(name);//部门名称所占长度
        int dp12 = DensityUtil.dp2px(mContext, 24);
        // Same fitting rule as the single-choice lists: only the name is ellipsized, to 280dp
        // minus the dots, the 24dp margin and the count suffix. For example, 560 - 10 - 48 - 60
        // leaves 442px.
        if (a + dp12 > tvDepartment.getWidth()) {
            String tip = "..";
            int a01 = (int) paint.measureText(tip);
            int a02 = dp12;
            int a03 = (int) paint.measureText(" ( " + item.userNum + "人 ) ");
            int screenWidth = DensityUtil.dp2px(mContext, 280);
            int ap = screenWidth - a01 - a02 - a03;

            //部门长度
            CharSequence charSequence = TextUtils.ellipsize(item.name, new TextPaint(paint), ap, TextUtils.TruncateAt.END);

            name = charSequence.toString() + " ( " + item.userNum + "人 ) ";
        }

        tvDepartment.setText(name);

        //设置层级
        helper.setText(R.id.tv_hierarchy, item.getHierarchyName());

        //设置勾选状态
        helper.setChecked(R.id.check_box, ContactMultiChooseManager.getInstance().checkDeparmentCheck(item));

        // The tick is read from the manager on every bind, so a recycled row shows the stored
        // choice rather than the previous row's state.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) helper.getView(R.id.check_box);
                helper.setChecked(R.id.check_box, !checkBox.isChecked());

                // isChecked now returns the flipped value, so a row that was ticked is removed and
                // one that was not is added.
                if (checkBox.isChecked()) {
                    ContactMultiChooseManager.getInstance().addDbDepartment(item);
                } else {
                    ContactMultiChooseManager.getInstance().removeDbDepartment(item);
                }

                if (mListener != null) {
                    // Called after the manager has changed, so a listener that queries the manager
                    // sees the new selection.
                    mListener.onCheckedChange(checkBox.isChecked());
                }
            }
        });
    }
}
