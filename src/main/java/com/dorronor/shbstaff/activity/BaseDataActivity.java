package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class BaseDataActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    ImageView head;
    LinearLayout setHead;
    TextView name;
    LinearLayout setName;
    TextView phone;
    LinearLayout setPhone;
    ImageView ivNameArrow;

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_data);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
