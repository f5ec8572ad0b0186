/*
 * Configures the shared selection screen for tasks. It offers a personal tab, plus a team tab when
 * team permission "0202" is held. canAddBiz swaps the inherited search view for an add button and
 * shows fragmentSearch. The add button is shown regardless of permission, but a tap opens task
 * creation only for users with hasPermission("0202"), and otherwise shows a toast. getBizType
 * reports code 3.
 */
package com.mirevik.oa.v2.project.activity.bizselect;

import android.view.View;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.activityui.tasks.TasksAddOrEditActivity;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectTaskPersonalFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectTaskTeamFragment;
import com.mirevik.oa.v2.project.model.ProBizSelectModel;

import java.util.ArrayList;

public class ProBizTaskSelectActivity extends ProBaseBizSelectActivity {
    @Override
    public ArrayList<ProBizSelectModel> getData() {
        ArrayList<ProBizSelectModel> list = new ArrayList<>();
        list.add(new ProBizSelectModel(new ProBizSelectTaskPersonalFragment(), "我的任务"));
        // e.g. a user without the team permission sees only the personal tab.
        if (PermissionManager.getInstance().teamPermission("0202")) {
            list.add(new ProBizSelectModel(new ProBizSelectTaskTeamFragment(), "团队任务"));
        }
        return list;
    }

    @Override
    public String pageTitle() {
        ButterKnife.bind(this);
        return "添加任务";
    }

    @Override
    public void canAddBiz() {
        // search, tvAdd and fragmentSearch are inherited from the base activity; only this
        // subclass changes their visibility.
        search.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        fragmentSearch.setVisibility(View.VISIBLE);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs at tap time rather than when the button is set up. It uses
                // hasPermission rather than the teamPermission check used for the tab, with the
                // same code.
                if (PermissionManager.getInstance().hasPermission("0202")) {
                    TasksAddOrEditActivity.startADD(ProBizTaskSelectActivity.this);
                } else {
                    Toast("您没有添加任务的权限");
                }
            }
        });
    }

    @Override
    public int getBizType() {
        return 3;
    }
}
