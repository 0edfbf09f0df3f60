/*
 * Shows the order amount from staff/waimai/order/detail, offers grabbing the order when the
 * staff_id extra is "0", and hands navigation to WaimaiLookPathActivity.openMap. Both requests
 * reuse WaimaiLookPathActivity.request, which reads order_id from this activity's intent. A
 * successful grab hides the button and posts the pending_changed and complete_changed events.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.ToastUtil;

import org.simple.eventbus.EventBus;

/**
 * The route screen of the Google map setting: the order's money, grabbing while the order has no
 * courier, and navigation to the shop before pickup and to the customer after it.
 */
public class WaimaiLookPathActivityGMS extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView moneyLabel;
    TextView orderMoney;
    LinearLayout moneyLayout;
    TextView receiving;
    TextView titleRight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_waimai_look_path_gms);
        ButterKnife.bind(this);
        titleName.setText(R.string.查看路线);
        titleRight.setText(R.string.导航);
    }

    @Override
    public void initData() {
        // Only staff_id "0" shows the grab button; a missing extra hides it.
        receiving.setVisibility("0".equals(getIntent().getStringExtra("staff_id")) ? View.VISIBLE : View.GONE);
        WaimaiLookPathActivity.request(this, "staff/waimai/order/detail", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // The amount is shown as sent with a ¥ prefix, so 12.5 becomes ¥12.5.
                orderMoney.setText("¥" + response.data.amount);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // order_status "3" points the map at the customer; any other status, null
                // included, points it at the shop.
                WaimaiLookPathActivity.openMap(this, !"3".equals(getIntent().getStringExtra("order_status")));
                break;
            case R.id.receiving:
                CustomeroadingIndicatorDialog.showProgressDialog(this);
                WaimaiLookPathActivity.request(this, "staff/waimai/order/qiang", new HttpRequestCallback() {
                    @Override
                    public void onSuccess(StaffResponse response) {
                        CustomeroadingIndicatorDialog.dismiss();
                        // Hidden only on success; a failure leaves the button for another try.
                        receiving.setVisibility(View.GONE);
                        ToastUtil.show(WaimaiLookPathActivityGMS.this, R.string.抢单成功2);
                        EventBus.getDefault().post("", "pending_changed");
                        EventBus.getDefault().post("", "complete_changed");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        CustomeroadingIndicatorDialog.dismiss();
                    }
                });
                break;
        }
    }
}
