/*
 * A note dialog that both buttons close; only the ok button passes the note on, through the
 * listener given to the chaining setter.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

/**
 * Asks why an order is cancelled; ok hands the note to the listener.
 */
public class CancelOrderDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm(String note);
    }

    EditText etNote;
    TextView title;
    TextView tvOk;
    TextView tvCancel;
    private OnConfirmListener listener;

    public CancelOrderDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_order);
        ButterKnife.bind(this);
    }

    public CancelOrderDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void onClick(View v) {
        // Dismissal comes first, so the dialog closes for either button and also when no listener
        // is set.
        dismiss();
        if (v.getId() == R.id.tv_ok && listener != null) {
            // The note is trimmed, so "  late " arrives as "late" and a blank field as an empty
            // string.
            listener.onConfirm(etNote.getText().toString().trim());
        }
    }
}
