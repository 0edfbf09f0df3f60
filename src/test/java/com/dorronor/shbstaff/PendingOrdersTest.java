package com.dorronor.shbstaff;

import android.Manifest;
import android.content.Context;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PendingOrdersTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;

    @After
    public void forgetLocation() {
        Api.lat = Api.lng = 0;
    }

    private void openMain(String mobile) throws Exception {
        login(mobile);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.wait_receiving_list);
        await(() -> list.getCount() > 0 || main.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    private long loads() {
        return backend.requests().stream().filter(r -> r.path.equals("staff/paotui/order/index")).count();
    }

    /** Taps btn_one or btn_two of the order's row as the list holds it now. */
    private void tap(String orderId, int button) {
        RunOrderAdapter adapter = (RunOrderAdapter) list.getAdapter();
        List<Items> rows = adapter.getDatas();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).order_id.equals(orderId)) {
                adapter.getView(i, null, list).findViewById(button).performClick();
            }
        }
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void confirm() {
        click(inDialog(R.id.tv_confirm));
    }

    private String order(String id, String key) {
        return backend.order(id).get(key).getAsString();
    }

    private String sent(String path, String key) {
        return backend.lastBody(path).get(key).getAsString();
    }

    private static String started(android.app.Activity activity) {
        return nextStarted(activity).getComponent().getShortClassName();
    }

    @Test
    public void listLoadsCountsAndPages() throws Exception {
        openMain("13800000001");
        assertEquals(10, list.getCount());
        assertEquals("待抢单 4", text(main, R.id.tv_grab));
        assertEquals("待配送 8", text(main, R.id.tv_give));
        assertEquals("配送中 4", text(main, R.id.tv_complete));
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        await(() -> list.getCount() == 12);
        assertEquals("2", sent("staff/paotui/order", "page"));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        EventBus.getDefault().post("", "pending_changed");
        await(() -> loads() == 3 && list.getCount() == 10);
    }

    @Test
    public void emptyListTapReloadsAndAFailedLoadZeroesTheCounts() throws Exception {
        openMain("13800000003");
        assertEquals("待配送 0", text(main, R.id.tv_give));
        View empty = main.findViewById(R.id.no_data);
        click(empty);
        await(() -> loads() == 2 && empty.getVisibility() == View.VISIBLE);
        Api.TOKEN = "9-bad";
        click(empty);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待抢单 0", text(main, R.id.tv_grab));
    }

    @Test
    public void eachRowActionReachesItsRequestAndRefreshes() throws Exception {
        openMain("13800000001");
        String[][] cases = {
                {"1005", "", "waimai/order/toshop", "已到店", "aide_order_status", "1"},
                {"1006", "y", "waimai/order/pei", "开始取货", "order_status", "3"},
                {"1008", "", "waimai/order/cancel_transfer", "取消成功", "aide_order_status", "0"},
                {"1009", "y", "paotui/order/pei", "开始服务", "order_status", "3"},
                {"1011", "y", "paotui/order/finished", "完成服务", "order_status", "4"},
        };
        for (String[] c : cases) {
            long before = loads();
            tap(c[0], R.id.btn_one);
            if (!c[1].isEmpty()) {
                confirm();
            }
            await(() -> c[3].equals(ShadowToast.getTextOfLatestToast()) && loads() > before);
            assertEquals(c[0], sent("staff/" + c[2], "order_id"));
            assertEquals(c[5], order(c[0], c[4]));
        }

        tap("1010", R.id.btn_two);
        Intent cancel = nextStarted(main);
        assertEquals(ChangeOrderReasonActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("1010", cancel.getStringExtra("shippingId"));
        tap("1012", R.id.btn_two);
        click(inDialog(R.id.ll_staff));
        Intent target = nextStarted(main);
        assertEquals(SelectTargetActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1012", target.getStringExtra("order_id"));
        tap("1012", R.id.btn_two);
        click(inDialog(R.id.tv_diaodu));
        assertEquals("1012", nextStarted(main).getStringExtra("shippingId"));

        ((WaitPendingFragment) main.getSupportFragmentManager().getFragments().get(0)).showSetMoenyDialog("1010", "");
        ((EditText) inDialog(R.id.input_money)).setText(" 25.5 ");
        confirm();
        await(() -> "设定总额成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25.5", order("1010", "jiesuan_price"));
    }

    @Test
    public void completionFarFromTheCustomerAsksAgainThenForces() throws Exception {
        openMain("13800000001");
        tap("1007", R.id.btn_one);
        confirm();
        await(() -> ShadowDialog.getLatestDialog().isShowing() && inDialog(R.id.tv_title) != null);
        assertEquals("0", sent("staff/waimai/order/finshed", "is_forced"));
        assertEquals("3", order("1007", "order_status"));
        assertEquals(main.getString(R.string.当前距用户较远), ((TextView) inDialog(R.id.tv_title)).getText().toString());
        long before = loads();
        confirm();
        await(() -> "完成配送".equals(ShadowToast.getTextOfLatestToast()) && loads() > before);
        assertEquals("1", sent("staff/waimai/order/finshed", "is_forced"));
        assertEquals("4", order("1007", "order_status"));
    }

    @Test
    public void platformLocationLetsANearCompletionPassAtOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMain("13800000001");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2297);
        here.setLongitude(121.4640);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        tap("1013", R.id.btn_one);
        confirm();
        await(() -> "完成配送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("121.464", sent("staff/waimai/order/finshed", "lng"));
        assertEquals("4", order("1013", "order_status"));
    }

    @Test
    public void transferWithAReason() throws Exception {
        openMain("13800000001");
        ChangeOrderReasonActivity screen = Robolectric.buildActivity(ChangeOrderReasonActivity.class,
                new Intent().putExtra("shippingId", "1012")).setup().get();
        assertEquals("车辆故障", text(screen, R.id.tv_reason_2));
        click(screen, R.id.bt_confirm);
        assertEquals("请选择转派原因", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.rl_reason_2);
        assertEquals(View.GONE, screen.findViewById(R.id.cl_reason).getVisibility());
        click(screen, R.id.rl_reason_6);
        assertFalse(((Checkable) screen.findViewById(R.id.rb_reason_2)).isChecked());
        assertTrue(((Checkable) screen.findViewById(R.id.rb_reason_6)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_reason).getVisibility());
        EditText custom = screen.findViewById(R.id.et_custom_reason);
        custom.setText(new String(new char[60]).replace('\0', '路'));
        assertEquals("50/50", text(screen, R.id.tv_count));
        custom.setText("顾客改了地址");
        assertEquals("6/50", text(screen, R.id.tv_count));
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.equals("staff/waimai/order/transfer")));
        long before = loads();
        click(screen, R.id.bt_confirm);
        await(() -> screen.isFinishing() && loads() > before);
        assertEquals("顾客改了地址", order("1012", "transfer_reason"));
        assertEquals("2", order("1012", "aide_order_status"));
    }

    @Test
    public void transferToAChosenStaffMember() throws Exception {
        login("13800000001");
        SelectTargetActivity screen = Robolectric.buildActivity(SelectTargetActivity.class,
                SelectTargetActivity.buildIntent(RuntimeEnvironment.getApplication(), "1005")).setup().get();
        ListView staff = screen.findViewById(R.id.staff_list);
        await(() -> staff.getCount() == 2);
        assertEquals("李四  13800000002", staff.getAdapter().getItem(0));
        staff.performItemClick(null, 0, 0);
        confirm();
        await(screen::isFinishing);
        assertEquals("18", sent("staff/waimai/order/transfer", "type"));
        assertEquals("2", order("1005", "transfer_to"));
    }

    @Test
    public void errandOpensFromTheListAndIsCancelledWithANote() throws Exception {
        openMain("13800000001");
        list.performItemClick(null, 0, 0);
        assertEquals(".activity.TakeOutFoodOrderDetailActivity", started(main));
        list.performItemClick(null, 4, 0);
        Intent errand = nextStarted(main);
        assertEquals(2, errand.getIntExtra("status", 0));
        RunOrderDetailActivity detail = Robolectric.buildActivity(RunOrderDetailActivity.class, errand).setup().get();
        await(() -> text(detail, R.id.tv_order_num).endsWith("1009"));
        assertEquals("取：张女士(寄件人)  13816667788\n黄浦区南京东路300号", text(detail, R.id.tv_shop));
        assertEquals("备注：一份合同文件，请勿折叠", text(detail, R.id.tv_note));
        click(detail, R.id.tv_cancel);
        ((EditText) inDialog(R.id.et_note)).setText("顾客不要了");
        long before = loads();
        click(inDialog(R.id.tv_ok));
        await(() -> detail.findViewById(R.id.tv_cancel).getVisibility() == View.GONE && loads() > before);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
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
            assertEquals(".activity." + screens[i] + "Activity", started(main));
        }
        main.startActivity(MainActivity.getToOrderDetailIntent(main, "1005", "waimai"));
        assertEquals(".activity.TakeOutFoodOrderDetailActivity", started(main));
        Intent errand = MainActivity.getToOrderDetailIntent(main, "1009", "paotui");
        assertEquals("1009", errand.getStringExtra("order_id"));
        main.startActivity(errand);
        assertEquals(".activity.RunOrderDetailActivity", started(main));

        EventBus.getDefault().post("", "new_order");
        await(() -> loads() == 2);
        controller.newIntent(new Intent().putExtra("type", "paidan"));
        await(() -> loads() == 3);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> loads() == 4);
    }

    @Test
    public void buttonsFollowTheOrderState() {
        Api.TOKEN = "1-x";
        RunOrderAdapter rows = new RunOrderAdapter(RuntimeEnvironment.getApplication());
        rows.setmStatus(2);
        String[] cases = {
                "waimai 1 2 0 hasInStore,zhuanpai", "waimai 1 2 1 send,zhuanpai", "waimai 1 1 0 send,zhuanpai",
                "waimai 1 2 2 quxiao_zhuanpai", "waimai 1 3 0 send_complete", "waimai 2 2 2 ", "waimai 0 1 0 ",
                "waimai 1 4 0 ", "song 1 1 0 run_to_do,cancle", "mai 1 2 0 run_to_do,cancle", "ele 1 3 0 run_done",
                "own 1 4 0 "};
        Items item = new Items();
        for (String c : cases) {
            String[] f = c.split(" ", -1);
            item.type = f[0];
            item.staff_id = f[1];
            item.order_status = f[2];
            item.aide_order_status = f[3];
            assertEquals(c, f[4], String.join(",", rows.actions(item)));
        }
        rows.setDatas(Arrays.asList(item));
        item.order_status = "3";
        View row = rows.getView(0, null, null);
        assertEquals("已送达", ((TextView) row.findViewById(R.id.btn_one)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_two).getVisibility());
        rows.setmStatus(4);
        assertEquals(0, rows.actions(item).length);
    }
}
