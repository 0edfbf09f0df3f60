/*
 * A confirm/cancel prompt whose buttons are wired in the constructor, so a subclass such as
 * SetMoneyDialog only supplies a layout with the same three ids. The title setter and the listener
 * setter chain, and the stored listener runs only from the confirm button.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.shbstaff.R;

/**
 * A question with cancel and confirm. The listener given to setNegativeButton is the confirm
 * action.
 */
public class RejectReceivingDialog extends Dialog {
    private final TextView title;
    private View.OnClickListener confirm;

    public RejectReceivingDialog(Context context) {
        this(context, R.layout.dialog_reject_receiving);
    }

    /** A layout of the same shape: tv_title, tv_cancel and tv_confirm. */
    protected RejectReceivingDialog(Context context, int layout) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        title = findViewById(R.id.tv_title);
        // Cancel only closes the dialog and never calls the stored listener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Closing happens before the listener runs, and confirm still closes when no listener
            // was set.
            dismiss();
            if (confirm != null) {
                confirm.onClick(v);
            }
        });
    }

    public RejectReceivingDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public RejectReceivingDialog setNegativeButton(View.OnClickListener listener) {
        confirm = listener;
        return this;
    }
}
