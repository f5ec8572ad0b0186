package com.mirevik.oa.v2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.mirevik.oa.v2.activityui.tasks.TasksAddOrEditActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.home.PersonalDataActivity;
import com.mirevik.oa.v2.home.dialog.QuickAddPopWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home cards, quick-add menu, personal page: from the main screen of a signed-in user. */
public class HomeJobsTest extends AppTest {

    private MainActivity main;

    @Before
    public void enter() throws Exception {
        // Each test here starts from Screens.newProcess() and then opens the main screen signed in
        // as ADMIN.
        Screens.newProcess();
        main = mainScreen(ADMIN);
    }

    /** The to-follow card shows the store's customers; a new one appears after a pull to refresh. */
    @Test
    public void homeCardsShowStoredRecordsAndRefresh() throws Exception {
        View list = main.findViewById(id(main, "home_list"));
        List<String> before = Screens.waitTexts(list, "深圳华盛贸易有限公司", "个客户需要我跟进");
        assertTrue(before.toString(), before.contains("深圳华盛贸易有限公司"));
        // The nanoTime suffix makes the name unique on every run, so the assertFalse below cannot
        // match a customer left over from an earlier run.
        String name = "J10 待跟进客户 " + System.nanoTime();
        assertFalse(before.contains(name));

        JsonObject customer = new JsonObject();
        customer.addProperty("name", name);
        customer.addProperty("customerType", 1);
        // remindAt is in epoch seconds (milliseconds / 1000) and set one hour in the past, so the
        // reminder is already due when the list refreshes.
        customer.addProperty("remindAt", System.currentTimeMillis() / 1000 - 3600);
        call("POST", "api/v2/customer", customer);

        pull(list);
        List<String> after = Screens.waitTexts(list, name);
        assertTrue(after.toString(), after.contains(name));
        // The count must grow by exactly one, so any other to-follow customer added between the
        // two reads fails this test.
        assertEquals(count(before) + 1, count(after));
    }

    /** The add button opens the quick-add menu with its entries; an entry opens its screen. */
    @Test
    public void quickAddMenuOpensEntry() throws Exception {
        main.findViewById(id(main, "main_tabbar_more")).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof QuickAddPopWindow && window.isShowing());
        QuickAddPopWindow quickAdd = (QuickAddPopWindow) window;
        GridView grid = quickAdd.getContentView().findViewById(id(main, "gridview"));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(quickAdd.data.get(i).name);
        }
        assertEquals(10, names.size());
        assertTrue(names.toString(), names.contains("客户拜访"));

        int task = names.indexOf("新建任务");
        grid.performItemClick(grid.getAdapter().getView(task, null, grid), task, task);
        Activity screen = next(3000);
        assertTrue(String.valueOf(screen), screen instanceof TasksAddOrEditActivity);
    }

    /** The head image opens the personal page with the signed-in user's name, department and company. */
    @Test
    public void headOpensPersonalPage() throws Exception {
        main.findViewById(id(main, "main_head")).performClick();
        Activity me = next(3000);
        assertTrue(me instanceof PersonalDataActivity);
        assertEquals("张明 / 米瑞维克科技", Screens.text(me, "txt_name_and_department"));
        assertEquals("米瑞维克科技有限公司", Screens.text(me, "txt_company"));
    }

    /** The number in the to-follow card's title. */
    private static int count(List<String> texts) {
        for (String t : texts) {
            if (t.endsWith("个客户需要我跟进")) {
                return Integer.parseInt(t.substring(0, t.indexOf('个')));
            }
        }
        throw new AssertionError("no to-follow card in " + texts);
    }

    /** A pull-down gesture on the list. */
    private static void pull(View list) {
        // All events share downTime t, so the list takes them as one gesture. It starts at y = 10,
        // moves in 50 px steps to 610 and lifts there: 600 px of travel over 700 ms.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // There are 12 moves (60, 110, ..., 610). The event time is t + y, so time advances with
        // distance.
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
    }
}
