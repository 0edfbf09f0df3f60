/*
 * Robolectric tests of how the app handles push messages. Each test feeds a JPush broadcast
 * straight into JPushBroadcast, then checks the dialog shown, the sound asset playing, the
 * activity opened, the speech, or the state the backend ended up with. Sounds are told apart by
 * their start offset in the package: sounds() maps every asset descriptor to "asset@offset", and
 * assertPlaying rebuilds that key for the expected file. The last test instead drives the order
 * polling that MainActivity runs, counting the server's poll requests and the notification each
 * poll leaves. started() consumes Robolectric's queue of started activities, so each call sees the
 * next one.
 */
package com.dorronor.shbstaff;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.service.RegisterService;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.JPushBroadcast;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.CallDialog;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    /**
     * The Robolectric application is both the receiver's context and the shadow that records the
     * activities and services started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Every sound is a one-second clip, known by its place in the package. */
    @Before
    public void sounds() {
        // Keys each player's data source on the descriptor's start offset alone, so assertPlaying
        // can name the expected asset in the same "asset@offset" form.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Reports every source as 1000 ms long with no preparation delay, so preparing a player
        // completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void push(String type, String orderId, String alert) throws Exception {
        // The JSON extra carries the push type and order id the app branches on; from is "waimai"
        // for every push in these tests.
        String extra = new JSONObject().put("type", type).put("order_id", orderId).put("from", "waimai").toString();
        // onReceive is called directly, so its synchronous work is done before push returns; ALERT
        // is the text later shown or spoken.
        new JPushBroadcast().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", alert).putExtra("cn.jpush.android.EXTRA", extra));
    }

    private void assertPlaying(String asset) throws Exception {
        // Expects InitMediaPlayer to hand back the player the latest push used; its data source
        // and state are compared.
        ShadowMediaPlayer player = shadowOf(BaseApplication.InitMediaPlayer());
        try (AssetFileDescriptor fd = app.getAssets().openFd(asset)) {
            // Rebuilds the key that the transform in sounds() made for this asset's offset, so any
            // other sound fails here.
            assertEquals(DataSource.toDataSource("asset@" + fd.getStartOffset()), player.getDataSource());
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    /**
     * Returns the dialog after checking it, so callers can click its buttons.
     */
    private static CallDialog assertShows(CallDialog dialog, String title, String message) {
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tip_title)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tip_message)).getText().toString());
        return dialog;
    }

    /**
     * Null when no start is left; each call consumes one.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void registrationIsKeptAndSentWhenLoggedIn() throws Exception {
        // sendBroadcast only queues delivery on the main looper, so the looper is idled before
        // checking that the registration id was kept.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "r1"));
        ShadowLooper.idleMainLooper();
        assertEquals("r1", Api.registrationID);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegisterService.class.getName(), service.getComponent().getClassName());
        // Run before login, the service stores the id in Hawk but must send nothing to the
        // backend.
        Robolectric.buildService(RegisterService.class, service).create().startCommand(0, 1);
        assertEquals("r1", Hawk.get("register_id"));
        assertTrue(backend.requests().isEmpty());

        login("13800000001");
        // The same start intent, run after login, now reaches the server, which records r1 on
        // staff 1.
        Robolectric.buildService(RegisterService.class, service).create().startCommand(0, 1);
        await(() -> backend.staff("1").get("register_id").getAsString().equals("r1"));
    }

    @Test
    public void newOrderShowsOnceAndOpensMain() throws Exception {
        // Subscribes before the pushes, so every event they post is counted.
        SettingsTest.Events events = new SettingsTest.Events();
        push("newOrder", "1001", "新订单");
        CallDialog dialog = assertShows(BaseApplication.InintConfirmDialog(), "骑手来单啦", "新订单");
        assertPlaying("neworder.mp3");
        // A second new order while the first dialog shows leaves that dialog's message unchanged,
        // yet the two pushes together still post two events.
        push("newOrder", "1002", "又一单");
        assertShows(BaseApplication.InintConfirmDialog(), "骑手来单啦", "新订单");
        assertEquals(2, events.got.size());

        // The positive button opens MainActivity and passes the push type along.
        click(dialog.findViewById(R.id.tip_positive));
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("newOrder", intent.getStringExtra("type"));
    }

    /**
     * Reads one field of order 1004 as the backend now stores it.
     */
    private String pai(String key) {
        return backend.order("1004").get(key).getAsString();
    }

    /**
     * Each call pushes a fresh paiOrder for 1004, presses the given button and waits for the
     * resulting toast, because the answer goes through the server.
     */
    private void answerPai(int button, String toast) throws Exception {
        push("paiOrder", "1004", "派单");
        click(assertShows(BaseApplication.InintConfirmDialog(), "系统派单", "派单").findViewById(button));
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paiOrderReplacesTheDialogAndIsRefusedOrGrabbed() throws Exception {
        login("13800000001");
        push("newOrder", "1001", "新订单");
        CallDialog first = BaseApplication.InintConfirmDialog();
        // After a refusal, pai_staff_id is empty and staff_id is 0, and the paiOrder dialog has
        // replaced the earlier newOrder one.
        answerPai(R.id.tip_negative, "弃单成功");
        assertFalse(first.isShowing());
        assertPlaying("paiorder.mp3");
        assertEquals("", pai("pai_staff_id"));
        assertEquals("0", pai("staff_id"));

        // Grabbing gives the order to staff 1 and opens MainActivity with type paiOrder; grabbing
        // the same order again only gets the already-taken toast and opens nothing.
        answerPai(R.id.tip_positive, "抢单成功");
        assertEquals("1", pai("staff_id"));
        assertEquals("paiOrder", started().getStringExtra("type"));
        answerPai(R.id.tip_positive, "订单已被抢");
        assertNull(started());
    }

    @Test
    public void cuiOrderOpensTheOrder() throws Exception {
        push("cuiOrder", "1005", "催单");
        // No InintConfirmDialog here: the latest dialog of any kind is taken and must be a
        // CallDialog.
        CallDialog dialog = assertShows((CallDialog) ShadowDialog.getLatestDialog(), "用户正在催单", "催单");
        click(dialog.findViewById(R.id.tip_positive));
        // The positive button both dismisses the dialog and opens the order's detail screen with
        // its id.
        assertFalse(dialog.isShowing());
        assertPlaying("cuiorder.mp3");
        Intent intent = started();
        assertEquals("com.dorronor.shbstaff.activity.TakeOutFoodOrderDetailActivity", intent.getComponent().getClassName());
        assertEquals("1005", intent.getStringExtra("order_id"));
    }

    @Test
    public void otherPushesOnlySoundAndSpeakWhenSpeechIsOn() throws Exception {
        push("newMsg", "0", "不读");
        assertPlaying("newmsg.mp3");
        // The engine in use while speech is off is kept, to prove the later push speaks through
        // this same instance.
        ShadowTextToSpeech silent = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        Global.speech = true;
        push("cancelOrder", "1005", "已取消");
        assertPlaying("cancelorder.mp3");
        // cancelOrder plays its sound but shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowTextToSpeech spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertSame(silent, spoken);
        // Speaking is awaited; the full list then holds only the cancel alert, so the newMsg alert
        // given with speech off was never spoken.
        await(() -> "已取消".equals(spoken.getLastSpokenText()));
        assertEquals(Arrays.asList("已取消"), spoken.getSpokenTextList());
    }

    /** Runs poll number n; takes away the notification it posted, if any. */
    private Notification poll(int n, boolean notifies) throws Exception {
        // The first poll runs without moving the clock; each later one first advances the main
        // looper 30 seconds, so n=3 runs 30 seconds after poll 2.
        ShadowLooper.idleMainLooper(n > 1 ? 30 : 0, TimeUnit.SECONDS);
        // Waits until exactly n status-1 requests to the paotui order list have reached the
        // backend, so the count tells which poll has run.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("staff/paotui/order/index")
                && r.body.get("status").getAsInt() == 1).count() == n);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // When no notification is expected, a late response still gets 300 ms and one more idle to
        // post something, so a missing notification is not just a slow one.
        if (notifies) {
            await(() -> shadowOf(manager).size() == 1);
        } else {
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        }
        // Null when nothing was posted under this id; cancelAll then empties the manager, so the
        // next poll's size check counts only its own notification.
        Notification notification = shadowOf(manager).getNotification(273);
        manager.cancelAll();
        return notification;
    }

    /**
     * Puts an order back through the backend's waimai cancel endpoint, so the next poll has
     * something to report.
     */
    private static void backToPool(String orderId) throws Exception {
        HttpUtils.requestData("staff/waimai/order/cancel", new JSONObject().put("order_id", orderId).toString()).execute();
    }

    @Test
    public void pollingNotifiesWhenAnOrderArrives() throws Exception {
        Hawk.put("remind", true);
        Global.vibrator = true;
        login("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first two polls find nothing new; only poll 2's result is checked for null.
        poll(1, false);
        assertNull(poll(2, false));

        // Once order 1005 is back in the pool, poll 3 notifies with the Android vibrate pattern:
        // no delay, buzz 500 ms, pause 200 ms, buzz 500 ms.
        backToPool("1005");
        Notification notification = poll(3, true);
        assertEquals("快去接单吧", shadowOf(notification).getContentText());
        assertArrayEquals(new long[]{0, 500, 200, 500}, notification.vibrate);
        // With vibration off, the next notification carries no pattern at all.
        Global.vibrator = false;
        backToPool("1012");
        assertNull(poll(4, true).vibrate);
    }
}
