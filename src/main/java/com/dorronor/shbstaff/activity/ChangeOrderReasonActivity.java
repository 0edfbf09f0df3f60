/*
 * Lets the courier pick one of six reasons for transferring an order and submits it. initView puts
 * the six rows, labels and radio buttons into parallel arrays indexed 0 to 5, and initData fills
 * the labels from a string array. onRbClick records the tapped row as chosen and shows the
 * free-text box only for the sixth row, and onClick sends the chosen text through requestTransfer.
 * requestTransfer is static and takes the screen it should close as a parameter. It shows the
 * loading dialog, posts the body, and on success posts the list reload tags and finishes that
 * screen.
 */
package com.dorronor.shbstaff.activity;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Asks to transfer the order (extra shippingId) with one of six reasons; the last is the
 * courier's own words.
 */
public class ChangeOrderReasonActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvSubtitle;
    RelativeLayout rlReason1;
    RelativeLayout rlReason2;
    RelativeLayout rlReason3;
    RelativeLayout rlReason4;
    RelativeLayout rlReason5;
    RelativeLayout rlReason6;
    TextView tvReason1;
    TextView tvReason2;
    TextView tvReason3;
    TextView tvReason4;
    TextView tvReason5;
    TextView tvReason6;
    RadioButton rbReason1;
    RadioButton rbReason2;
    RadioButton rbReason3;
    RadioButton rbReason4;
    RadioButton rbReason5;
    RadioButton rbReason6;
    ConstraintLayout clReason;
    EditText etCustomReason;
    TextView tvCount;
    TextView tvTimes;
    /**
     * Parallel arrays: index i of rows, reasons and marks belongs to the same reason; chosen holds
     * that index, and stays -1 until a row is tapped.
     */
    private View[] rows;
    private TextView[] reasons;
    private RadioButton[] marks;
    private int chosen = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_order_reason);
        ButterKnife.bind(this);
        // The order matters: index 5 must be the custom-reason row, since onClick and onRbClick
        // treat chosen == 5 as typed text.
        rows = new View[]{rlReason1, rlReason2, rlReason3, rlReason4, rlReason5, rlReason6};
        reasons = new TextView[]{tvReason1, tvReason2, tvReason3, tvReason4, tvReason5, tvReason6};
        marks = new RadioButton[]{rbReason1, rbReason2, rbReason3, rbReason4, rbReason5, rbReason6};
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.str_request_transfer);
        String[] texts = getResources().getStringArray(R.array.转派原因);
        // Only as many entries are read as there are labels, so the string array must hold at
        // least six or texts[i] throws.
        for (int i = 0; i < reasons.length; i++) {
            reasons[i].setText(texts[i]);
        }
        // Fills the counter for the field's starting text, for example 0 for an empty field.
        afterTextChanged(etCustomReason.getText());
    }

    public void afterTextChanged(Editable s) {
        tvCount.setText(getString(R.string.字数_F, s.length()));
    }

    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.bt_confirm) {
            if (chosen < 0) {
                ToastUtil.show(this, R.string.请选择转派原因);
            } else {
                // For the sixth row the typed text, trimmed, is sent in place of that row's label.
                transfer(chosen == 5 ? etCustomReason.getText().toString().trim() : reasons[chosen].getText().toString());
            }
        }
    }

    public void onRbClick(View v) {
        // Every radio button is set, so checking one clears the other five; a click on a view
        // outside rows leaves chosen as it was.
        for (int i = 0; i < rows.length; i++) {
            marks[i].setChecked(rows[i] == v);
            if (rows[i] == v) {
                chosen = i;
            }
        }
        // The text box appears only while the sixth reason is chosen.
        clReason.setVisibility(chosen == 5 ? View.VISIBLE : View.GONE);
    }

    private void transfer(String reason) {
        try {
            // The body carries the order id from the shippingId extra and the reason text.
            requestTransfer(this, new JSONObject().put("order_id", getIntent().getStringExtra("shippingId")).put("reason", reason));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a transfer request; once it is taken, the order lists reload and the screen closes.
     */
    static void requestTransfer(Activity screen, JSONObject body) {
        CustomeroadingIndicatorDialog.showProgressDialog(screen);
        HttpUtils.httpRequest("staff/waimai/order/transfer", body.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Both tags are posted so that the pending list and the complete list reload
                // before this screen closes.
                EventBus.getDefault().post("", "pending_changed");
                EventBus.getDefault().post("", "complete_changed");
                screen.finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog closes; the screen stays open with the choice kept,
                // and no message is shown here.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }
}
