package com.dorronor.shbstaff.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class HistoryOrderActivity extends BaseActivity {
    TextView titleName;
    TextView tvDate;
    TabLayout tabLayout;
    ViewPager tabViewpager;
    ImageView ivSelect;

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
