package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class UpdateMobileActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView currentMobile;
    EditText updateUserPhone;
    TextView verification;
    EditText updateUserCode;
    TextView registerBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_mobile);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
