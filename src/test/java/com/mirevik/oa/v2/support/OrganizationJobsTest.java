/*
 * Walks the signed-in app under Robolectric through the address book, the organisation tree and
 * the colleague and department pickers, checking what each screen shows and what each picker
 * returns. Most tests click a view found by its id name, take the newly started activity with
 * next(3000), then wait for texts before asserting. The picker-result test registers a Picked
 * subscriber on AppBus, so choices posted as ContactSureChooseEvent can be read back by request
 * code. The tree tests wait until OrganizationService reports no fetch in progress before reading
 * OrganizationManager. The helpers child, names and set compare the tree by sets of names.
 */
package com.mirevik.oa.v2.support;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.contact2.ContactActivity;
import com.mirevik.oa.v2.activityui.contact2.ContactMultiChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.ContactSingleChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.home.PersonalDataActivity;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mirevik.stub.host.HostSupport;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company address book and the colleague/department pickers, reached from the main screen; the organisation tree. */
public class OrganizationJobsTest extends AppTest {

    @Test
    public void addressBookFromPersonalPage() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity personal = personalPage();
        assertTrue(personal instanceof PersonalDataActivity);
        Screens.click(personal, "ll_contact");
        Activity book = next(3000);
        assertTrue(book instanceof ContactActivity);
        // Each expected name is asserted on its own, so a failure names the missing one and shows
        // every text that was seen.
        List<String> shown = Screens.waitTexts(book, "张明", "李娜", "王强", "陈静");
        for (String name : new String[]{"张明", "李娜", "王强", "陈静"}) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        // A colleague's row shows their department and job joined by " | ".
        assertTrue(shown.toString(), shown.contains("华东销售组 | 销售代表"));

        Screens.click(book, "constraint_orginazation");
        Activity tree = next(3000);
        assertTrue(tree instanceof OrganizationalStructureActivity);
        // Department rows carry a member count in the form "name ( n人 ) ", trailing space
        // included, so these strings must match exactly.
        shown = Screens.waitTexts(tree, "行政部 ( 1人 ) ", "销售部 ( 1人 ) ", "张明");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("行政部 ( 1人 ) ", "销售部 ( 1人 ) ", "张明")));
        // Only the start of the row text is given, because the rest of the row is the member
        // count.
        Screens.clickRow(tree, "销售部 (");
        // The top-level colleague must also disappear, which shows the view moved down into the
        // department rather than adding rows below it.
        waitFor(() -> Screens.texts(tree).containsAll(Arrays.asList("华东销售组 ( 2人 ) ", "李娜", "王强", "赵敏")) && !Screens.texts(tree).contains("张明"));
        shown = Screens.texts(tree);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("华东销售组 ( 2人 ) ", "李娜", "王强", "赵敏")));
        assertTrue(shown.toString(), !shown.contains("张明") && !shown.contains("陈静"));
    }

    @Test
    public void pickResponsiblePersonOfTask() throws Exception {
        Activity form = newTaskForm();
        Screens.click(form, "layout_responsiblePerson");
        Activity picker = next(3000);
        assertTrue(picker instanceof ContactSingleChooseActivity);
        Screens.clickRow(picker, "李娜");
        // Tapping a single person closes the picker without a confirm button. Waiting for both the
        // form text and the finishing picker avoids racing the close.
        waitFor(() -> "李娜".equals(Screens.text(form, "tv_responsiblePerson")) && picker.isFinishing());
        assertEquals("李娜", Screens.text(form, "tv_responsiblePerson"));
        assertTrue(picker.isFinishing());
    }

    /** An organization fetch that ends while the picker shows redraws its list with the section headers once. */
    @Test
    public void pickerKeepsItsHeadersWhenTheOrganizationUpdates() throws Exception {
        Activity form = newTaskForm();
        Screens.click(form, "layout_responsiblePerson");
        Activity picker = next(3000);
        Screens.waitTexts(picker, "李娜");
        int[] before = new int[2];
        // Only the vertical coordinate is compared later. A header added or lost above the row
        // would shift it.
        Screens.withText(picker.getWindow().getDecorView(), "李娜").getLocationOnScreen(before);
        OrganizationService.startActionFetchAll(RuntimeEnvironment.getApplication());
        // settleUntil keeps running queued work until the service's fetching flag clears, so the
        // picker has received the update.
        HostSupport.settleUntil(() -> !OrganizationService.isFetchingOrganziationData());
        Screens.waitTexts(picker, "李娜");
        int[] after = new int[2];
        Screens.withText(picker.getWindow().getDecorView(), "李娜").getLocationOnScreen(after);
        assertEquals(before[1], after[1]);
    }

    @Test
    public void pickColleagueAndDepartmentAsTaskParticipants() throws Exception {
        Activity form = newTaskForm();
        Screens.click(form, "ll_member");
        Activity picker = next(3000);
        assertTrue(picker instanceof ContactMultiChooseActivity);
        Screens.clickRow(picker, "王强");
        ((ViewPager) picker.findViewById(id(picker, "viewpager"))).setCurrentItem(1);
        Screens.clickRow(picker, "行政部 (");
        Screens.click(picker, "btn_sure");
        // The form lists the chosen department before the colleague, separated by a comma with no
        // space.
        waitFor(() -> "行政部,王强".equals(Screens.text(form, "tv_toUsers")) && picker.isFinishing());
        assertEquals("行政部,王强", Screens.text(form, "tv_toUsers"));
        assertTrue(picker.isFinishing());
    }

    /** The tree OrganizationManager builds from the stand-in's departments and users, and again from the local database. */
    @Test
    public void organizationTreeFromStandIn() throws Exception {
        signIn(ADMIN, PASSWORD);
        OrganizationService.startActionFetchAll(RuntimeEnvironment.getApplication());
        HostSupport.settleUntil(() -> !OrganizationService.isFetchingOrganziationData());
        OrganizationManager manager = OrganizationManager.shareManager();
        // The first pass checks the tree built by the fetch. The reload at the end of the pass
        // rebuilds it from the database, and the second pass repeats every assertion.
        for (int pass = 0; pass < 2; pass++) {
            DBDepartment company = manager.getsCompany();
            assertEquals("米瑞维克科技", company.name);
            assertNull(company.parentDept);
            assertEquals(set("销售部", "行政部"), names(company.childDepts));
            DBDepartment sales = child(company, "销售部");
            DBDepartment east = child(sales, "华东销售组");
            assertSame(sales, east.parentDept);
            assertEquals("米瑞维克科技/销售部", east.getHierarchyName());
            // allDirectUsers holds only members attached to that department itself, while allUsers
            // also counts sub-departments. For example, sales has 1 direct member plus 2 in its
            // subgroup, giving 3.
            assertEquals(set("张明"), names(company.allDirectUsers()));
            assertEquals(set("李娜"), names(sales.allDirectUsers()));
            assertEquals(set("王强", "赵敏"), names(east.allDirectUsers()));
            assertEquals(set("李娜", "王强", "赵敏"), names(sales.allUsers()));
            // 5 = 1 member directly under the company + 3 under sales + 1 under the office
            // department.
            assertEquals(5, company.allUsers().size());
            DBUser wang = east.allDirectUsers().get(0);
            // A user's depts holds only the subgroup, not its parent departments.
            assertEquals(Collections.singletonList(east), wang.depts);
            // assertSame proves the manager's user lookup returns the very object held in the
            // tree.
            assertSame(wang, manager.getUser(wang.id));
            // a later start reads the same tree back from the local database
            manager.loadOrganizationDataToMemoryCache();
        }
    }

    /** What the pickers hand back to their caller: a department or "the whole company" from the member filter, the preset choice from a multi pick. */
    @Test
    public void pickersHandBackTheirChoice() throws Exception {
        signIn(ADMIN, PASSWORD);
        MainActivity main = start(MainActivity.class);
        Picked picked = new Picked();
        AppBus.getInstance().register(picked);

        // The code is matched against the requestCode of the event the picker posts.
        int filterCode = ContactPickManager.getRequestCode();
        ContactPickManager.startFilterMemberSelect(filterCode, 1, main, null);
        Activity filter = next(3000);
        assertEquals(2, ((TabLayout) filter.findViewById(id(filter, "table_layout"))).getTabCount());
        ((ViewPager) filter.findViewById(id(filter, "viewpager"))).setCurrentItem(1);
        Screens.clickRow(filter, "华东销售组 (");
        // Clicking a department row in the filter posts the event at once. It is a single choice
        // carrying a department and no user.
        ContactSureChooseEvent<?> event = picked.last(filterCode);
        assertTrue(event.isSingleChoose);
        assertEquals("华东销售组", ((ContactSingleChooseModel) event.data).getDepartment().name);
        assertNull(((ContactSingleChooseModel) event.data).getUser());

        // The earlier choice is passed back in. Clearing it then yields a root department named
        // "全公司" instead of null.
        ContactPickManager.startFilterMemberSelect(filterCode, 1, main, (ContactSingleChooseModel) event.data);
        filter = next(3000);
        Screens.click(filter, "btn_clear");
        DBDepartment all = ((ContactSingleChooseModel) picked.last(filterCode).data).getDepartment();
        assertTrue(all.isRoot);
        assertEquals("全公司", all.name);

        OrganizationManager manager = OrganizationManager.shareManager();
        DBDepartment office = child(manager.getsCompany(), "行政部");
        DBUser li = child(manager.getsCompany(), "销售部").allDirectUsers().get(0);
        int multiCode = ContactPickManager.getRequestCode();
        // The multi picker starts with one preset colleague and one preset department. Confirming
        // without changes must hand back exactly those.
        ContactPickManager.startMultiChoose(5, main, multiCode, new ArrayList<>(Collections.singletonList(li)),
                new ArrayList<>(Collections.singletonList(office)));
        Activity multi = next(3000);
        Screens.waitTexts(multi, "已选择：");
        assertTrue(Screens.texts(multi).toString(), Screens.withText(multi.getWindow().getDecorView(), "已选择：") != null);
        Screens.click(multi, "btn_sure");
        ContactChoosedModel chosen = (ContactChoosedModel) picked.last(multiCode).data;
        assertEquals(Collections.singletonList(li), chosen.getUsers());
        assertEquals(Collections.singletonList(office), chosen.getDepartments());
        AppBus.getInstance().unregister(picked);
    }

    public static class Picked {
        final List<ContactSureChooseEvent<?>> events = new ArrayList<>();

        @Subscribe
        public void on(ContactSureChooseEvent<?> event) {
            events.add(event);
        }

        /**
         * Searches from the newest event backwards, so a reused code yields the latest choice. In
         * the test above, that is the cleared "whole company" result rather than the earlier
         * department. Throws if no event carries the code.
         */
        ContactSureChooseEvent<?> last(int requestCode) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).requestCode == requestCode) {
                    return events.get(i);
                }
            }
            throw new AssertionError("no choice handed back for " + requestCode);
        }
    }

    /**
     * Returns the first direct child with exactly this name. It does not search deeper levels, and
     * fails with the parent's name if nothing matches.
     */
    private static DBDepartment child(DBDepartment parent, String name) {
        for (DBDepartment d : parent.childDepts) {
            if (name.equals(d.name)) {
                return d;
            }
        }
        throw new AssertionError("no " + name + " under " + parent.name);
    }

    /**
     * The TreeSet sorts names and drops duplicates, so comparisons ignore order. Any item that is
     * not a DBUser is cast to DBDepartment.
     */
    private static TreeSet<String> names(Collection<?> items) {
        TreeSet<String> out = new TreeSet<>();
        for (Object o : items) {
            out.add(o instanceof DBUser ? ((DBUser) o).name : ((DBDepartment) o).name);
        }
        return out;
    }

    private static TreeSet<String> set(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }
}
