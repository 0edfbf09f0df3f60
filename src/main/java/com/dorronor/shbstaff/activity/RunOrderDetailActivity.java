/*
 * Loads an errand order from staff/paotui/order/detail and fills the screen's text views, showing
 * the cancel button only for status 1 or 2. Cancelling opens CancelOrderDialog, whose confirmed
 * reason is sent to staff/paotui/order/cancel. On success two EventBus events are posted and
 * initData reloads this screen, which hides the button once the status has moved on. Both requests
 * build their body with body, which reads order_id from the intent each time.
 */
package com.dorronor.shbstaff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.widget.CancelOrderDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * An errand order (extra order_id); while it is not yet picked up it can be cancelled with a
 * reason.
 */
public class RunOrderDetailActivity extends BaseActivity {
    /**
     * Kept as a field so the detail callback can show or hide it after every load.
     */
    private View cancel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_run_order_detail);
        show(R.id.title_name, getString(R.string.订单详情));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        cancel = findViewById(R.id.tv_cancel);
        // this::cancel is the listener the dialog calls with the chosen reason.
        cancel.setOnClickListener(v -> new CancelOrderDialog(this).setOnConfirmListener(this::cancel).show());
    }

    @Override
    public void initData() {
        HttpUtils.httpRequest("staff/paotui/order/detail", body(null), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                Data d = response.data;
                // For day_num 5 the text is "#5", two spaces, then the status label.
                show(R.id.tv_status, "#" + d.day_num + "  " + d.order_status_label);
                show(R.id.tv_shop, getString(R.string.取货_F, d.shop.title + "  " + d.shop.phone + "\n" + d.shop.addr));
                // addr and house are joined with no separator between them.
                show(R.id.tv_customer, getString(R.string.送达_F, d.contact + "  " + d.mobile + "\n" + d.addr + d.house));
                show(R.id.tv_time, d.pei_time_label);
                show(R.id.tv_fee, getString(R.string.配送费_F, d.staff_amount));
                // A null or empty intro shows the 无 string instead.
                show(R.id.tv_note, getString(R.string.备注_F, TextUtils.isEmpty(d.intro) ? getString(R.string.无) : d.intro));
                show(R.id.tv_order_num, getString(R.string.订单号_F, d.order_id));
                // Only status "1" or "2" shows the button; any other value, null included, hides
                // it.
                cancel.setVisibility("1".equals(d.order_status) || "2".equals(d.order_status) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * With a null reason putOpt adds nothing, so the detail body is just {order_id}; a cancel adds
     * reason as a second key.
     */
    private String body(String reason) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", getIntent().getStringExtra("order_id"));
            json.putOpt("reason", reason);
        } catch (JSONException e) {
            // The stack trace is printed and whatever keys were already added are still sent.
            e.printStackTrace();
        }
        return json.toString();
    }

    private void cancel(String reason) {
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest("staff/paotui/order/cancel", body(reason), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                ToastUtil.show(RunOrderDetailActivity.this, R.string.取消成功);
                // The payload is an empty string; only the tags pending_changed and
                // complete_changed tell the two events apart.
                EventBus.getDefault().post("", "pending_changed");
                EventBus.getDefault().post("", "complete_changed");
                // Reloading refreshes the status and lets the detail callback hide the cancel
                // button.
                initData();
            }

            @Override
            public void onFailure(int code, String message) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }
}
