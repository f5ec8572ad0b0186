/*
 * Shows the departments and users held by the shared ContactMultiChooseManager singleton as one
 * pinyin-sorted list, with a header row before each non-empty group, and lets the user strike
 * entries off. A removal only edits the local data list and records the entry in
 * willDeleteDepartments or willDeleteUsers. The manager changes only when the confirm text is
 * tapped: the pending removals are applied, a ContactChoosedEvent is posted on AppBus and the
 * screen finishes. Leaving through back keeps the manager as it was.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactChooseResultAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ResultTypeModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.base.BaseQuickAdapter;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.DepartmentPinyinComparator;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactMutilChooseResultActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    ContactMultiChooseManager contactMultiChooseManager = ContactMultiChooseManager.getInstance();
    ContactChooseResultAdapter adapter;

    /**
     * Flat list the adapter shows directly: a ResultTypeModel header and its DBDepartment rows,
     * then another header and its DBUser rows. Adapter positions index straight into it.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Entries struck off on this screen, held until the confirm text applies them to the manager.
     */
    private List<DBDepartment> willDeleteDepartments = new ArrayList<>();
    private List<DBUser> willDeleteUsers = new ArrayList<>();
    /**
     * Number shown in the title: starts as departments plus users chosen, drops by one per removal
     * and never goes below zero.
     */
    int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_mutil_choose_result);
        ButterKnife.bind(this);
        init();
        bindData();
    }

    private void init() {
        //设置标题
        tvTitle.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        count = contactMultiChooseManager.getChoosedDbDepartment().size()
                + contactMultiChooseManager.getChoosedDbUser().size();
        tvTitle.setText(String.format("已选择%d项", count));
        tvEdit.setText("确定");
        tvEdit.setClickable(true);

    }

    private void bindData() {
        List<DBDepartment> dbDepartments = contactMultiChooseManager.getChoosedDbDepartment();
        List<DBUser> dbUsers = contactMultiChooseManager.getChoosedDbUser();

        // With nothing chosen there is nothing to list, so the screen closes before any adapter is
        // built.
        if (dbDepartments.isEmpty() && dbUsers.isEmpty()) {
            //没有任何选择，返回上个界面
            finish();
            return;
        }

        //按拼音排序
        Collections.sort(dbUsers, new UserPinyinComparator());
        Collections.sort(dbDepartments, new DepartmentPinyinComparator());

        // For two departments and one user, data becomes [dept header, D1, D2, user header, U1],
        // positions 0 to 4.
        if (!dbDepartments.isEmpty()) {
            data.add(new ResultTypeModel(Const.title_depart.type));
            data.addAll(dbDepartments);
        }

        if (!dbUsers.isEmpty()) {
            data.add(new ResultTypeModel(Const.title_user.type));
            data.addAll(dbUsers);
        }

        adapter = new ContactChooseResultAdapter(data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are neither type 1 nor type 2, so taps on them fall through and do
                // nothing.
                int type = adapter.getItemViewType(position);
                //1为成员条目，2为部门条目
                if (type == 1) {
                    boolean hasChild = false;
                    // If no DBUser is left, the removed row was the only one in its group, so the
                    // row before it is the user header and is removed too. For example, tapping U1
                    // at 4 leaves [dept header, D1, D2].
                    willDeleteUsers.add((DBUser) data.get(position));
                    data.remove(position);
                    for (MultiItemEntity remainItem : data) {
                        if (remainItem instanceof DBUser) {
                            hasChild = true;
                            break;
                        }
                    }
                    if (!hasChild) {
                        if (position - 1 >= 0) {
                            data.remove(position - 1);
                        }
                    }
                    // A full refresh is used because one or two rows may have gone.
                    adapter.notifyDataSetChanged();
                    if (count > 0) {
                        count--;
                        tvTitle.setText(String.format("已选择%d项", count));
                    }
                } else if (type == 2) {
                    // Same steps for departments: from [dept header, D1, user header, U1], tapping
                    // D1 at 1 removes it and then the header at 0, leaving [user header, U1].
                    boolean hasChild = false;
                    willDeleteDepartments.add((DBDepartment) data.get(position));
                    data.remove(position);
                    for (MultiItemEntity remainItem : data) {
                        if (remainItem instanceof DBDepartment) {
                            hasChild = true;
                            break;
                        }
                    }
                    if (!hasChild) {
                        if (position - 1 >= 0) {
                            data.remove(position - 1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (count > 0) {
                        count--;
                        tvTitle.setText(String.format("已选择%d项", count));
                    }
                }
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

    }

    @OnClick({R.id.img_back, R.id.tv_edit})
    void click(View view) {
        switch (view.getId()) {
            // Back leaves the manager untouched, so removals made on this screen are dropped.
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                // Applies the pending removals to the shared manager first, then posts a
                // ContactChoosedEvent with isFromPageRsult set to true.
                contactMultiChooseManager.removeWillDeleteDepartmentsAndUsers(willDeleteDepartments, willDeleteUsers);
                ContactChoosedEvent event = new ContactChoosedEvent();
                event.isFromPageRsult = true;
                AppBus.getInstance().post(event);
                finish();
                break;
            default:
                break;
        }
    }

}
