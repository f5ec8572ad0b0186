/*
 * Drives a two-pane picker: the left list shows departments, and the right list shows the users of
 * the department picked on the left. A choice is either a whole department (via the select-all
 * checkbox) or a single user, and picking one clears the other. The chosen pair is passed to an
 * OrgStaffFilterCallback on confirm, or as nulls on cancel. The chosen pair also sets the header
 * tab title before the menu closes. Both adapters read the shared dataSet, subSet and selection
 * fields directly, so every change to them is followed by a notifyDataSetChanged call.
 */
package com.mirevik.oa.contactpicker.filtermenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.view.AnimCheckBox;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.view.FilterView;
import com.mirevik.oa.filtermenu.viewholder.MultiFilterOptionCell;
import com.mirevik.oa.filtermenu.viewholder.ParentFilterOptionCell;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Description:部门 员工 选择过滤器
 */

public class OrganizationStaffFilterView extends FilterView implements
        ParentFilterOptionCell.OnParentOptionItemClick,
        MultiFilterOptionCell.OnOptionItemClick {

    HashSet<Integer> currentSubSelect;

    @BindView(R.id.parent_view)
    RecyclerView parentView;
    @BindView(R.id.sub_view)
    RecyclerView subView;
    @BindView(com.mirevik.cpb.R.id.checkbox)
    AnimCheckBox allSelectCheckBox;    //全部选中
    @BindView(R.id.value_view)
    TextView allSelectTextView;
    @BindView(R.id.separate_line)
    View separateLine;

    private FirstLevelMenuAdapter parentAdapter;
    private SecondLevelAdapter subAdapter;

    /**
     * Departments in left-list order, replaced by the provider's list in setDataSetProvider.
     */
    protected List<DBDepartment> dataSet = new ArrayList<>();
    /**
     * Users of the department currently shown on the right; never null, because a null allUsers()
     * result is swapped for an empty list.
     */
    protected List<DBUser> subSet = new ArrayList<>();
    /**
     * Position in dataSet of the department shown on the right; selectAll reads it to know which
     * department the checkbox stands for.
     */
    private int parentIndex;
    private DBDepartment selectedDepartment;

    /**
     * Ids used for row highlighting: the right list compares rows with selectedId, and a
     * department click compares its id with selectDepartmentId to restore the checkbox.
     */
    private String selectedId; //选中的员工
    private String selectDepartmentId;
    private DBUser selectedUser;

    /**
     * Only the id changes here, not selectedUser, so the highlight moves without altering what
     * onConfirm reports.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        subAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        // All selection state is cleared before the callback runs, so the callback always receives
        // (null, null) here.
        selectedDepartment = null;
        selectedUser = null;
        selectDepartmentId = null;
        selectedId = null;
        allSelectCheckBox.setChecked(false);
        separateLine.setBackgroundColor(0xFFE6E6E6);
        separateLine.invalidate();
        subAdapter.notifyDataSetChanged();
        if (callback instanceof OrgStaffFilterCallback) {
            ((OrgStaffFilterCallback) callback).onSelectStaff(selectedDepartment, selectedUser);
        }
        if (filter != null) {
            filter.headerTabBar.setTitleAtPosition(defaultTitle, menuIndex);
            filter.close();
        }
    }

    /**
     * The title falls back to defaultTitle, then to the department name, and the user name wins
     * when both are set.
     */
    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        if (callback instanceof OrgStaffFilterCallback) {
            ((OrgStaffFilterCallback) callback).onSelectStaff(selectedDepartment, selectedUser);
        }
        if (filter != null) {
            String title = defaultTitle;
            if (selectedDepartment != null) {
                title = selectedDepartment.name;
            }
            if (selectedUser != null) {
                title = selectedUser.name;
            }
            filter.headerTabBar.setTitleAtPosition(title, menuIndex);
            filter.close();
        }
    }

    @OnClick(R.id.select_all_container)
    void selectDepartment() {
        allSelectCheckBox.setChecked(!allSelectCheckBox.isChecked(), false);
    }

    /**
     * Turns the checkbox state into a department choice; any single user choice is always dropped.
     * With the box checked on the third department (parentIndex 2), dataSet.get(2) becomes
     * selectedDepartment.
     */
    void selectAll() {
        if (allSelectCheckBox.isChecked()) {
            selectedDepartment = dataSet.get(parentIndex);
            selectDepartmentId = dataSet.get(parentIndex).id;
        } else {
            selectedDepartment = null;
            selectDepartmentId = null;
        }
        selectedId = null;
        selectedUser = null;
        // The refresh makes the right list redraw: with the box checked, every row shows as
        // selected.
        subAdapter.notifyDataSetChanged();
    }

    public OrganizationStaffFilterView(Context context) {
        super(context);
        if (filter != null) {
            filter.headerTabBar.setTitleAtPosition(defaultTitle, menuIndex);
            filter.close();
        }
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.filter_menu_org_widget, this);
        ButterKnife.bind(this, this);
        allSelectCheckBox.setChecked(false);
        parentView.setLayoutManager(new LinearLayoutManager(getContext()));
        parentAdapter = new FirstLevelMenuAdapter();
        parentView.setAdapter(parentAdapter);

        subView.setLayoutManager(new LinearLayoutManager(getContext()));
        subAdapter = new SecondLevelAdapter();
        subView.setAdapter(subAdapter);
        // selectAll runs from the checkbox's state-change listener, so the department selection
        // follows the checkbox.
        allSelectCheckBox.setStateChangeListener(new AnimCheckBox.OnCheckStateChanged() {
            @Override
            public void onCheckStateChanged(boolean isChecked) {
                selectAll();
            }
        });
    }

    private class FirstLevelMenuAdapter extends RecyclerView.Adapter<ParentFilterOptionCell> {

        @Override
        public ParentFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return ParentFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(ParentFilterOptionCell viewHolder, int position) {
            DBDepartment organization = dataSet.get(position);
            viewHolder.setIndex(position);
            viewHolder.setCallback(OrganizationStaffFilterView.this);
            viewHolder.valueView.setText(organization.name);
            // Only the row at parentIndex is drawn as selected, so the highlight follows the last
            // clicked department.
            viewHolder.setSelected(parentIndex == position);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    @Override
    public void onParentOptionItemClick(int index) {
        parentIndex = index;
        // The checkbox and separator only show as selected when this department is the one chosen
        // through select-all; any other department shows them unselected.
        if (dataSet.get(index).id.equals(selectDepartmentId)) {
            allSelectCheckBox.setChecked(true, false);
            // The separator switches to its highlight color while the shown department is
            // selected, and back to the plain color otherwise.
            separateLine.setBackgroundColor(0xFF008DF2);
            separateLine.invalidate();
        } else {
            allSelectCheckBox.setChecked(false, false);
            separateLine.setBackgroundColor(0xFFE6E6E6);
            separateLine.invalidate();
        }
        parentAdapter.notifyDataSetChanged();
        subSet = dataSet.get(index).allUsers();
        if (subSet == null) subSet = new ArrayList<>();
        // This records which department the user list belongs to, so a later user click can
        // restore parentIndex from it.
        subAdapter.index = index;
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionItemClick(int index) {
        // parentIndex is taken from the adapter so it matches the department whose users were
        // clicked.
        parentIndex = subAdapter.index;
        selectedUser = subSet.get(index);
        selectedId = subSet.get(index).id;
        selectedDepartment = null;
        selectDepartmentId = null;
        allSelectCheckBox.setChecked(false, false);
        separateLine.setBackgroundColor(0xFFE6E6E6);
        separateLine.invalidate();
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataSetProvider(DataSetProvider provider) {
        super.setDataSetProvider(provider);
        if (provider == null) return;
        // The provider must be an OrgDataProvider, or the cast throws ClassCastException.
        dataSet = ((OrgDataProvider) provider).getDataSet();
        // With a non-empty list, the first department's users are preloaded, and the checkbox is
        // restored if that department is already selected. With an empty list, subSet stays as it
        // was.
        if (dataSet.size() > 0) {
            subSet = dataSet.get(0).allUsers();
            if (subSet == null) {
                subSet = new ArrayList<>();
            }
            subAdapter.index = 0;

            if (dataSet.get(0).id.equals(selectDepartmentId)) {
                allSelectCheckBox.setChecked(true, false);
                separateLine.setBackgroundColor(0xFF008DF2);
                separateLine.invalidate();
            } else {
                allSelectCheckBox.setChecked(false, false);
                separateLine.setBackgroundColor(0xFFE6E6E6);
                separateLine.invalidate();
            }
        }
    }

    private class SecondLevelAdapter extends RecyclerView.Adapter<MultiFilterOptionCell> {
        /**
         * Index in dataSet of the department whose users are listed; set by department clicks and
         * by setDataSetProvider.
         */
        public int index;

        @Override
        public MultiFilterOptionCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return MultiFilterOptionCell.instance(parent);
        }

        @Override
        public void onBindViewHolder(MultiFilterOptionCell viewHolder, int position) {
            DBUser user = subSet.get(position);
            viewHolder.setIndex(position);
            viewHolder.setCallback(OrganizationStaffFilterView.this);
            viewHolder.valueView.setText(user.name);
            // A checked select-all box marks every user row. Otherwise only the row whose id
            // equals selectedId is marked; for example, if selectedId is "u2", only that user's
            // row is selected.
            if (allSelectCheckBox.isChecked()) {
                viewHolder.setSelected(true);
            } else {
                if (user.id.equals(selectedId)) {
                    viewHolder.setSelected(true);
                } else {
                    viewHolder.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return subSet.size();
        }
    }
}
