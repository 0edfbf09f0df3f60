package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class WaimaiLookPathActivityGMS extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView moneyLabel;
    TextView orderMoney;
    LinearLayout moneyLayout;
    TextView receiving;
    TextView titleRight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_waimai_look_path_gms);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
