/*
 * Feeds a mixed list to a RecyclerView for browsing or picking contacts inside an organization
 * tree. getItemViewType maps each entry's class to a view type: a String title, a DBDepartment, an
 * Integer marker, or otherwise a user. onCreateViewHolder inflates the matching row and
 * onBindViewHolder hands the entry to that holder. Row clicks open a contact, post a pick result
 * tagged with requestCode through ContactPickManager, or ask the hosting
 * OrganizationalStructureActivity to open a department. extraType, extraFrom, permission and
 * isMustChooseOne steer these branches, and lastSelectId marks the previous single choice.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.ContactInfoActivity;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureActivity;
import com.mirevik.oa.v2.activityui.contact2.listener.OnOnlyLookCurrentDepartmentChangeListener;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;

public class DepartmentAdapter extends RecyclerView.Adapter {

    LayoutInflater layoutInflater;
    /**
     * Entries may be String, DBDepartment, DBUser or the Integer markers 5, 6 and 7; any other
     * class gets view type 3 and is bound as a DBUser.
     */
    public ArrayList<Object> datasource;
    private Context context;
    /**
     * Compared with "type_show", where clicking a user opens the contact card, and "type_choose",
     * where user checkboxes are shown.
     */
    private String extraType;
    /**
     * Only "from_departments" is tested: then department rows are pickable and show a drill-down
     * area; otherwise a row click opens the department.
     */
    private String extraFrom;  //需要这个字段来判断跳到部门还是跳到人
    private int requestCode;//选择结果事件所带的requestCode
    /**
     * Read once in the constructor, so a choice made after the adapter is built does not change
     * the checkmarks.
     */
    private String lastSelectId;//单选时之前选中人或部门的id

    /**
     * Only the value 2 is acted on: department checkboxes are then enabled just for departments in
     * the current user's flattened department list.
     */
    private int permission = 1;//权限，为2时只有当前用户所在部门可选
    /**
     * When false, picks are wrapped in ContactSingleChooseModel before posting; when true, the raw
     * DBUser or DBDepartment is posted.
     */
    private boolean isMustChooseOne = true;  //是否必选一个，默认为true

    /**
     * Stays false in this class, so DepartmentViewHolder takes the count from DBDepartment.userNum
     * rather than from ContactMultiChooseManager.
     */
    private boolean isMyDepartment = false;//是否是我的部门


    /**
     * Replaces the list reference and redraws all rows; a null list shows nothing because
     * getItemCount returns 0.
     */
    public void setDatasource(ArrayList<Object> datasource) {
        this.datasource = datasource;
        notifyDataSetChanged();
    }


    /**
     * The inflater comes from context, and clicks later cast the same context to BaseActivity or
     * OrganizationalStructureActivity, so it must be such an activity.
     */
    public DepartmentAdapter(ArrayList<Object> datasource, Context context, String extraType, String extraFrom, int requestCode) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datasource = datasource;
        this.context = context;
        this.extraType = extraType;
        this.extraFrom = extraFrom;
        this.requestCode = requestCode;
        this.lastSelectId= ContactChooseSingleManager.getInstance().getLastSelectId();
    }
    /**
     * 当前的部门
     */
    private DBDepartment mCurrentDepartment;

    /**
     * The department whose look-current-department flag HumanViewHolder reads and writes in
     * ContactMultiChooseManager; it must be set before a row of marker 5 is bound, because
     * bindData passes it on as is, even if null.
     */
    public void setCurrentDepartment(DBDepartment department){
        this.mCurrentDepartment=department;
    }

    /**
     * Chains to the five-argument constructor, then replaces the defaults of permission 1 and
     * must-choose-one true.
     */
    public DepartmentAdapter(ArrayList<Object> datasource, Context context, String extraType, String extraFrom, int requestCode, int permission, boolean isMustChooseOne) {
        this(datasource, context, extraType, extraFrom, requestCode);//调用上一个构造函数初始化数据
        this.isMustChooseOne = isMustChooseOne;
        this.permission = permission;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2, 5, 6 and 7 get their own layouts. Types 6 and 7 share the empty-state layout
        // and are told apart only in onBindViewHolder. Every other type, 3 and 4 included, gets a
        // user row.
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.item_contact_section_view, parent, false);
            return new GroupViewHolder(view);
        }
        if (viewType == 2) {
            View view = layoutInflater.inflate(R.layout.item_contacts_department, parent, false);
            return new DepartmentViewHolder(view);
        }
        if (viewType == 5) {
            View view = layoutInflater.inflate(R.layout.item_contact_human, parent, false);
            return new HumanViewHolder(view);
        }
        if(viewType ==6 ) {
            View view = layoutInflater.inflate(R.layout.item_contact_empty_staff, parent, false);
            return new BaseViewHolder(view);
        }
        if(viewType ==7 ) {
            View view = layoutInflater.inflate(R.layout.item_contact_empty_staff, parent, false);
            return new BaseViewHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.item_contact_recycler, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bindData((String) datasource.get(position));
        } else if (holder instanceof DepartmentViewHolder) {
            DepartmentViewHolder viewHolder = (DepartmentViewHolder) holder;
            viewHolder.bindData((DBDepartment) datasource.get(position));
            // The divider is hidden for the last entry or when the following entry is not a
            // department. Example with 5 entries: the department at index 2 checks index 3; at
            // index 3 the test 4 < 4 fails, so only the last-position check can hide its divider.
            if (position == datasource.size() - 1 || (position + 1 < datasource.size() - 1 && !(datasource.get(position + 1) instanceof DBDepartment)))
                viewHolder.vDivide.setVisibility(View.GONE);//如果是最后一个或者下一个不是一个部门则隐藏
            else
                viewHolder.vDivide.setVisibility(View.VISIBLE);
        } else if (holder instanceof HumanViewHolder) {
            ((HumanViewHolder) holder).bindData();
        } else if (holder instanceof UserViewHolder) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            viewHolder.bindData((DBUser) datasource.get(position));
            if (position == datasource.size() - 1)
                viewHolder.vDivide.setVisibility(View.GONE);//如果是最后一个隐藏下面的分割线
            else
                viewHolder.vDivide.setVisibility(View.VISIBLE);
        }else if (holder instanceof BaseViewHolder){
            // Both empty states use a plain BaseViewHolder, so the view type decides which icon
            // and text to show.
            if(holder.getItemViewType()==6){
                BaseViewHolder baseViewHolder=(BaseViewHolder)holder;
                baseViewHolder.setImageResource(R.id.iv_tip,R.drawable.ic_no_staff);
                baseViewHolder.setText(R.id.tv_tip,R.string.no_staff);
            }else if (holder.getItemViewType()==7){
                BaseViewHolder baseViewHolder=(BaseViewHolder)holder;
                baseViewHolder.setImageResource(R.id.iv_tip,R.drawable.ic_no_depart);
                baseViewHolder.setText(R.id.tv_tip,R.string.no_department);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datasource == null ? 0 : datasource.size();
    }

    @Override
    public int getItemViewType(int position) {
          // Integer entries are markers: 5 is the look-current-department row, 6 means no staff, 7
          // means no department, and any other value maps to type 4.
          if (datasource.get(position)instanceof Integer){
            int  index=(Integer) datasource.get(position);
               if(index== 5){
                   return 5;
               }else  if(index== 6){
                   return 6;
               }else  if (index==7){
                   return 7;
               }else {
                   return 4;
               }
          }else if (datasource.get(position) instanceof String) {
            return 1;
        }
        else if (datasource.get(position) instanceof DBDepartment){
            return 2;
        }
        else
             return 3;
    }
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView dept;
        CircleImageView avatarImage;
        TextView tvAvatarImage;
        LinearLayout llUser;
        View vDivide;
        CheckBox mCheckBox;

        public UserViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_name);
            dept = itemView.findViewById(R.id.tv_position);
            avatarImage = itemView.findViewById(R.id.iv_header);
            tvAvatarImage = itemView.findViewById(R.id.tv_header);
            llUser = itemView.findViewById(R.id.ll_user);
            vDivide = itemView.findViewById(R.id.v_divide);
            mCheckBox = itemView.findViewById(R.id.check_box);
        }

        /**
         * Fills the name, position text and avatar, then sets the click and the checkbox. The
         * checkbox is set both ways so that a recycled row does not keep a stale check.
         */
        protected void bindData(final DBUser user) {
            userName.setText(user.name);
            dept.setText(user.getContactUIPos());
            user.setContactHeader(context, avatarImage, tvAvatarImage);//设置Header头像
            //设置点击事件
            llUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In show mode the click opens the contact card with the user's id, or an
                    // empty id if the user has none; any other mode posts the user as the pick
                    // result for requestCode.
                    if (TextUtils.equals(extraType, "type_show")) {
                        //查看联系人信息
                        Intent intent = new Intent(context, ContactInfoActivity.class);
                        intent.putExtra("userId", user.id != null ? user.id : "");
                        ((BaseActivity) context).startActivity(intent);
                    } else {
                        if (!isMustChooseOne) {
                            ContactSingleChooseModel model = new ContactSingleChooseModel();
                            model.setUser(user);
                            ContactPickManager.postSingleChoosedEvent(requestCode, model);
                        } else {
                            ContactPickManager.postSingleChoosedEvent(requestCode, user);
                        }
                    }

                }
            });
            //设置一下checkbox
            mCheckBox.setVisibility(
                    TextUtils.equals(extraType, "type_choose") ? View.VISIBLE : View.GONE
            );
            if (lastSelectId!=null&&TextUtils.equals(lastSelectId, user.id))
                mCheckBox.setChecked(true);
            else
                mCheckBox.setChecked(false);
        }
    }
    class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.section_title);
        }

        protected void bindData(String msg) {
            tv_content.setText(msg);
        }
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout llDepartment;//部门条目
        View vDivide;
        ImageView ivNext;
        CheckBox mCheckBox;
        LinearLayout llNextDepartment;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_mydept_content);
            llDepartment = itemView.findViewById(R.id.ll_department);
            vDivide = itemView.findViewById(R.id.v_divide);
            ivNext = itemView.findViewById(R.id.iv_next);
            mCheckBox = itemView.findViewById(R.id.check_box);
            llNextDepartment = itemView.findViewById(R.id.ll_next_department);
        }

        /**
         * Builds "name ( N人 )", and if that text plus 24dp does not fit the TextView, it trims
         * only the name. Before layout getWidth() is 0, so a first bind always takes the trimming
         * path.
         */
        protected void bindData(final DBDepartment dbDepartment) {
            Paint paint = tv_content.getPaint();
            int userNum = isMyDepartment ? ContactMultiChooseManager.getInstance().getOrganizationDepartmentNumber(dbDepartment) : dbDepartment.userNum;
            String userNumStr = " ( " + userNum + "人 ) ";
            String nameShow = dbDepartment.name + userNumStr;
            float nameShowWidth = DensityUtil.dp2px(context, 24) + paint.measureText(nameShow);
            if (nameShowWidth > tv_content.getWidth()) {
                //名称过长时截断部门名，保留人数
                int nameShowW2 = DensityUtil.dp2px(context, 280);
                String nameAndNum = " ( " + dbDepartment.userNum + "人 ) ";
                int numW = (int) paint.measureText(nameAndNum);
                int nameW = nameShowW2 - numW - DensityUtil.dp2px(context, 24) - (int) paint.measureText("..");
                TextPaint textPaint = new TextPaint(paint);
                String byEllipsize = TextUtils.ellipsize(dbDepartment.name, textPaint, nameW, TextUtils.TruncateAt.END).toString();
                nameShow = byEllipsize + nameAndNum;
            }
            tv_content.setText(nameShow);


            llDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In from_departments mode a checkbox disabled by the permission 2 rule below
                    // blocks the pick; in other modes the click always opens the department.
                    if (mCheckBox.isEnabled() || !TextUtils.equals(extraFrom, "from_departments")) {
                        if (TextUtils.equals(extraFrom, "from_departments")) {
                            if (!isMustChooseOne) {//非必选一个时用另一种数据形式
                                ContactSingleChooseModel model = new ContactSingleChooseModel();
                                model.setDepartment(dbDepartment);
                                ContactPickManager.postSingleChoosedEvent(requestCode, model);
                            } else {
                                ContactPickManager.postSingleChoosedEvent(requestCode, dbDepartment);
                            }
                        } else {
                            new ArrayList<>(dbDepartment.childDepts);
                            dbDepartment.allDirectUsers();
                            OrganizationalStructureActivity activity = (OrganizationalStructureActivity) context;
                            activity.setContainerFragment(dbDepartment,true);
                        }
                    }
                }
            });
            if (!TextUtils.equals(extraFrom, "from_departments")) {
                mCheckBox.setVisibility(View.GONE);
            } else {
                // The enabled state is changed only when permission is 2. Permission is fixed for
                // the adapter, so rows never switch between rule sets.
                if (permission == 2) {
                    mCheckBox.setEnabled(OrganizationManager.shareManager().flatCurrentUserDepartments().contains(dbDepartment));
                }
            }
            llNextDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrganizationalStructureActivity activity = (OrganizationalStructureActivity) context;
                    activity.setContainerFragment(dbDepartment,true);
                }
            });
            // Pick mode shows the drill-down area only for departments with children, because the
            // row click itself picks. Browse mode shows the arrow instead, since there the row
            // click already drills down.
            if (TextUtils.equals(extraFrom, "from_departments")) {
                if (dbDepartment.childDepts.size() == 0)
                    llNextDepartment.setVisibility(View.GONE);
                else
                    llNextDepartment.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);
            } else {
                ivNext.setVisibility(View.VISIBLE);
                llNextDepartment.setVisibility(View.GONE);
            }

            // Checks the row whose id matches the single choice remembered at construction.
            if (lastSelectId!=null&&TextUtils.equals(lastSelectId, dbDepartment.id)) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
        }
    }

    /**
     * The row shown for the Integer marker 5; the generated ButterKnife binding fills its fields.
     */
    class HumanViewHolder extends RecyclerView.ViewHolder {


        CheckBox mCheckBox;


        LinearLayout mLlLookCurrentDepartment;


        ConstraintLayout mItemMedleftTop;

        public HumanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Shows the manager's stored flag for mCurrentDepartment. A click flips the checkbox,
         * stores the new value and only then notifies the listener, so the manager is up to date
         * when the listener runs.
         */
        void bindData() {
            ContactMultiChooseManager manager = ContactMultiChooseManager.getInstance();
            boolean isLookCurrenDepartUser = manager.isLookCurrenDepartUsers(mCurrentDepartment);
            mCheckBox.setChecked(isLookCurrenDepartUser);
            mLlLookCurrentDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    manager.setLookCurrenDepartUsers(mCurrentDepartment, mCheckBox.isChecked());
                    if (mLookCurrentDepartmentChangeListener != null) {
                        mLookCurrentDepartmentChangeListener.onCheckedChange(mCheckBox.isChecked());
                    }
                }
            });
        }

    }


    /**
     * 点击全部人员时的改变监听
     */
    public void setOnOnlyLookCurrentDepartmentChangeListener(OnOnlyLookCurrentDepartmentChangeListener lookCurrentDepartmentChangeListener) {
        // May be null; HumanViewHolder checks for null before calling it.
        this.mLookCurrentDepartmentChangeListener = lookCurrentDepartmentChangeListener;
    }

    private OnOnlyLookCurrentDepartmentChangeListener mLookCurrentDepartmentChangeListener;


}
