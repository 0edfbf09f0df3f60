/*
 * A reusable two-button prompt: callers fill it through the chaining setters, then show it, and
 * onClick sends the tapped button to the matching stored listener. Each setter replaces any
 * earlier text and listener, which matters because BaseApplication keeps one shared instance.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

/**
 * A title, a message and two buttons, each with its own action. The setters chain.
 */
public class CallDialog extends Dialog {
    TextView tipTitle;
    LinearLayout llTipTitle;
    TextView tipMessage;
    LinearLayout tipTipMessage;
    TextView tipNegative;
    TextView tipPositive;
    private View.OnClickListener negative;
    private View.OnClickListener positive;

    public CallDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        ButterKnife.bind(this);
    }

    public CallDialog setTipTitle(String title) {
        tipTitle.setText(title);
        // An empty or null title hides its whole row instead of leaving a blank gap; the message
        // setter does the same for its row.
        llTipTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CallDialog setMessage(String message) {
        tipMessage.setText(message);
        tipTipMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CallDialog setNegativeButton(String text, View.OnClickListener listener) {
        tipNegative.setText(text);
        negative = listener;
        return this;
    }

    public CallDialog setPositiveButton(String text, View.OnClickListener listener) {
        tipPositive.setText(text);
        positive = listener;
        return this;
    }

    public void onClick(View v) {
        // Only tip_positive picks the positive listener, and any other id goes to the negative
        // one. With no listener nothing happens, and this method never dismisses the dialog.
        View.OnClickListener listener = v.getId() == R.id.tip_positive ? positive : negative;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
