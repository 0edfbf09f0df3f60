package com.dorronor.shbstaff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.widget.BaseApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs the app under Robolectric against its own backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        Api.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // The app keeps these across screens; a new test starts without them.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        Field dialog = com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        Field speech = com.dorronor.shbstaff.utils.JPushBroadcast.class.getDeclaredField("textToSpeech");
        speech.setAccessible(true);
        speech.set(null, null);
        BaseApplication.IsNullInintConfirmDialog();
        MainActivity.instance = null;
    }

    /** Logs in as the seeded staff member with this phone, as the login screen does. */
    protected static void login(String mobile) throws Exception {
        JSONObject json = new JSONObject().put("mobile", mobile).put("passwd", "123456");
        StaffResponse response = HttpUtils.requestData("staff/entry/login", json.toString()).execute().body();
        Api.TOKEN = response.data.token;
    }

    /** Runs the main thread until the condition holds (requests answer on their own threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view as a user does; a bound view ignores a second tap until the main thread runs. */
    protected static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Confirms the question dialog on top. */
    protected static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
