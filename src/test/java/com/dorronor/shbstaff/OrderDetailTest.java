/*
 * Drives the take-out order detail screen under Robolectric against the fake backend that AppTest
 * provides. Each test opens the detail screen for a seeded order through the same intent the main
 * screen builds, waits for the load to finish, and then reads views, taps buttons and checks both
 * the UI and the backend's stored order. The courier's position lives in the static Api.lat and
 * Api.lng, and the map provider in BaseApplication.MAP. Tests set these fields, and the setup and
 * teardown methods reset them around every test.
 */
package com.dorronor.shbstaff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.dorronor.shbstaff.activity.ChangeOrderReasonActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.TakeOutFoodOrderDetailActivity;
import com.dorronor.shbstaff.activity.WaimaiLookPathActivity;
import com.dorronor.shbstaff.activity.WaimaiLookPathActivityGMS;
import com.dorronor.shbstaff.activity.WhatSpeechActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.RejectReceivingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        // The tests below expect this account's staff id to be "1", which is what grabbing an
        // order writes into staff_id.
        login("13800000001");
        // Position 0,0 is far from every seeded customer, so a completion is rejected as too far
        // until a test moves the courier closer.
        Api.lat = 0;
        Api.lng = 0;
    }

    @After
    public void resetMap() {
        // MAP is static, so the Google route test would otherwise leave the Google screens in
        // place for every later test.
        BaseApplication.MAP = Api.GAODE;
    }

    private TakeOutFoodOrderDetailActivity open(String orderId) throws Exception {
        // Type "waimai" makes the intent target the take-out detail screen, the same path the main
        // screen uses.
        Intent intent = MainActivity.getToOrderDetailIntent(RuntimeEnvironment.getApplication(), orderId, "waimai");
        TakeOutFoodOrderDetailActivity activity = Robolectric.buildActivity(TakeOutFoodOrderDetailActivity.class, intent).setup().get();
        // The progress wheel is hidden once the detail request has answered, so every view read
        // after this sees loaded data.
        await(() -> gone(activity, R.id.progress_wheel));
        return activity;
    }

    private static boolean gone(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.GONE;
    }

    /**
     * Percent-encoded labels that the map intents append to the geo query after the shop
     * coordinates and the customer coordinates.
     */
    private static final String SHOP = "(%E5%95%86%E5%AE%B6)", CUSTOMER = "(%E9%A1%BE%E5%AE%A2)";

    /**
     * Tapping a call icon only opens a confirmation dialog; the dial intent is started after its
     * positive button is pressed.
     */
    private static Intent dial(Activity activity, int icon) {
        click(activity, icon);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return nextStarted(activity);
    }

    private static int strip(Activity activity) {
        // The cast assumes the reminder strip's background is a plain colour; the returned int is
        // its opaque ARGB value.
        return ((ColorDrawable) activity.findViewById(R.id.cl_reminders).getBackground()).getColor();
    }

    private String status(String orderId) {
        return backend.order(orderId).get("order_status").getAsString();
    }

    @Test
    public void detailShowsTheSeededOrderAndItsReminderStrip() throws Exception {
        TakeOutFoodOrderDetailActivity activity = open("1007");
        assertEquals("#7", text(activity, R.id.tv_day_num));
        assertTrue(text(activity, R.id.tv_fright).endsWith("6.50"));
        assertEquals("沪上小笼包\t021-62531234", text(activity, R.id.tv_take_name));
        assertEquals("周先生\t15821098765", text(activity, R.id.tv_send_name));
        assertEquals("到了请打电话，现金付款", text(activity, R.id.tv_note));
        assertEquals("配送中", text(activity, R.id.tv_staff_status));
        // dateline is stored in seconds, so it is scaled to milliseconds before it is formatted
        // the way the screen shows it.
        Date time = new Date(backend.order("1007").get("dateline").getAsLong() * 1000);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time), text(activity, R.id.tv_orderTime));
        assertEquals("需要配送员代收36.00元", text(activity, R.id.tv_vsContent));
        assertFalse(gone(activity, R.id.iv_daishou));
        assertEquals(3, ((ListView) activity.findViewById(R.id.goods_list)).getChildCount());
        // Order 1007 is neither urged nor timed, so its reminder strip stays hidden.
        assertTrue(gone(activity, R.id.cl_reminders));
        assertEquals("已送达", text(activity, R.id.tv_two));

        // Order 1001 has nothing to collect on delivery, so its collection line is hidden.
        assertTrue(gone(open("1001"), R.id.tv_vsContent));

        TakeOutFoodOrderDetailActivity urged = open("1005");
        assertEquals("被催单", text(urged, R.id.tv_reminder_cui));
        assertEquals("超时5分钟", text(urged, R.id.tv_reminder_time));
        // An urged, overdue order shows both labels and uses this strip colour, which differs from
        // the one for an order still in time.
        assertEquals(0xFFE53935, strip(urged));
        // Editing the backend record and reopening the order shows that the overdue label depends
        // on overtime, while the urged label stays.
        backend.order("1005").addProperty("overtime", 0);
        TakeOutFoodOrderDetailActivity urgedInTime = open("1005");
        assertFalse(gone(urgedInTime, R.id.cl_reminders) || gone(urgedInTime, R.id.tv_reminder_cui));
        assertTrue(gone(urgedInTime, R.id.tv_reminder_time));

        TakeOutFoodOrderDetailActivity early = open("1006");
        assertTrue(gone(early, R.id.tv_reminder_cui));
        assertEquals("剩余10分钟", text(early, R.id.tv_reminder_time));
        assertEquals(0xFFFF9800, strip(early));
    }

    @Test
    public void eachStepsButtonMovesTheOrderAndReloads() throws Exception {
        // Order 1001 starts ungrabbed, so the main button offers to grab it; each press below
        // advances it one step.
        TakeOutFoodOrderDetailActivity activity = open("1001");
        assertEquals("抢单", text(activity, R.id.tv_two));
        click(activity, R.id.tv_two);
        await(() -> "已到店".equals(text(activity, R.id.tv_two)));
        assertEquals("1", backend.order("1001").get("staff_id").getAsString());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_two);
        await(() -> "送餐".equals(text(activity, R.id.tv_two)));
        assertEquals("已到店", ShadowToast.getTextOfLatestToast());
        // Once the courier has arrived, the transfer button becomes visible.
        assertFalse(gone(activity, R.id.tv_cancle));

        click(activity, R.id.tv_two);
        // Starting delivery asks for confirmation first, unlike the two earlier steps.
        confirm();
        await(() -> "已送达".equals(text(activity, R.id.tv_two)));
        assertEquals("3", status("1001"));
        assertEquals("开始配送", ShadowToast.getTextOfLatestToast());
        // Four detail loads are the first open plus one reload after each of the three steps, so
        // every step refetches the order.
        assertEquals(4, backend.requests().stream().filter(r -> r.path.equals("staff/waimai/order/detail")).count());
    }

    @Test
    public void transferringOrderOnlyTellsSo() throws Exception {
        TakeOutFoodOrderDetailActivity activity = open("1008");
        assertEquals("转派中", text(activity, R.id.tv_cancle));
        assertFalse(activity.findViewById(R.id.tv_cancle).isEnabled());
        // The request count is taken first so the check can show that tapping a transferring order
        // sends nothing and only shows a message.
        int requests = backend.requests().size();
        click(activity, R.id.tv_two);
        assertEquals("当前订单正在转派中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(requests, backend.requests().size());
    }

    @Test
    public void completionFarFromTheCustomerAsksAgainThenForces() throws Exception {
        TakeOutFoodOrderDetailActivity activity = open("1007");
        click(activity, R.id.tv_two);
        confirm();
        // With the courier at 0,0 the first completion is refused: a RejectReceivingDialog opens
        // and the order stays at status 3.
        await(() -> ShadowDialog.getLatestDialog() instanceof RejectReceivingDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", status("1007"));

        // Confirming the rejection dialog resends the completion with is_forced set to 1, which
        // finishes the order and hides the status panel.
        confirm();
        await(() -> gone(activity, R.id.ll_order_status));
        assertEquals("4", status("1007"));
        assertEquals("1", backend.lastBody("staff/waimai/order/finshed").get("is_forced").getAsString());
        assertEquals("完成配送", ShadowToast.getTextOfLatestToast());

        // These coordinates lie near order 1013's customer, so its completion passes at once with
        // is_forced set to 0 and no second dialog.
        Api.lat = 31.2298;
        Api.lng = 121.4642;
        TakeOutFoodOrderDetailActivity near = open("1013");
        click(near, R.id.tv_two);
        confirm();
        await(() -> gone(near, R.id.ll_order_status));
        assertEquals("0", backend.lastBody("staff/waimai/order/finshed").get("is_forced").getAsString());
    }

    @Test
    public void callIconsDialAfterConfirm() throws Exception {
        TakeOutFoodOrderDetailActivity activity = open("1005");
        // The shop icon dials the shop and the delivery icon dials the customer, each through
        // ACTION_DIAL with a tel: URI.
        Intent shop = dial(activity, R.id.iv_take_call);
        assertEquals(Intent.ACTION_DIAL, shop.getAction());
        assertEquals("tel:021-63221188", shop.getDataString());
        assertEquals("tel:18701234567", dial(activity, R.id.iv_send_call).getDataString());
    }

    @Test
    public void detailOpensTheLogAndTheTransferScreen() throws Exception {
        TakeOutFoodOrderDetailActivity activity = open("1006");
        click(activity, R.id.rl_staff_status);
        Intent log = nextStarted(activity);
        assertEquals(WhatSpeechActivity.class.getName(), log.getComponent().getClassName());
        // The log page URL is the backend's base URL followed by a per-order file name.
        assertEquals(backend.url() + "log_1006.html", log.getStringExtra("url"));

        click(activity, R.id.tv_cancle);
        Intent transfer = nextStarted(activity);
        assertEquals(ChangeOrderReasonActivity.class.getName(), transfer.getComponent().getClassName());
        // The transfer screen receives the order id under the extra name "shippingId".
        assertEquals("1006", transfer.getStringExtra("shippingId"));
    }

    /**
     * The route button starts a map-specific screen, and the expected class depends on
     * BaseApplication.MAP; the started intent is reused to build that screen so it receives the
     * same extras.
     */
    private <T extends Activity> T route(String orderId, Class<T> screen) throws Exception {
        TakeOutFoodOrderDetailActivity detail = open(orderId);
        click(detail, R.id.tv_one);
        Intent intent = nextStarted(detail);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void routeScreenShowsTheShopAndOpensTheMapApp() throws Exception {
        WaimaiLookPathActivity activity = route("1006", WaimaiLookPathActivity.class);
        await(() -> "阿娘面馆".equals(text(activity, R.id.tv_shop_name)));
        assertEquals("黄浦区思南路36号", text(activity, R.id.tv_adder));
        click(activity, R.id.iv_location);
        // The location icon opens the shop's coordinates and the go icon opens the customer's,
        // each as a geo URI.
        assertEquals("geo:31.2180,121.4682?q=31.2180,121.4682" + SHOP, nextStarted(activity).getDataString());
        click(activity, R.id.iv_go);
        assertEquals("geo:31.2304,121.4737?q=31.2304,121.4737" + CUSTOMER, nextStarted(activity).getDataString());
    }

    @Test
    public void googleRouteScreenGrabsAnOpenOrder() throws Exception {
        // Switching MAP before routing makes the route button start the Google variant; resetMap
        // restores the default afterwards.
        BaseApplication.MAP = Api.GOOGLE;
        WaimaiLookPathActivityGMS activity = route("1001", WaimaiLookPathActivityGMS.class);
        await(() -> "¥34.00".equals(text(activity, R.id.order_money)));
        // For an ungrabbed order the title button opens the shop's position.
        click(activity, R.id.title_right);
        assertEquals("geo:31.2352,121.4801?q=31.2352,121.4801" + SHOP, nextStarted(activity).getDataString());
        // Grabbing from the route screen writes staff id 1 into the order and hides the grab
        // button.
        click(activity, R.id.receiving);
        await(() -> gone(activity, R.id.receiving));
        assertEquals("1", backend.order("1001").get("staff_id").getAsString());
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());

        // Order 1007 already has a courier, so the grab button is hidden and the title button
        // opens the customer's position instead.
        WaimaiLookPathActivityGMS taken = route("1007", WaimaiLookPathActivityGMS.class);
        assertTrue(gone(taken, R.id.receiving));
        click(taken, R.id.title_right);
        assertEquals("geo:31.2260,121.4540?q=31.2260,121.4540" + CUSTOMER, nextStarted(taken).getDataString());
    }
}
