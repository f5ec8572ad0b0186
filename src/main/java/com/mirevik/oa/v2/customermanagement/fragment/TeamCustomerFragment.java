package com.mirevik.oa.v2.customermanagement.fragment;

import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.model.DefaultDropMenu;
import com.mirevik.oa.filtermenu3.menu.model.DropMenu;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.permission.PermissionManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import io.reactivex.Observable;

/**
 * 团队客户（listType 1 开发客户，2 签约客户），可按部门或人员筛选
 */
public class TeamCustomerFragment extends BaseCustomerFragment {

    /**
     * Picker results from other screens share the same event type, so this code filters out
     * everything but this fragment's pick.
     */
    private final int requestPickFilterMemberCode = ContactPickManager.getRequestCode();
    private ContactSingleChooseModel pickedFilterMember = new ContactSingleChooseModel();
    private int permission;

    @Override
    protected void addExtraMenus(List<DropMenu> menus) {
        // 1：全公司数据，2：本部门数据
        permission = PermissionManager.getInstance().dataRange(listType == 2 ? "0247" : "0205");
        TitleModel staff;
        switch (permission) {
            case 1:
                staff = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                staff = new TitleModel(TitleModel.Type.company, "本部门");
                break;
            default:
                staff = null;
        }
        if (staff == null) {
            return;
        }
        menus.add(new DefaultDropMenu(staff, null, null, null));
        filterMenu.setOrgStaffClickListener(new DropDownMenu.OnOrgStaffClickListener() {
            @Override
            public void onClick() {
                // The last pick is passed back in so the picker can open with it selected.
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode, permission, mActivity, pickedFilterMember);
            }
        });
    }

    /**
     * 选中部门或人员：二者只取其一，都没选则不限
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        if (event.requestCode != requestPickFilterMemberCode) {
            return;
        }
        // Replaces the previous pick, which is passed back in as the selection the next time the
        // picker opens.
        pickedFilterMember = event.data;
        filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
        // Both keys are cleared first, so only one of department or user applies. When neither is
        // set, no filter applies.
        params.remove("xpath");
        params.remove("userId");
        if (pickedFilterMember.getDepartment() != null) {
            // When a department is picked, its xpath is used and the user is ignored.
            params.put("xpath", pickedFilterMember.getDepartment().xpath);
        } else if (pickedFilterMember.getUser() != null) {
            params.put("userId", pickedFilterMember.getUser().id);
        }
        // Reloads the list with the changed params.
        refresh();
    }

    @Override
    protected void getData() {
        putPageParams();
        Observable<PaginationX<Customer>> observable = listType == 2
                ? CustomerService.getTeamSignedCustomers(params)
                : CustomerService.getCustomers("dev", params);
        load(observable);
    }
}
