package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class UserManagerActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    ImageView head;
    TextView userName;
    TextView userPhone;
    RelativeLayout userTitleLayout;
    TextView sex;
    RelativeLayout setSex;
    TextView identityStatus;
    RelativeLayout setIdentity;
    TextView bankStatus;
    RelativeLayout setBank;
    RelativeLayout updatePwd;
    LinearLayout progress;
    TextView tvGroupInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_manager);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
