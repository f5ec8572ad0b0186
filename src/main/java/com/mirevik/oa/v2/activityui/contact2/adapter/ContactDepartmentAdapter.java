/*
 * Lists departments for single choice. Each row shows the name with its member count, shortened to
 * fit, plus the hierarchy path. A tap on the row's inner layout posts a single-choice event
 * through ContactPickManager with requestCode, carrying either the DBDepartment itself or a
 * ContactSingleChooseModel wrapping it, depending on isMustChooseOne. The checkbox marks the
 * department whose id matches the last selection, read once from ContactChooseSingleManager.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.customview.BaseRecyclerAdapter;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.List;

/**
 * 通讯录部门列表，点击部门发送单选事件
 */
public class ContactDepartmentAdapter extends BaseRecyclerAdapter<DBDepartment, ContactDepartmentAdapter.DepartmentViewHolder> {
    /**
     * Comes from the same getLastSelectId call that ContactAdapter uses, so a row is ticked only
     * when that stored id equals a department id.
     */
    private String lastSelectDepartmentId;//上次单选选中的部门id
    private int requestCode;
    /**
     * The three-argument constructor leaves this false, so that path always posts a wrapped
     * ContactSingleChooseModel, unlike ContactAdapter, whose default is true.
     */
    private boolean isMustChooseOne;//为true时直接发送部门，否则包装为单选结果模型发送


    public ContactDepartmentAdapter(AppCompatActivity context, List<DBDepartment> departments, int requestCode) {
        super(context, departments);
        this.requestCode = requestCode;

        //获取上次选中的部门Id
        lastSelectDepartmentId = ContactChooseSingleManager.getInstance().getLastSelectId();
    }

    //构造
    public ContactDepartmentAdapter(AppCompatActivity context, List<DBDepartment> departments, int requestCode,
                                    boolean isMustChooseOne) {
        super(context, departments);

        this.requestCode = requestCode;
        this.isMustChooseOne = isMustChooseOne;

        //获取上次选中的部门Id
        lastSelectDepartmentId = ContactChooseSingleManager.getInstance().getLastSelectId();
    }

    @Override
    protected DepartmentViewHolder getViewHolder(View itemView) {
        return new DepartmentViewHolder(itemView);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_contact_department;
    }

    @Override
    public void onBindViewHold(DepartmentViewHolder holder, int position, final DBDepartment department) {

        Paint paint = holder.tvDepartment.getPaint();
        //设置文本
        int userNum = department.userNum;
        String name = department.name + " ( " + userNum + "人 ) ";
        float a = paint.measureText(name);//部门名称所占长度
        int dp12 = DensityUtil.dp2px(mActivity, 24);
        // If the text plus the 24dp margin exceeds the view's current width, only the name is
        // ellipsized, to 280dp minus the dots, the margin and the count suffix. For example, with
        // 280dp at 840px, dots at 15, margin at 72 and suffix at 90, the name may use 663px. The
        // budget ignores the view's own width, which is 0 before layout and then forces this
        // branch.
        if (a + dp12 > holder.tvDepartment.getWidth()) {
            String tip = "..";
            int a01 = (int) paint.measureText(tip);
            int a02 = dp12;
            int a03 = (int) paint.measureText(" ( " + department.userNum + "人 ) ");
            int screenWidth = DensityUtil.dp2px(mActivity, 280);
            int ap = screenWidth - a01 - a02 - a03;

            //部门长度
            CharSequence charSequence = TextUtils.ellipsize(department.name, new TextPaint(paint), ap, TextUtils.TruncateAt.END);

            // The suffix is rebuilt after ellipsizing so the count stays whole.
            name = charSequence.toString() + " ( " + department.userNum + "人 ) ";
        }

        holder.tvDepartment.setText(name);
        //设置层级
        holder.tvHierarchy.setText(department.getHierarchyName());

        //设置点击事件
        holder.llDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only taps on llDepartment reach here, not taps elsewhere on the item. With
                // isMustChooseOne false, the department travels inside a ContactSingleChooseModel.
                if (!isMustChooseOne) {
                    ContactSingleChooseModel contactSingleChooseModel = new ContactSingleChooseModel();
                    contactSingleChooseModel.setDepartment(department);

                    //发送全局事件
                    ContactPickManager.postSingleChoosedEvent(requestCode, contactSingleChooseModel);
                } else {
                    //发送全局事件
                    ContactPickManager.postSingleChoosedEvent(requestCode, department);
                }
            }
        });

        //绑定选择状态
        String respId = lastSelectDepartmentId;
        // Both branches set the state so a recycled holder never keeps another department's tick;
        // a null or empty stored id unticks every row.
        if (!TextUtils.isEmpty(respId) && TextUtils.equals(respId, department.id)) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
    }

    //ViewHolder
    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        TextView tvDepartment;

        TextView tvHierarchy;

        CheckBox mCheckBox;

        LinearLayout llDepartment;

        public DepartmentViewHolder(View itemView) {
            super(itemView);

            // The four fields below stay null until this binding completes.
            ButterKnife.bind(this, itemView);
        }
    }
}
