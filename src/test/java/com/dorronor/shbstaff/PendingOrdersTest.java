/*
 * Exercises the main screen's pending-order list under Robolectric against the fake backend,
 * covering loading, paging, the action buttons on each row, order transfer, errand cancellation
 * and the triggers that reload the list. openMain logs in, starts MainActivity and waits for the
 * first page; the helpers then find rows by order id, tap buttons on freshly inflated row views
 * and read back what the backend stored. loads() counts list requests, so a test can prove a
 * refresh happened by comparing it before and after an action. The last test checks
 * RunOrderAdapter's button rules on their own, without a running screen.
 */
package com.dorronor.shbstaff;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.ChangeOrderReasonActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.RunOrderDetailActivity;
import com.dorronor.shbstaff.activity.SelectTargetActivity;
import com.dorronor.shbstaff.adapter.RunOrderAdapter;
import com.dorronor.shbstaff.fragment.WaitPendingFragment;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Items;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PendingOrdersTest extends AppTest {
    /**
     * The controller is kept so a test can deliver new intents to the running main screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;

    @After
    public void forgetLocation() {
        // Api.lat and Api.lng are static and are set by the location tests, so they are cleared to
        // keep later tests far from every customer.
        Api.lat = Api.lng = 0;
    }

    private void openMain(String mobile) throws Exception {
        login(mobile);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.wait_receiving_list);
        // The wait ends either with rows loaded or with the empty view shown, so accounts with no
        // orders also get past setup.
        await(() -> list.getCount() > 0 || main.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    private long loads() {
        // Counting only the pending-list endpoint lets a test detect each reload; the first page
        // load counts as one.
        return backend.requests().stream().filter(r -> r.path.equals("staff/paotui/order/index")).count();
    }

    private void tap(String orderId, int button) {
        // Rows are matched by order id rather than by position, because a refresh can reorder the
        // list.
        RunOrderAdapter adapter = (RunOrderAdapter) list.getAdapter();
        List<Items> rows = adapter.getDatas();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).order_id.equals(orderId)) {
                // getView inflates a fresh row bound to the adapter's data, so the click reaches
                // the adapter's handler without that row being on screen; when no row has the id,
                // nothing is clicked.
                adapter.getView(i, null, list).findViewById(button).performClick();
            }
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen that a choice in order 1012's transfer dialog leads to. */
    private <T extends android.app.Activity> T transferVia(int choice, Class<T> screen) throws Exception {
        openMain("13800000001");
        tap("1012", R.id.btn_two);
        // The choice is a view id inside the transfer dialog, and the screen that choice starts is
        // then built from its intent.
        click(inDialog(choice));
        return Robolectric.buildActivity(screen, nextStarted(main)).setup().get();
    }

    private static void frame() {
        // Running 50 ms of the main looper lets the list handle the scroll and request the next
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View inDialog(int id) {
        // Looks in the most recent dialog, and yields null when that dialog has no view with this
        // id.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String order(String id, String key) {
        return backend.order(id).get(key).getAsString();
    }

    private String sent(String path, String key) {
        return backend.lastBody(path).get(key).getAsString();
    }

    private void opened(String screen, String key, String id) {
        Intent intent = nextStarted(main);
        // The short class name is relative to the app package, so "Message" must resolve to
        // ".activity.MessageActivity".
        assertEquals(".activity." + screen + "Activity", intent.getComponent().getShortClassName());
        // A null id checks that the extra is absent, because getStringExtra returns null for a
        // missing key.
        assertEquals(id, intent.getStringExtra(key));
    }

    @Test
    public void listLoadsCountsAndPages() throws Exception {
        openMain("13800000001");
        assertEquals("待抢单 4", text(main, R.id.tv_grab));
        assertEquals("待配送 8", text(main, R.id.tv_give));
        assertEquals("配送中 4", text(main, R.id.tv_complete));
        // Scrolling near the end of the 10-row first page loads the next page, which brings the
        // list to 12 rows.
        list.setSelection(9);
        frame();
        await(() -> list.getCount() == 12);
        list.setSelection(0);
        frame();
        // The event reloads from the first page: three loads in all, and the count falls back to
        // 10, so a refresh replaces the rows instead of appending.
        EventBus.getDefault().post("", "pending_changed");
        await(() -> loads() == 3 && list.getCount() == 10);
    }

    @Test
    public void emptyListTapReloadsAndAFailedLoadZeroesTheCounts() throws Exception {
        // This account has no pending orders, so the empty view shows; tapping it reloads and the
        // list stays empty.
        openMain("13800000003");
        View empty = main.findViewById(R.id.no_data);
        click(empty);
        await(() -> loads() == 2 && empty.getVisibility() == View.VISIBLE);
        // An invalid token makes the reload fail with a login message, and the tab counters drop
        // to zero.
        Api.TOKEN = "9-bad";
        click(empty);
        await(() -> "请先登录".equals(toast()));
        assertEquals("待抢单 0", text(main, R.id.tv_grab));
    }

    @Test
    public void eachRowActionReachesItsRequestAndRefreshes() throws Exception {
        openMain("13800000001");
        // Each row holds the order id, "y" when a confirmation dialog follows, the expected toast,
        // the backend field to check and its expected value.
        String[][] cases = {
                {"1005", "", "已到店", "aide_order_status", "1"},
                {"1006", "y", "开始取货", "order_status", "3"},
                {"1008", "", "取消成功", "aide_order_status", "0"},
                {"1009", "y", "开始服务", "order_status", "3"},
                {"1011", "y", "完成服务", "order_status", "4"},
        };
        for (String[] c : cases) {
            // Taking the count before each tap proves that every action is followed by a list
            // reload.
            long before = loads();
            tap(c[0], R.id.btn_one);
            if (!c[1].isEmpty()) {
                confirm();
            }
            await(() -> c[2].equals(toast()) && loads() > before);
            assertEquals(c[4], order(c[0], c[3]));
        }

        tap("1010", R.id.btn_two);
        opened("ChangeOrderReason", "shippingId", "1010");

        ((WaitPendingFragment) main.getSupportFragmentManager().getFragments().get(0)).showSetMoenyDialog("1010", "");
        ((EditText) inDialog(R.id.input_money)).setText(" 25.5 ");
        // The amount was typed with surrounding spaces and is stored as "25.5", so the input is
        // trimmed before it is sent.
        confirm();
        await(() -> "设定总额成功".equals(toast()));
        assertEquals("25.5", order("1010", "jiesuan_price"));
    }

    @Test
    public void completionFarFromTheCustomerAsksAgainThenForces() throws Exception {
        openMain("13800000001");
        tap("1007", R.id.btn_one);
        confirm();
        // The first completion goes out unforced because the courier is far away; the server
        // refuses it and a dialog opens with the distance warning title.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && inDialog(R.id.tv_title) != null);
        assertEquals("0", sent("staff/waimai/order/finshed", "is_forced"));
        assertEquals("3", order("1007", "order_status"));
        assertEquals(main.getString(R.string.当前距用户较远), ((TextView) inDialog(R.id.tv_title)).getText().toString());
        long before = loads();
        // Confirming that dialog resends the completion forced, then the order reaches status 4
        // and the list reloads.
        confirm();
        await(() -> "完成配送".equals(toast()) && loads() > before);
        assertEquals("1", sent("staff/waimai/order/finshed", "is_forced"));
        assertEquals("4", order("1007", "order_status"));
    }

    @Test
    public void platformLocationLetsANearCompletionPassAtOnce() throws Exception {
        // Permission is granted before the main screen starts so the app can listen for platform
        // location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMain("13800000001");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2297);
        here.setLongitude(121.4640);
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
        // Idling delivers the simulated fix to the app's listener before the completion is sent.
        shadowOf(Looper.getMainLooper()).idle();
        tap("1013", R.id.btn_one);
        confirm();
        await(() -> "完成配送".equals(toast()));
        // The longitude came from the platform fix 121.4640, and the double is sent as "121.464".
        assertEquals("121.464", sent("staff/waimai/order/finshed", "lng"));
        assertEquals("4", order("1013", "order_status"));
    }

    @Test
    public void transferWithAReason() throws Exception {
        ChangeOrderReasonActivity screen = transferVia(R.id.tv_diaodu, ChangeOrderReasonActivity.class);
        assertEquals("车辆故障", text(screen, R.id.tv_reason_2));
        click(screen, R.id.bt_confirm);
        // Confirming with no reason chosen only shows a prompt and sends nothing.
        assertEquals("请选择转派原因", toast());
        click(screen, R.id.rl_reason_2);
        View own = screen.findViewById(R.id.cl_reason);
        // A preset reason keeps the custom reason box hidden.
        assertEquals(View.GONE, own.getVisibility());
        click(screen, R.id.rl_reason_6);
        // Choosing reason 6 unchecks reason 2, so only one reason can be selected, and that choice
        // opens the custom box.
        assertFalse(((Checkable) screen.findViewById(R.id.rb_reason_2)).isChecked());
        assertTrue(((Checkable) screen.findViewById(R.id.rb_reason_6)).isChecked());
        assertEquals(View.VISIBLE, own.getVisibility());
        EditText custom = screen.findViewById(R.id.et_custom_reason);
        custom.setText("顾客改了地址");
        // The counter shows the typed length against a limit: six characters typed gives "6/50".
        assertEquals("6/50", text(screen, R.id.tv_count));
        // Nothing is sent to the transfer endpoint until confirm is pressed.
        assertNull(backend.lastBody("staff/waimai/order/transfer"));
        long before = loads();
        click(screen, R.id.bt_confirm);
        await(() -> screen.isFinishing() && loads() > before);
        assertEquals("顾客改了地址", order("1012", "transfer_reason"));
        // The custom text becomes the stored reason, and the order's aide status changes to 2.
        assertEquals("2", order("1012", "aide_order_status"));
    }

    @Test
    public void transferToAChosenStaffMember() throws Exception {
        SelectTargetActivity screen = transferVia(R.id.ll_staff, SelectTargetActivity.class);
        ListView staff = screen.findViewById(R.id.staff_list);
        await(() -> staff.getCount() == 2);
        // Each staff row is shown as a name and a mobile number separated by two spaces.
        assertEquals("李四  13800000002", staff.getAdapter().getItem(0));
        staff.performItemClick(null, 0, 0);
        confirm();
        await(screen::isFinishing);
        // A transfer to a chosen staff member is sent with type "18", and the order records that
        // member in transfer_to.
        assertEquals("18", sent("staff/waimai/order/transfer", "type"));
        assertEquals("2", order("1012", "transfer_to"));
    }

    @Test
    public void errandOpensFromTheListAndIsCancelledWithANote() throws Exception {
        openMain("13800000001");
        list.performItemClick(null, 0, 0);
        opened("TakeOutFoodOrderDetail", "order_id", "1005");
        list.performItemClick(null, 4, 0);
        // The intent is peeked before opened() consumes it, so it can still build the errand
        // detail screen afterwards.
        Intent errand = shadowOf(main).peekNextStartedActivity();
        // Row 4 is an errand order, and its intent carries the list's status value 2.
        assertEquals(2, errand.getIntExtra("status", 0));
        opened("RunOrderDetail", "order_id", "1009");
        RunOrderDetailActivity detail = Robolectric.buildActivity(RunOrderDetailActivity.class, errand).setup().get();
        await(() -> text(detail, R.id.tv_order_num).endsWith("1009"));
        assertEquals("取：张女士(寄件人)  13816667788\n黄浦区南京东路300号", text(detail, R.id.tv_shop));
        click(detail, R.id.tv_cancel);
        ((EditText) inDialog(R.id.et_note)).setText("顾客不要了");
        long before = loads();
        click(inDialog(R.id.tv_ok));
        // A successful cancel hides the cancel button and reloads the list; the note becomes the
        // stored cancel reason.
        await(() -> detail.findViewById(R.id.tv_cancel).getVisibility() == View.GONE && loads() > before);
        assertEquals("取消成功", toast());
        assertEquals("顾客不要了", order("1009", "cancel_reason"));
        assertEquals("5", order("1009", "order_status"));
    }

    @Test
    public void mainOpensEveryScreenAndRefreshesOnNewsAndReconnect() throws Exception {
        openMain("13800000001");
        int[] buttons = {R.id.user_manager, R.id.message, R.id.history_order, R.id.tongji, R.id.setting};
        String[] screens = {"UserManager", "Message", "HistoryOrder", "TongJi", "Setting"};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            // None of these screens is given an order_id extra.
            opened(screens[i], "order_id", null);
        }
        // getToOrderDetailIntent chooses the take-out detail for "waimai" and the errand detail
        // for "paotui".
        main.startActivity(MainActivity.getToOrderDetailIntent(main, "1005", "waimai"));
        opened("TakeOutFoodOrderDetail", "order_id", "1005");
        main.startActivity(MainActivity.getToOrderDetailIntent(main, "1009", "paotui"));
        opened("RunOrderDetail", "order_id", "1009");

        // Three triggers follow, and each causes exactly one more list load: the new-order event,
        // a "paidan" intent and a connectivity broadcast.
        EventBus.getDefault().post("", "new_order");
        await(() -> loads() == 2);
        controller.newIntent(new Intent().putExtra("type", "paidan"));
        await(() -> loads() == 3);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> loads() == 4);
    }

    @Test
    public void buttonsFollowTheOrderState() {
        // With this token, rows whose staff_id is 1 get their buttons, while the same take-out row
        // with staff_id 2 gets none.
        Api.TOKEN = "1-x";
        RunOrderAdapter rows = new RunOrderAdapter(RuntimeEnvironment.getApplication());
        // Status 2 is the list mode these cases run in; status 4 removes every action, as the end
        // of the test shows.
        rows.setmStatus(2);
        // Each case lists type, staff_id, order_status, aide_order_status and the expected actions
        // joined by commas; an empty last field means no buttons.
        String[] cases = {
                "waimai 1 2 0 hasInStore,zhuanpai", "waimai 1 2 1 send,zhuanpai", "waimai 1 1 0 send,zhuanpai",
                "waimai 1 2 2 quxiao_zhuanpai", "waimai 1 3 0 send_complete", "waimai 2 2 2 ", "waimai 0 1 0 ",
                "waimai 1 4 0 ", "song 1 1 0 run_to_do,cancle", "mai 1 2 0 run_to_do,cancle", "own 1 4 0 ",
                "ele 1 3 0 run_done"};
        Items item = new Items();
        for (String c : cases) {
            // The limit -1 keeps a trailing empty field, so "waimai 2 2 2 " splits into five
            // fields and expects "".
            String[] f = c.split(" ", -1);
            item.type = f[0];
            item.staff_id = f[1];
            item.order_status = f[2];
            item.aide_order_status = f[3];
            assertEquals(c, f[4], String.join(",", rows.actions(item)));
        }
        // The item still holds the last case, a status 3 "ele" row with a single action, so only
        // the first button shows.
        rows.setDatas(Arrays.asList(item));
        View row = rows.getView(0, null, null);
        assertEquals("已送达", ((TextView) row.findViewById(R.id.btn_one)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_two).getVisibility());
        rows.setmStatus(4);
        assertEquals(0, rows.actions(item).length);
    }
}
