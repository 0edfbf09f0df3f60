package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

// SKELETON
public class UpdatePasswordActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_password);
    }
}
