package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class SetIdentityActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    EditText trueName;
    EditText userCard;
    ImageView addCard;
    Button okBtn;
    TextView tip;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_identity);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
