package com.mirevik.oa.v2;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.activityui.clue.ClueManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The apps tab and the home shortcuts, from the main screen. */
public class AppsTabJobsTest extends AppTest {

    /**
     * Set by each test, since each one starts the main screen as a different user.
     */
    private MainActivity main;

    @Before
    public void fresh() throws Exception {
        Screens.newProcess();
    }

    private List<String> appsTab() throws Exception {
        Screens.click(main, "main_tabbar_app");
        // The clues entry showing means the list has loaded.
        HostSupport.settleUntil(() -> Screens.withText(main.findViewById(id(main, "recycler_view")), "销售线索") != null);
        return Screens.texts(main.findViewById(id(main, "recycler_view")));
    }

    /** The apps tab shows its sections and all entries; each entry starts its screen. */
    @Test
    public void appsTabShowsEntriesThatOpenTheirScreens() throws Exception {
        main = mainScreen(ADMIN);
        List<String> texts = appsTab();
        RecyclerView list = main.findViewById(id(main, "recycler_view"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("CRM", "快点", "办公", "销售线索", "考勤管理")));
        // The sections and entries together give 20 texts; any entry added or removed changes
        // this.
        assertEquals(20, texts.size());
        // The first text and the section titles 快点 and 办公 are not tapped.
        for (String entry : texts.subList(1, texts.size())) {
            if (entry.equals("快点") || entry.equals("办公")) {
                continue;
            }
            Screens.clickRow(list, entry);
            Intent started = nextIntent();
            assertNotNull(entry, started);
            // Class.forName throws when an entry's target class is missing, which fails the test
            // with that entry.
            assertNotNull(entry, Class.forName(started.getComponent().getClassName()));
        }
        // Beyond starting some screen, the clues entry must reach its own screen.
        Screens.clickRow(list, "销售线索");
        Activity clues = next(3000);
        assertTrue(String.valueOf(clues), clues instanceof ClueManagerActivity);
    }

    /** The entries follow the permissions: a user whose KD range is his own records gets no "all KD flows" entry. */
    @Test
    public void appsTabFollowsPermissions() throws Exception {
        // This account's permissions differ from ADMIN's.
        main = mainScreen("13800000002");
        List<String> texts = appsTab();
        assertTrue(texts.toString(), texts.contains("我执行的") && texts.contains("销售线索"));
        assertFalse(texts.toString(), texts.contains("全部快点"));
    }

    /** A common-app shortcut on the home tab opens its module. */
    @Test
    public void homeShortcutOpensModule() throws Exception {
        main = mainScreen(ADMIN);
        Screens.clickRow(main.findViewById(id(main, "home_often_use_app")), "开发客户");
        Activity customers = next(3000);
        assertTrue(String.valueOf(customers), customers instanceof DevCustomerManagerActivity);
    }
}
