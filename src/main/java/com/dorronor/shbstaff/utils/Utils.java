/*
 * Static helpers shared across the app. Crash logging and the version lookup read the application
 * context from BaseApplication, so they only work once it has been created. The rest are pixel
 * conversion, lenient number parsing, time formatting and a confirm-then-dial dialog.
 */
package com.dorronor.shbstaff.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.widget.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Appends the exception with its time to crash/crash.log in the app's files.
     */
    public static void saveCrashInfo2File(Throwable e) {
        File dir = new File(BaseApplication.getContext().getFilesDir(), "crash");
        dir.mkdirs();
        // Append mode keeps earlier crashes, and each entry is a timestamp line followed by the
        // stack trace.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash.log"), true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            e.printStackTrace(out);
        } catch (java.io.IOException io) {
            // If the log cannot be written, the original exception goes to standard error instead;
            // the IO error itself is not printed.
            e.printStackTrace();
        }
    }

    /** The app's versionName. */
    public static String getVersion() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 7 dip at density 1.5 is 10.5,
     * plus 0.5 gives 11.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 0 when the text is not a number. */
    public static double parseDouble(String text) {
        try {
            // Double.parseDouble trims surrounding spaces, and null raises NullPointerException,
            // which is caught here, so null gives 0.
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** 0 when the text is not a whole number. */
    public static int parseInt(String text) {
        try {
            // Integer.parseInt rejects null, decimals and surrounding spaces with
            // NumberFormatException, so "1.5", " 3" and null all give 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Formats a time given in unix seconds. */
    public static String convertDate(String seconds, String pattern) {
        // Seconds are multiplied by 1000 into milliseconds, so "60" formats one minute after the
        // epoch in the device's time zone; Locale.CHINA only affects names that the pattern spells
        // out.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Asks before calling; confirming opens the dialer with the number.
     */
    public static void showCallPhoneDialog(final Context context, String title, final String phone) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(phone)
                .setNegativeButton(R.string.取消, null)
                .setPositiveButton(R.string.呼叫, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user; the negative button has no listener, so it
                        // only closes the dialog.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }
}
