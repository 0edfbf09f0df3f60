/*
 * A choice dialog that closes on any tap and reports the picked transfer kind as one of its two
 * int constants.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

/**
 * Where an order is transferred to: another staff member or dispatch.
 */
public class ZhuanpaiTypeDialog extends Dialog {
    /** Transfer to a chosen staff member. */
    public static final int TYPE_STAFF = 18;
    /** Transfer back to dispatch with a reason. */
    public static final int TYPE_DISPATCH = 19;

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    LinearLayout llStaff;
    TextView tvDiaodu;
    TextView tvCancel;
    private OnItemClickListener listener;

    public ZhuanpaiTypeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zhuanpai_type);
        ButterKnife.bind(this);
    }

    /**
     * The listener may stay null, and taps then only close the dialog; setting it again replaces
     * the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void onViewClicked(View v) {
        dismiss();
        // Cancel only closes. Any other tapped id is reported: ll_staff gives TYPE_STAFF (18), and
        // every other id gives TYPE_DISPATCH (19).
        if (listener != null && v.getId() != R.id.tv_cancel) {
            listener.onItemClick(v.getId() == R.id.ll_staff ? TYPE_STAFF : TYPE_DISPATCH);
        }
    }
}
