/*
 * Configures the shared selection screen for workflow instances. It offers two fixed tabs, plus a
 * team tab when team permission "0204" is held. pageTitle gives the title, getBizType reports code
 * 4, and canAddBiz does nothing.
 */
package com.mirevik.oa.v2.project.activity.bizselect;

import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizMyApproveWfInFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizMyCommitWfInFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizTeamWfInFragment;
import com.mirevik.oa.v2.project.model.ProBizSelectModel;

import java.util.ArrayList;

public class ProBizWfInstanceActivity extends ProBaseBizSelectActivity {
    @Override
    public ArrayList<ProBizSelectModel> getData() {
        ArrayList<ProBizSelectModel> list = new ArrayList<>();
        list.add(new ProBizSelectModel(new ProBizMyCommitWfInFragment(), "我提交的"));
        list.add(new ProBizSelectModel(new ProBizMyApproveWfInFragment(), "我审批的"));
        // e.g. a user without the permission gets a two-entry list, and the team tab never
        // appears.
        if (PermissionManager.getInstance().teamPermission("0204")) {
            list.add(new ProBizSelectModel(new ProBizTeamWfInFragment(), "团队审批"));
        }
        return list;
    }

    @Override
    public String pageTitle() {
        return "添加审批";
    }

    @Override
    public void canAddBiz() {

    }

    @Override
    public int getBizType() {
        return 4;
    }
}
