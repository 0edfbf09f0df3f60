package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

// SKELETON
public class RunOrderDetailActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_run_order_detail);
    }
}
