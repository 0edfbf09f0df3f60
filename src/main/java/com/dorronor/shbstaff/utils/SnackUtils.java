package com.dorronor.shbstaff.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackUtils {
    /**
     * Shows the message at the bottom of the view's screen, with an OK action when a listener is
     * given.
     */
    public static void show(View view, String message, View.OnClickListener action) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        if (action != null) {
            snackbar.setAction(android.R.string.ok, action);
        }
        snackbar.show();
    }
}
