package com.dorronor.shbstaff.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The order's route without a map SDK: the shop's name and address, and buttons that hand the
 * shop's or the customer's point to the device's map app.
 */
public class WaimaiLookPathActivity extends BaseActivity {
    ImageView titleBack;
    TextView tvShopName;
    TextView tvAdder;

    @Override
    public void initView() {
        setContentView(R.layout.activity_waimai_look_path);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        request(this, "staff/waimai/order/detail", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                tvShopName.setText(response.data.shop.title);
                tvAdder.setText(response.data.shop.addr);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                openMap(this, true);
                break;
            case R.id.iv_go:
                openMap(this, false);
                break;
        }
    }

    /** Posts {order_id} of the activity's order to path. */
    static void request(Activity activity, String path, HttpRequestCallback callback) {
        String orderId = activity.getIntent().getStringExtra("order_id");
        HttpUtils.httpRequest(path, new JSONObject(Collections.singletonMap("order_id", orderId)).toString(), callback);
    }

    /** Opens the map app at the shop (extras o_lat, o_lng) or at the customer (lat, lng). */
    static void openMap(Activity activity, boolean shop) {
        Intent extras = activity.getIntent();
        String point = extras.getStringExtra(shop ? "o_lat" : "lat") + "," + extras.getStringExtra(shop ? "o_lng" : "lng");
        String label = Uri.encode(activity.getString(shop ? R.string.商家 : R.string.顾客));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + label + ")")));
    }
}
