package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class SetBankActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView bank;
    ImageView arrow;
    LinearLayout chooseBank;
    EditText holder;
    EditText number;
    Button okBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_bank);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
