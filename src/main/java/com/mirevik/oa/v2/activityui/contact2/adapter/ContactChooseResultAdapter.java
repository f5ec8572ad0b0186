/*
 * Renders a mixed list of chosen results: department rows, user rows and two kinds of section
 * title. The constructor maps each item type to a layout. convert dispatches on the holder's view
 * type, casts the item to DBUser or DBDepartment, fills text and avatar, and registers the delete
 * icon for child clicks. Divider visibility comes from the item's position in the whole data list.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.Const;
import com.mirevik.oa.v2.customview.base.BaseMultiItemQuickAdapter;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

public class ContactChooseResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ContactChooseResultAdapter(List<MultiItemEntity> data) {
        super(data);
        // Four item types share three layouts; both section titles use item_contact_section_view.
        addItemType(com.mirevik.oa.v2.activityui.contact2.Const.department.type, R.layout.item_contact_choose_result_department);
        addItemType(com.mirevik.oa.v2.activityui.contact2.Const.user.type, R.layout.item_contact_choose_result_users);
        addItemType(com.mirevik.oa.v2.activityui.contact2.Const.title_depart.type, R.layout.item_contact_section_view);
        addItemType(Const.title_user.type, R.layout.item_contact_section_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        //去除item点击，只响应子view
        helper.itemView.setOnClickListener(null);

        // The labels are raw numbers. Case 1 casts to DBUser and case 2 to DBDepartment, so those
        // view types must carry those classes or the cast throws.
        switch (helper.getItemViewType()) {
            case 1:
                //用户
                DBUser user = (DBUser) item;

                //设置头像
                user.setContactHeader(mContext, (ImageView) helper.getView(R.id.iv_header), (TextView) helper.getView(R.id.tv_header));

                //设置文本
                helper.setText(R.id.tv_name, user.name);
                helper.setText(R.id.tv_position, user.getContactUIPos());
                helper.addOnClickListener(R.id.iv_delete);

                //设置分隔线,最后一项不显示
                int index = getData().indexOf(item);
                // A user row shows its divider unless it is the last item of the whole list.
                // indexOf returns the first equal item, so equal duplicates share one index.
                helper.setVisible(R.id.v_divide, index != getData().size() - 1);

                break;

            case 2:
                //部门
                DBDepartment department = (DBDepartment) item;

                //设置文本
                TextView tvDepartment = (TextView) helper.getView(R.id.tv_department);
                Paint paint = tvDepartment.getPaint();

                int userNum = department.userNum;
                String name = department.name + " ( " + userNum + "人 ) ";
                float a = paint.measureText(name);//部门名称所占长度
                int dp12 = DensityUtil.dp2px(mContext, 24);
                // When the full text plus the 24dp margin is wider than the view, only the name is
                // ellipsized, to a budget of 280dp minus the two-dot width, the margin and the
                // count suffix. For example, with 280dp at 560px, dots at 10, margin at 48 and
                // suffix at 60, the name gets 442px. A view not yet laid out reports width 0, so
                // this branch then always runs.
                if (a + dp12 > tvDepartment.getWidth()) {
                    String tip = "..";
                    int a01 = (int) paint.measureText(tip);
                    int a02 = dp12;
                    int a03 = (int) paint.measureText(" ( " + department.userNum + "人 ) ");
                    int screenWidth = DensityUtil.dp2px(mContext, 280);
                    int ap = screenWidth - a01 - a02 - a03;

                    //部门长度
                    CharSequence charSequence = TextUtils.ellipsize(department.name, new TextPaint(paint), ap, TextUtils.TruncateAt.END);

                    // The count suffix is appended after ellipsizing, so the ellipsis never cuts
                    // the member count.
                    name = charSequence.toString() + " ( " + department.userNum + "人 ) ";
                }

                tvDepartment.setText(name);
                helper.setText(R.id.tv_hierarchy, department.getHierarchyName());
                helper.addOnClickListener(R.id.iv_delete);

                // For [dept A, dept B, title_user, user X], B hides its divider because the next
                // item is the colleague title. A shows its divider, and a department that ends the
                // list hides it.
                int currentIndex = getData().indexOf(item);

                //下一项为同事标题或本项为最后一项时隐藏分隔线
                if (currentIndex + 1 <= getData().size() - 1 &&
                        getData().get(currentIndex + 1).getItemType() == Const.title_user.type) {
                    helper.setVisible(R.id.v_divide, false);
                } else {
                    if (currentIndex == getData().size() - 1) {
                        helper.setVisible(R.id.v_divide, false);
                    } else {
                        helper.setVisible(R.id.v_divide, true);
                    }
                }

                break;

            case 3:
                // This title is a fixed literal, while case 4 reads its text from Const.
                helper.setText(R.id.section_title, "同事");
                break;

            case 4:
                helper.setText(R.id.section_title, com.mirevik.oa.v2.activityui.contact2.Const.title_depart.name);
                break;
        }
    }
}
