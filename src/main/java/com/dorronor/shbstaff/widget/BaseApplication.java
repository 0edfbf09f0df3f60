package com.dorronor.shbstaff.widget;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.WindowManager;

import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Restores the session and the prompt flags at launch, and holds what the push side shares: one
 * media player and one confirm dialog.
 */
public class BaseApplication extends Application {
    public static Context context;
    /** The map the order screens open: Api.GAODE or Api.GOOGLE. */
    public static String MAP = Api.GAODE;
    private static MediaPlayer mediaPlayer;
    private static CallDialog confirmDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Hawk.init(this).build();
        Logger.addLogAdapter(new AndroidLogAdapter());
        Api.TOKEN = Hawk.get("token", "");
        Api.FROM = Hawk.get("from", "");
        Global.vibrator = Hawk.get("vibrator", false);
        Global.speech = Hawk.get("speech", false);
    }

    public static Context getContext() {
        return context;
    }

    public static MediaPlayer InitMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * The shared confirm dialog, made on first use. It is a system alert so that a receiver can
     * show it without an activity.
     */
    public static CallDialog InintConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CallDialog(context);
            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        return confirmDialog;
    }

    /** Forgets the shared dialog, so that the next call makes a new one. */
    public static void IsNullInintConfirmDialog() {
        confirmDialog = null;
    }
}
