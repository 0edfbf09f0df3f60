package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

// SKELETON
public class RegisterActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
    }
}
