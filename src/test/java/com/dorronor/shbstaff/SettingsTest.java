package com.dorronor.shbstaff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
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

    /** Records what the app posts under the tags it is registered for. */
    static class Events {
        final List<Object> got = new ArrayList<>();

        Events() {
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

    private SettingActivity open(String mobile) throws Exception {
        login(mobile);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await(() -> text(activity, R.id.work_status).length() > 0);
        return activity;
    }

    private static boolean checked(SettingActivity activity, int id) {
        return ((ToggleButton) activity.findViewById(id)).isChecked();
    }

    private String snack(SettingActivity activity) throws Exception {
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        return text(activity, R.id.snackbar_text);
    }

    @Test
    public void statusAndVersionComeFromTheServer() throws Exception {
        SettingActivity working = open("13800000001");
        assertEquals("工作", text(working, R.id.work_status));
        assertTrue(checked(working, R.id.remind));
        assertEquals("V1.0.1", text(working, R.id.version));
        SettingActivity resting = open("13800000003");
        assertEquals("休息", text(resting, R.id.work_status));
        assertFalse(checked(resting, R.id.remind));
    }

    @Test
    public void remindOffStopsVibrationAndReachesTheServer() throws Exception {
        Global.vibrator = true;
        Hawk.put("vibrator", true);
        Events events = new Events();
        SettingActivity activity = open("13800000001");
        assertTrue(checked(activity, R.id.vibrator));

        click(activity, R.id.remind);
        assertEquals("休息", text(activity, R.id.work_status));
        assertFalse(checked(activity, R.id.vibrator) || Global.vibrator || Hawk.get("vibrator", true) || Hawk.get("remind", true));
        assertEquals("休息中", snack(activity));
        assertEquals("0", backend.staff("1").get("status").getAsString());

        click(activity, R.id.vibrator);
        assertFalse(checked(activity, R.id.vibrator) || Global.vibrator);

        click(activity, R.id.remind);
        await(() -> backend.staff("1").get("status").getAsString().equals("1"));
        assertTrue(Hawk.get("remind", false));
        assertEquals("工作", text(activity, R.id.work_status));
        assertEquals(Arrays.asList(false, true), events.got);
    }

    /** Turns speech on: the engine starts, then answers the voice data check. */
    private static void speechOn(SettingActivity activity, int check) {
        click(activity, R.id.speech);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, intent.getAction());
        shadowOf(activity).receiveResult(intent, check, null);
    }

    @Test
    public void speechWithAChineseVoiceIsKept() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        SettingActivity activity = open("13800000001");
        speechOn(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertTrue(checked(activity, R.id.speech) && Global.speech && Hawk.get("speech", false));
        click(activity, R.id.speech);
        assertFalse(Global.speech || Hawk.get("speech", true));
    }

    @Test
    public void speechWithoutAChineseVoiceOffersEngines() throws Exception {
        SettingActivity activity = open("13800000001");
        speechOn(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertFalse(checked(activity, R.id.speech) || Global.speech);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.google));
        assertEquals("market://details?id=com.google.android.tts", nextStarted(activity).getDataString());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(
                new android.content.pm.PackageInfo() {{ packageName = "com.google.android.tts"; }});
        speechOn(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", nextStarted(activity).getAction());
        assertEquals("请在文字转语音设置中安装中文语音包", ShadowToast.getTextOfLatestToast());

        speechOn(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted(activity).getAction());
        assertFalse(checked(activity, R.id.speech) || Global.speech);
    }

    @Test
    public void volumeIsSavedAndApplied() throws Exception {
        SettingActivity activity = open("13800000001");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = activity.findViewById(R.id.setting_seekbar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(10);
        assertEquals(10, (int) Hawk.get("volume"));
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("60%", text(activity, R.id.volume_num));
        bar.setProgress(bar.getMax());
        assertEquals("100%", text(activity, R.id.volume_num));
    }

    @Test
    public void checkUpdateOffersANewerVersionOnly() throws Exception {
        login("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity activity = open("13800000001");
        click(activity, R.id.check_update);
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        backend.setVersion("9.9.9");
        click(activity, R.id.check_update);
        await(() -> "修复已知问题".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 9.9.9", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.url() + "app.apk", download.getDataString());
    }

    private void assertLoggedOut(SettingActivity activity, MainActivity main) {
        assertTrue(activity.isFinishing() && main.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("", Api.TOKEN);
        for (String key : new String[]{"user", "token", "upload_token", "register_id"}) {
            assertNull(Hawk.get(key));
        }
        assertTrue(JPushInterface.isPushStopped(activity));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = open("13800000001");
        for (String key : new String[]{"user", "token", "upload_token", "register_id"}) {
            Hawk.put(key, "x");
        }
        Events events = new Events();
        click(activity, R.id.exit_login);
        await(activity::isFinishing);
        assertLoggedOut(activity, main);
        assertEquals(Arrays.asList(false), events.got);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("staff/entry/logout") && "1".equals(r.staffId)));
    }

    @Test
    public void logoutWithoutTheServerStillLogsOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = open("13800000001");
        Api.BASE_URL = "http://127.0.0.1:1/";
        click(activity, R.id.exit_login);
        await(activity::isFinishing);
        assertLoggedOut(activity, main);
    }

    @Test
    public void helpAndAgreementsOpenTheirPages() throws Exception {
        SettingActivity activity = open("13800000001");
        await(() -> Api.privacy_policy != null && Api.privacy_policy.startsWith(backend.url()));
        click(activity, R.id.what_speech);
        assertTrue(nextStarted(activity).getStringExtra("url").startsWith("http"));
        click(activity, R.id.r_protocol);
        assertEquals(Api.protocol, nextStarted(activity).getStringExtra("url"));
        click(activity, R.id.r_yinsi);
        Intent intent = nextStarted(activity);
        assertEquals(Api.privacy_policy, intent.getStringExtra("url"));
        assertEquals("com.dorronor.shbstaff.activity.WhatSpeechActivity", intent.getComponent().getClassName());
    }
}
