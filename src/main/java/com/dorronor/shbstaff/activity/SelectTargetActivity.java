package com.dorronor.shbstaff.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.shbstaff.R;

// SKELETON
public class SelectTargetActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_target);
    }

    public static Intent buildIntent(Context context, String orderId) {
        return new Intent(context, SelectTargetActivity.class).putExtra("order_id", orderId);
    }
}
