package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class UpdateNameActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView titleRight;
    EditText setNameEt;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
