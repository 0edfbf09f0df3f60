/*
 * Keeps one static ProgressDialog. Showing a new one first dismisses the old one, and dismiss does
 * nothing when none is showing.
 */
package com.dorronor.shbstaff.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorronor.shbstaff.R;

/**
 * The one loading dialog the screens share while a request runs.
 */
public class CustomeroadingIndicatorDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.加载中));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared in every case, so the next dismiss does not touch an old dialog.
        dialog = null;
    }
}
