/*
 * Describes one staff filter menu entry: its label, the view class that shows it, the department
 * provider and the callback. The view class is always OrganizationStaffFilterView. The menu only
 * holds these values and hands them out through its getters.
 */
package com.mirevik.oa.contactpicker.filtermenu;

import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.view.FilterView;

public class OrgStaffFilterMenu implements FilterMenu {

    private String name;
    private Class<? extends FilterView> cls;
    private OrgDataProvider provider;
    private OrgStaffFilterCallback callback;

    /**
     * Stays null when the three-argument constructor is used.
     */
    private String defaultSelectUserId;

    public OrgStaffFilterMenu(String name, OrgDataProvider provider, OrgStaffFilterCallback callback) {
        this.name = name;
        this.cls = OrganizationStaffFilterView.class;
        this.provider = provider;
        this.callback = callback;
    }

    public OrgStaffFilterMenu(String name, OrgDataProvider provider, OrgStaffFilterCallback callback, String defaultSelectUserId) {
        this.name = name;
        this.cls = OrganizationStaffFilterView.class;
        this.provider = provider;
        this.callback = callback;
        this.defaultSelectUserId = defaultSelectUserId;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDefaultSelectUserId() {
        return defaultSelectUserId;
    }

    @Override
    public Class<? extends FilterView> getViewClass() {
        return cls;
    }

    /**
     * Narrows the return type to OrgDataProvider, so callers get the department list type without
     * a cast.
     */
    @Override
    public OrgDataProvider getProvider() {
        return provider;
    }

    @Override
    public OrgStaffFilterCallback getCallback() {
        return callback;
    }
}
