/*
 * A two-entry dialog that sends the user to the store listing of a speech engine and then closes.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

/**
 * Offers the two speech engines that speak Chinese; each entry opens its download page.
 */
public class DownloadTTSDialog extends Dialog {
    TextView xunfei;
    TextView google;

    public DownloadTTSDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_tts);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        // Only the xunfei view selects the first package; every other id falls through to the
        // second.
        String engine = v.getId() == R.id.xunfei ? "com.iflytek.speechcloud" : "com.google.android.tts";
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + engine)));
        dismiss();
    }
}
