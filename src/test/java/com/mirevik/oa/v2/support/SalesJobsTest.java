package com.mirevik.oa.v2.support;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J68-J81: the statistics tab, opportunities, orders, payment plans and products, from the main screen. */
public class SalesJobsTest extends AppTest {

    private MainActivity main;

    @Before
    public void enter() throws Exception {
        Screens.newProcess();
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), Screens.GUIDE_SEEN, true);
        signIn(ADMIN, PASSWORD);
        start(LoadingActivity.class);
        main = (MainActivity) next(5000);
        HostSupport.settle(1500);
    }

    /** J68: the statistics tab shows each panel's figures under their labels; a new order changes the sales target's. */
    @Test
    public void statisticsPanelsFollowTheStore() throws Exception {
        Screens.click(main, "main_tabbar_sta");
        HostSupport.settle(2000);
        List<String> shown = Screens.texts(main);
        for (String label : new String[]{"跟进次数", "拜访次数", "客户状态", "存量", "目标（个）", "实际（元）", "已回款", "未回款 "}) {
            assertTrue(label + " in " + shown, shown.contains(label));
        }
        int number = Integer.parseInt(Screens.text(main, "tv_order_count"));
        double money = Double.parseDouble(Screens.text(main, "tv_order_money").replace(",", ""));

        JsonObject order = new JsonObject();
        order.addProperty("title", "J68 新订单");
        order.addProperty("dealMoney", 1500);
        post("api/v2/order", order);
        Screens.click(main, "ll_case3");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本月");
        HostSupport.settle(1500);

        assertEquals(String.valueOf(number + 1), Screens.text(main, "tv_order_count"));
        assertEquals(money + 1500, Double.parseDouble(Screens.text(main, "tv_order_money").replace(",", "")), 0.001);
    }

    private static void post(String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(NetworkConfig.baseUrlOfCRM + path)
                .header("Authorization", "Bearer " + TokenManager.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }
}
