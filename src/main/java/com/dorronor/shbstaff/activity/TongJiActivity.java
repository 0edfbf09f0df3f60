package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class TongJiActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView orderCount;
    TextView incomeCount;
    FrameLayout content;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tong_ji);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
