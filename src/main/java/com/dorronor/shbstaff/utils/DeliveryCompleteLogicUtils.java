/*
 * Asks the courier to confirm, then posts the order id with the current Api.lat and Api.lng to
 * staff/waimai/order/finshed, showing the loading dialog until the answer comes. If the answer's
 * is_forced is "1", a second confirm calls complete again with force "1". Otherwise a toast shows,
 * and the pending_changed and complete_changed events tell the order lists to reload.
 */
package com.dorronor.shbstaff.utils;

import android.content.Context;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.widget.RejectReceivingDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Completes a delivery: confirm, then staff/waimai/order/finshed. When the server answers that
 * the courier is far from the customer, a second confirm resends it forced.
 */
public class DeliveryCompleteLogicUtils {
    private final Context context;

    public DeliveryCompleteLogicUtils(Context context) {
        this.context = context;
    }

    public void doDeliveryComplete(final String orderId) {
        new RejectReceivingDialog(context)
                .setTitle(context.getString(R.string.确定已经送达了吗))
                .setNegativeButton(v -> complete(orderId, "0"))
                .show();
    }

    private void complete(final String orderId, String force) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            json.put("is_forced", force);
            // The position is read when the request is built, so a resend carries the position
            // stored by then.
            json.put("lat", Api.lat);
            json.put("lng", Api.lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.httpRequest("staff/waimai/order/finshed", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                // The server makes this call, so a forced resend that also answers "1" would ask
                // the courier again.
                if ("1".equals(response.data.is_forced)) {
                    new RejectReceivingDialog(context)
                            .setTitle(context.getString(R.string.当前距用户较远))
                            .setNegativeButton(v -> complete(orderId, "1"))
                            .show();
                } else {
                    ToastUtil.show(context, R.string.完成配送);
                    EventBus.getDefault().post("", "pending_changed");
                    EventBus.getDefault().post("", "complete_changed");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // HttpUtils already shows the server's message, so only the dialog is closed here.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }
}
