/*
 * Configures the shared selection screen for signed customers. getData builds the tabs that the
 * base activity shows: two fixed tabs, plus a team tab only when the user holds team permission
 * "0247". pageTitle gives the screen title, getBizType reports code 7, and canAddBiz does nothing
 * here.
 */
package com.mirevik.oa.v2.project.activity.bizselect;

import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectJoinSignCustomerFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectMySignCustomerFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectTeamSignCustomerFragment;
import com.mirevik.oa.v2.project.model.ProBizSelectModel;

import java.util.ArrayList;

public class ProBizSignCustomerSelectActivity extends ProBaseBizSelectActivity {
    @Override
    public ArrayList<ProBizSelectModel> getData() {
        // Each call creates new fragment instances, so no fragment is shared between two lists.
        ArrayList<ProBizSelectModel> list = new ArrayList<>();
        list.add(new ProBizSelectModel(new ProBizSelectMySignCustomerFragment(), "我负责的"));
        list.add(new ProBizSelectModel(new ProBizSelectJoinSignCustomerFragment(), "我参加的"));
        // Without the team permission the list has two entries; with it, three, and the team tab
        // comes last.
        if (PermissionManager.getInstance().teamPermission("0247")) {
            list.add(new ProBizSelectModel(new ProBizSelectTeamSignCustomerFragment(), "团队客户"));
        }
        return list;
    }

    @Override
    public String pageTitle() {
        return "添加签约客户";
    }

    @Override
    public void canAddBiz() {

    }

    @Override
    public int getBizType() {
        return 7;
    }
}
