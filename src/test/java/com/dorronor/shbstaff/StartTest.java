/*
 * Robolectric tests of the entry screens and app start-up: the privacy protocol screen, login, the
 * agreement links, that every activity in the package opens, and the session being restored from
 * Hawk when BaseApplication is created. Login goes through the test backend, so results are
 * awaited. They are then checked in Api, in Hawk, in the push client and in the activity the login
 * screen starts.
 */
package com.dorronor.shbstaff;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.ProtocolActivity;
import com.dorronor.shbstaff.activity.WhatSpeechActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void protocolShowsThePrivacyPageThenOpensLogin() throws Exception {
        // The protocol screen shows its title and loads the backend's privacy page into its
        // WebView.
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals("配送助手用户隐私协议", text(activity, R.id.p_title));
        WebView page = activity.findViewById(R.id.p_content);
        await(() -> (backend.url() + "privacy_protocol.html").equals(shadowOf(page).getLastLoadedUrl()));

        // Confirm opens login; cancel closes the screen.
        click(activity, R.id.b_confirm);
        assertEquals(NewLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.b_cancel);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns without waiting for the server, so callers await what they need.
     */
    private NewLoginActivity loginWith(String phone, String password) {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.cet_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.cet_passwd)).setText(password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void rightPasswordLogsInAndOpensMain() throws Exception {
        // Push is stopped first, so the test can show that a successful login resumes it.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        NewLoginActivity activity = loginWith("13800000001", "123456");
        await(activity::isFinishing);
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The server's token, prefixed "1-", is set in Api and saved in Hawk.
        assertTrue(Api.TOKEN.startsWith("1-"));
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertFalse(JPushInterface.isPushStopped(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // 13800000001 is at work, so the main screen polls for new orders at once.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        await(() -> backend.requests().stream().anyMatch(r -> r.path.equals("staff/paotui/order/index")
                && r.body.get("status").getAsInt() == 1));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        NewLoginActivity activity = loginWith("13800000001", "654321");
        // The server's error message shows in a snackbar, the screen stays open and no token is
        // saved.
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("账号或密码错误", text(activity, R.id.snackbar_text));
        assertFalse(activity.isFinishing());
        assertNull(Hawk.get("token"));
    }

    @Test
    public void emptyFieldsSendNothing() {
        // A password of spaces counts as empty and gives a toast; no login request is sent at all.
        NewLoginActivity activity = loginWith("13800000001", "   ");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("staff/entry/login")));
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.cet_passwd);
        // Each press of the eye switches the password field between visible and hidden text.
        click(activity, R.id.iv_express);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(activity, R.id.iv_express);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The agreement addresses come from the server, so they are awaited before the links are
        // clicked.
        await(() -> Api.protocol != null && Api.protocol.startsWith(backend.url()));
        // Each link opens WhatSpeechActivity with its address, and that screen loads the address
        // into its WebView.
        click(activity, R.id.p_protocol);
        Intent intent = nextStarted(activity);
        assertEquals(WhatSpeechActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Api.protocol, intent.getStringExtra("url"));
        click(activity, R.id.p_yinsi);
        assertEquals(Api.privacy_policy, nextStarted(activity).getStringExtra("url"));

        WhatSpeechActivity page = Robolectric.buildActivity(WhatSpeechActivity.class, intent).setup().get();
        assertEquals(Api.protocol, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        login("13800000001");
        // Every activity declared in the package is built and taken through setup with an order id
        // and a help page address, so any screen that throws while opening fails the test.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.dorronor.shbstaff", PackageManager.GET_ACTIVITIES).activities) {
            Intent intent = new Intent().putExtra("order_id", "1005").putExtra("url", backend.url() + "help.html");
            Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), intent).setup();
        }
    }

    @Test
    public void launchRestoresTheSessionAndFlags() {
        Hawk.put("token", "1-abc");
        Hawk.put("from", "staff");
        Hawk.put("vibrator", true);
        Hawk.put("speech", true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("1-abc", Api.TOKEN);
        assertEquals("staff", Api.FROM);
        assertTrue(Global.vibrator && Global.speech);
    }
}
