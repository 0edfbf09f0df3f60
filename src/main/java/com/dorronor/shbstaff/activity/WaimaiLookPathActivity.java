package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class WaimaiLookPathActivity extends BaseActivity {
    ImageView titleBack;
    TextView tvShopName;
    TextView tvAdder;

    @Override
    public void initView() {
        setContentView(R.layout.activity_waimai_look_path);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
