/*
 * Robolectric tests of the settings screen against the test backend: work status and reminders,
 * vibration, speech, volume, update checks and logout. Most tests log in and open SettingActivity
 * through open(), which waits for the status to load. They then press controls and check the
 * views, the values kept in Hawk and Global, and what the server stored. Events records, in order,
 * what the app posts on the EventBus tags request_new_order and new_order; PushTest uses it too.
 * Some tests point Api.BASE_URL at an unreachable local address to see how the screen reacts when
 * the server can't be reached.
 */
package com.dorronor.shbstaff;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /**
     * The Hawk keys that hold the session; logout must remove all four.
     */
    private static final String[] SESSION = {"user", "token", "upload_token", "register_id"};

    /** What the app posts under request_new_order and new_order. */
    static class Events {
        /**
         * Booleans from request_new_order and strings from new_order land in one list, in the
         * order they arrive.
         */
        final List<Object> got = new ArrayList<>();

        Events() {
            // Registers on construction, so only events posted after the object exists are
            // recorded.
            EventBus.getDefault().register(this);
        }

        @Subscriber(tag = "request_new_order")
        void requestNewOrder(boolean start) {
            got.add(start);
        }

        @Subscriber(tag = "new_order")
        void newOrder(String msg) {
            got.add(msg);
        }
    }

    /**
     * Waits until the work status label has text, so later checks see the loaded state.
     */
    private SettingActivity open(String mobile) throws Exception {
        login(mobile);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await(() -> text(activity, R.id.work_status).length() > 0);
        return activity;
    }

    private static boolean checked(SettingActivity activity, int id) {
        return ((ToggleButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void statusAndVersionComeFromTheServer() throws Exception {
        // Staff 13800000001 is at work with reminders on, 13800000003 is resting with them off,
        // and the version label comes from the server too.
        SettingActivity working = open("13800000001");
        assertTrue(checked(working, R.id.remind));
        assertEquals("工作", text(working, R.id.work_status));
        assertEquals("V1.0.1", text(working, R.id.version));
        SettingActivity resting = open("13800000003");
        assertFalse(checked(resting, R.id.remind));
        assertEquals("休息", text(resting, R.id.work_status));
    }

    @Test
    public void remindOffStopsVibrationAndReachesTheServer() throws Exception {
        // Vibration starts on, so the test can see that turning reminders off clears it.
        Global.vibrator = true;
        Events events = new Events();
        SettingActivity activity = open("13800000001");
        assertTrue(checked(activity, R.id.vibrator));

        click(activity, R.id.remind);
        assertEquals("休息", text(activity, R.id.work_status));
        // Hawk defaults of true make a missing key fail too, so only a stored false for vibrator
        // and remind passes.
        assertFalse(checked(activity, R.id.vibrator) || Global.vibrator || Hawk.get("vibrator", true) || Hawk.get("remind", true));
        // The snackbar view exists only once shown, so it is awaited before its text is read.
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("休息中", text(activity, R.id.snackbar_text));
        // Staff 1 now has status 0 on the server, and pressing vibrator while resting still leaves
        // it off.
        assertEquals("0", backend.staff("1").get("status").getAsString());
        click(activity, R.id.vibrator);
        assertFalse(checked(activity, R.id.vibrator) || Global.vibrator);

        // Turning reminders back on sets the server status to 1 and saves remind; the subscriber
        // saw false on the way off and true on the way back.
        click(activity, R.id.remind);
        await(() -> backend.staff("1").get("status").getAsString().equals("1"));
        assertTrue(Hawk.get("remind", false));
        assertEquals(Arrays.asList(false, true), events.got);

        // With the server unreachable, a third toggle reports a network error in the snackbar.
        Api.BASE_URL = "http://127.0.0.1:1/";
        click(activity, R.id.remind);
        await(() -> "网络出了点小问题".equals(text(activity, R.id.snackbar_text)));
    }

    /** Turns speech on: the engine starts, then the voice data check answers. */
    private static void speechOn(SettingActivity activity) {
        click(activity, R.id.speech);
        // The engine's init callback is fired by hand with SUCCESS, then the voice data check
        // activity the screen started gets a PASS result.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
    }

    @Test
    public void speechNeedsAChineseVoice() throws Exception {
        SettingActivity activity = open("13800000001");
        // With no Google speech engine installed, speech stays off and the dialog's google button
        // opens that engine's market page.
        speechOn(activity);
        assertFalse(checked(activity, R.id.speech) || Global.speech);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.google));
        assertEquals("market://details?id=com.google.android.tts", nextStarted(activity).getDataString());

        // Once the engine package is installed but no Chinese voice is available, the screen sends
        // the user to accessibility settings instead, and speech stays off.
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.google.android.tts";
        shadowOf(activity.getPackageManager()).installPackage(engine);
        speechOn(activity);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", nextStarted(activity).getAction());
        assertFalse(checked(activity, R.id.speech) || Global.speech);

        // With Locale.CHINA available the toggle sticks and sets both Global.speech and the stored
        // flag; a second press clears both.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        speechOn(activity);
        assertTrue(checked(activity, R.id.speech) && Global.speech && Hawk.get("speech", false));
        click(activity, R.id.speech);
        assertFalse(Global.speech || Hawk.get("speech", true));
    }

    @Test
    public void volumeIsSavedAndApplied() throws Exception {
        SettingActivity activity = open("13800000001");
        SeekBar bar = activity.findViewById(R.id.setting_seekbar);
        // Moving the bar stores the level in Hawk, sets the music stream to it and updates the
        // percent label; the maximum reads 100%.
        bar.setProgress(10);
        assertEquals(10, (int) Hawk.get("volume"));
        assertEquals(10, activity.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("60%", text(activity, R.id.volume_num));
        bar.setProgress(bar.getMax());
        assertEquals("100%", text(activity, R.id.volume_num));
    }

    @Test
    public void checkUpdateOffersANewerVersionOnly() throws Exception {
        // MainActivity is set up before settings opens; when the server has the current version,
        // the check only shows a toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity activity = open("13800000001");
        click(activity, R.id.check_update);
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A newer 9.9.9 on the server brings a dialog with its title and notes; accepting it opens
        // the apk address on the backend.
        backend.setVersion("9.9.9");
        click(activity, R.id.check_update);
        await(() -> "修复已知问题".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 9.9.9", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(backend.url() + "app.apk", nextStarted(activity).getDataString());
    }

    /**
     * Shared by both logout tests: url decides whether the logout request can reach a server, and
     * everything checked after it must come out the same.
     */
    private void logout(String url) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = open("13800000001");
        // Dummy values, so that clearing each key can be seen.
        for (String key : SESSION) {
            Hawk.put(key, "x");
        }
        // Subscribed after the screens open, so only logout's own posts are recorded, which must
        // be exactly one false.
        Events events = new Events();
        Api.BASE_URL = url;
        click(activity, R.id.exit_login);
        // Logout must finish both settings and the main screen, open login, empty the token,
        // remove every session key and stop push.
        await(activity::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("", Api.TOKEN);
        for (String key : SESSION) {
            assertNull(Hawk.get(key));
        }
        assertTrue(JPushInterface.isPushStopped(activity));
        assertEquals(Arrays.asList(false), events.got);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        logout(backend.url());
        // The server must also have received a logout request from staff 1.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("staff/entry/logout") && "1".equals(r.staffId)));
    }

    @Test
    public void logoutWithoutTheServerStillLogsOut() throws Exception {
        // The local part of logout must complete even when the request reaches no server.
        logout("http://127.0.0.1:1/");
    }
}
