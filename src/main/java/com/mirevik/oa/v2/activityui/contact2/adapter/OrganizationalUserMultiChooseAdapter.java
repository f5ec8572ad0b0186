/*
 * Feeds a RecyclerView that lets the user browse an organization tree and tick several users. The
 * shared datasource mixes String section titles, Integer row markers, DBDepartment rows and DBUser
 * rows. getItemViewType turns each element into a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the element back for its holder. Selection state is
 * not kept here but in the ContactMultiChooseManager singleton, which every check box reads on
 * bind and writes on click. Clicks that change the selection call notifyDataSetChanged, so the
 * all-choose row and the user rows re-read that shared state together.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureActivity;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureUserMultiChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.listener.OnOnlyLookCurrentDepartmentChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.customview.base.BaseViewHolder;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;

public class OrganizationalUserMultiChooseAdapter extends RecyclerView.Adapter {

    LayoutInflater layoutInflater;
    /**
     * Mixed list of String, Integer marker, DBDepartment and DBUser elements. Any other type is
     * treated as a DBUser when bound, so a stray object fails with a ClassCastException.
     */
    public ArrayList<Object> datasource;
    private Context context;
    private OnCheckedChangeListener mCheckedChangeListener;
    private OnOnlyLookCurrentDepartmentChangeListener mLookCurrentDepartmentChangeListener;
    /**
     * The department whose members are listed. The all-choose and only-this-department rows read
     * it on every bind, and the all-choose row dereferences it, so it has to be set before those
     * rows appear.
     */
    private DBDepartment mCurrentDepartment;

    /**
     * When true, department rows show the count from ContactMultiChooseManager instead of the
     * department's own userNum.
     */
    private boolean isMyDepartment = false;

    public OrganizationalUserMultiChooseAdapter(ArrayList<Object> datasource, Context context) {
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datasource = datasource;
        this.context = context;
    }

    /**
     * 我的部门适配器
     *
     * @param datasource
     * @param context
     * @param isMyDepartment
     */
    public OrganizationalUserMultiChooseAdapter(ArrayList<Object> datasource, Context context, boolean isMyDepartment) {
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datasource = datasource;
        this.context = context;
        this.isMyDepartment = isMyDepartment;
    }

    public void setDatasource(ArrayList<Object> datasource) {
        // Swaps the whole list reference and redraws every row. The caller's list is used
        // directly, so later changes to it show up only after another notify.
        this.datasource = datasource;
        notifyDataSetChanged();
    }

    public void setCurrentDepartment(DBDepartment department) {
        // Only stores the department; nothing is redrawn, so rows bound earlier keep the old state
        // until their next bind.
        mCurrentDepartment = department;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types come from getItemViewType: 1 is a section title, 4 all-choose, 2 a department, 5
        // only-this-department, 6 and 7 empty placeholders sharing one layout, and anything else
        // (type 3) a user row.
        if (viewType == 1) {
            return new OrganizationalUserMultiChooseAdapter.GroupViewHolder(layoutInflater.inflate(R.layout.item_contact_section_view, parent, false));
        } else if (viewType == 4) {
            return new OrganizationalUserMultiChooseAdapter.AllChooseViewHolder(layoutInflater.inflate(R.layout.include_contact_all_choose, parent, false));
        } else if (viewType == 2) {
            return new DepartmentViewHolder(layoutInflater.inflate(R.layout.item_contacts_department, parent, false));
        } else if (viewType == 5) {
            return new OrganizationalUserMultiChooseAdapter.HumanViewHolder(layoutInflater.inflate(R.layout.item_contact_human, parent, false));
        } else if (viewType == 6) {
            return new BaseViewHolder(layoutInflater.inflate(R.layout.item_contact_empty_staff, parent, false));
        } else if (viewType == 7) {
            return new BaseViewHolder(layoutInflater.inflate(R.layout.item_contact_empty_staff, parent, false));
        } else {
            return new UserViewHolder(layoutInflater.inflate(R.layout.item_contact_user_multi_choose_recycler, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bindData((String) datasource.get(position));
        } else if (holder instanceof DepartmentViewHolder) {
            DepartmentViewHolder viewHolder = (DepartmentViewHolder) holder;
            viewHolder.bindData((DBDepartment) datasource.get(position));
            // Divider rule: hidden on the last row, shown when the next row is another department
            // or when position+1 >= size-1, and hidden otherwise. With 6 rows, a department at
            // position 2 followed by a user at 3 gets no divider, while a department at 4 gets one
            // because 5 >= 5.
            if(position == datasource.size()-1){
                viewHolder.vDivide.setVisibility(View.GONE);
            }else if(position+1 >= datasource.size()-1 || datasource.get(position+1) instanceof DBDepartment){
                viewHolder.vDivide.setVisibility(View.VISIBLE);
            }else {
                viewHolder.vDivide.setVisibility(View.GONE);
            }
        } else if (holder instanceof AllChooseViewHolder) {
            AllChooseViewHolder viewHolder= (AllChooseViewHolder)holder;
            viewHolder.bindData();
        } else if (holder instanceof HumanViewHolder) {
            HumanViewHolder viewHolder= (HumanViewHolder)holder;
            viewHolder.bindData();
        } else if (holder instanceof UserViewHolder) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            viewHolder.bindData((DBUser) datasource.get(position));
            // User rows always show their divider except on the very last row of the list.
            if(position == datasource.size()-1){
                viewHolder.mVDivide.setVisibility(View.GONE);
            }else {
                viewHolder.mVDivide.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof BaseViewHolder) {
            // Both placeholder types share one holder class, so the view type decides the tip: 6
            // shows the no-staff image and text, 7 the no-department ones.
            if (holder.getItemViewType() == 6) {
                ((BaseViewHolder) holder).setImageResource(R.id.iv_tip, R.drawable.ic_no_staff);
                ((BaseViewHolder) holder).setText(R.id.tv_tip, R.string.no_staff);
            } else if (holder.getItemViewType() == 7) {
                ((BaseViewHolder) holder).setImageResource(R.id.iv_tip, R.drawable.ic_no_depart);
                ((BaseViewHolder) holder).setText(R.id.tv_tip, R.string.no_department);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder, which do not
        // check for null, are then never reached.
        return datasource == null ? 0 : datasource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Integer elements are row markers: 5, 6 and 7 keep their value, and every other integer
        // becomes the all-choose row (4), so a marker of 0 renders as all-choose.
        if (datasource.get(position) instanceof Integer) {
            int type = (int) datasource.get(position);
            if (type == 5) {
                return 5;
            } else if (type == 6) {
                return 6;
            } else if (type == 7) {
                return 7;
            } else {
                return 4;
            }
        } else if (datasource.get(position) instanceof String) {
            return 1;
        } else if (datasource.get(position) instanceof DBDepartment) {
            return 2;
        } else {
            return 3;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnOnlyLookCurrentDepartmentChangeListener(OnOnlyLookCurrentDepartmentChangeListener onOnlyLookCurrentDepartmentChangeListener) {
        this.mLookCurrentDepartmentChangeListener = onOnlyLookCurrentDepartmentChangeListener;
    }

    /**
     * 任意公用组件：A-Z组间分隔
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public GroupViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.section_title);
        }

        protected void bindData(String content) {
            tv_content.setText(content);
        }
    }

    /**
     * 部门
     */
    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout llDepartment;
        View vDivide;
        ImageView ivNext;
        CheckBox mCheckBox;
        LinearLayout llNextDepartment;

        public DepartmentViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_mydept_content);
            llDepartment = (LinearLayout) view.findViewById(R.id.ll_department);
            vDivide=view.findViewById(R.id.v_divide);
            ivNext=view.findViewById(R.id.iv_next);
            mCheckBox=view.findViewById(R.id.check_box);
            llNextDepartment=view.findViewById(R.id.ll_next_department);
        }

        protected void bindData(DBDepartment department) {
            Paint paint = tv_content.getPaint();
            int userNum = isMyDepartment ? ContactMultiChooseManager.getInstance().getOrganizationDepartmentNumber(department) : department.userNum;
            String text = department.name + " ( " + userNum + "人 ) ";
            float textWidth = paint.measureText(text);
            int padding = DensityUtil.dp2px(context, 24);
            // 文字过长时截断部门名称，保留人数
            if (textWidth + padding > tv_content.getWidth()) {
                // Before the row has been laid out, getWidth() returns 0, so this branch runs for
                // any text. The name gets 280dp minus the widths of "..", the 24dp padding and the
                // count suffix. At a density of 2, with ".." at 10px and the suffix at 90px, that
                // is 560-10-48-90 = 412px; TextUtils.ellipsize cuts the name to fit, and the
                // suffix is then appended again.
                int firstWidth = DensityUtil.dp2px(context, 280);
                int dotWidth = (int) paint.measureText("..");
                int userSum = (int) paint.measureText(" ( " + userNum + "人 ) ");
                int realWidth = firstWidth - dotWidth - padding - userSum;
                text = TextUtils.ellipsize(department.name, new TextPaint(paint), realWidth, TextUtils.TruncateAt.END) + " ( " + userNum + "人 ) ";
            }
            tv_content.setText(text);
            // Tapping the department opens it inside the hosting activity. The cast requires the
            // adapter's context to be an OrganizationalStructureUserMultiChooseActivity, otherwise
            // the click throws a ClassCastException.
            llDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new ArrayList<Object>(department.childDepts);
                    department.allDirectUsers();
                    ((OrganizationalStructureUserMultiChooseActivity) context).setContainerFragment(department, true);
                }
            });
            llNextDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrganizationalStructureActivity) context).setContainerFragment(department, true);
                }
            });

            // The next-department link and the check box are hidden and only the arrow is shown,
            // so department rows here navigate rather than select, and the link's click handler
            // above gets no taps while the link is gone.
            llNextDepartment.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * 只看本部门
     */
    class HumanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_box)
        CheckBox mCheckBox;
        @BindView(R.id.ll_look_current_department)
        LinearLayout mLlLookCurrentDepartment;
        @BindView(R.id.item_medleft_top)
        ConstraintLayout mItemMedleftTop;

        public HumanViewHolder(@NonNull View itemView) {
            super(itemView);
            //创建好ViewHolder后绑定ButterKnife框架
            ButterKnife.bind(this, itemView);
        }

        void bindData() {
            // The check box mirrors the manager's per-department flag each time the row is bound,
            // not a field of this holder, so recycled rows show the right state.
            ContactMultiChooseManager manager = ContactMultiChooseManager.getInstance();
            boolean isOnlyCheckMyDept = manager.isLookCurrenDepartUsers(mCurrentDepartment);
            mCheckBox.setChecked(isOnlyCheckMyDept);
            mLlLookCurrentDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is flipped first; its new state is then stored for the current
                    // department and passed to the listener, if one is set.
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
     * 全选
     */
    class AllChooseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_box)
        CheckBox mCheckBox;
        @BindView(R.id.ll_all_check)
        LinearLayout mLlAllCheck;

        public AllChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            //创建好ViewHolder后绑定ButterKnife框架
            ButterKnife.bind(this, itemView);
        }

        void bindData() {
            ContactMultiChooseManager manager = ContactMultiChooseManager.getInstance();
            boolean allChecked;
            // Root departments and the only-this-department mode count just the department's
            // direct users; otherwise users of sub-departments are included too. The click handler
            // below applies the same split, so the shown state matches what gets added or cleared.
            if (mCurrentDepartment.isRoot || manager.isLookCurrenDepartUsers(mCurrentDepartment)) {
                allChecked = manager.isDepartmentDirctAllUserChecked(mCurrentDepartment);
            } else {
                allChecked = manager.isDepartmentAllUserChecked(mCurrentDepartment);
            }
            mCheckBox.setChecked(allChecked);
            mLlAllCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    if (manager.isLookCurrenDepartUsers(mCurrentDepartment) || mCurrentDepartment.isRoot) {
                        //仅在本部门选择或者根部门，只选择直属部门用户
                        if (mCheckBox.isChecked()) {
                            manager.addDepartmentDirectUsers(mCurrentDepartment);
                        } else {
                            manager.clearDepartmentDirectUsers(mCurrentDepartment);
                        }
                    } else {
                        //默认选择所有部门，和下级部门用户
                        if (mCheckBox.isChecked()) {
                            manager.addDepartmentAllUsers(mCurrentDepartment);
                        } else {
                            manager.clearDepartmentAllUsers(mCurrentDepartment);
                        }
                    }
                    // Redraw every row so the user check boxes reflect the bulk change, then post
                    // a ContactChoosedEvent on the app bus for other listeners of the selection.
                    notifyDataSetChanged();
                    AppBus.getInstance().post(new ContactChoosedEvent());
                }
            });
        }
    }

    /**
     * 人员
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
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

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        protected void bindData(DBUser model) {
            model.setContactHeader(context, mIvHeader, mTvHeader);

            mTvName.setText(model.name);
            // The checked state is read from the manager, so a user selected through the
            // all-choose row appears ticked on bind.
            mCheckBox.setChecked(ContactMultiChooseManager.getInstance().checkUserCheck(model));
            mTvPosition.setText(model.getContactUIPos());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    if (mCheckBox.isChecked()) {
                        ContactMultiChooseManager.getInstance().addDbUser(model);
                    } else {
                        ContactMultiChooseManager.getInstance().removeDbUser(model);
                    }
                    if (mCheckedChangeListener != null) {
                        mCheckedChangeListener.onCheckedChange(mCheckBox.isChecked());
                    }
                    // A full redraw lets the all-choose row recompute whether every user is now
                    // selected after this single change.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
