package com.dorronor.shbstaff.activity;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class ChangeOrderReasonActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvSubtitle;
    RelativeLayout rlReason1;
    RelativeLayout rlReason2;
    RelativeLayout rlReason3;
    RelativeLayout rlReason4;
    RelativeLayout rlReason5;
    RelativeLayout rlReason6;
    TextView tvReason1;
    TextView tvReason2;
    TextView tvReason3;
    TextView tvReason4;
    TextView tvReason5;
    TextView tvReason6;
    RadioButton rbReason1;
    RadioButton rbReason2;
    RadioButton rbReason3;
    RadioButton rbReason4;
    RadioButton rbReason5;
    RadioButton rbReason6;
    ConstraintLayout clReason;
    EditText etCustomReason;
    TextView tvCount;
    TextView tvTimes;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_order_reason);
        ButterKnife.bind(this);
    }

    public void afterTextChanged(Editable s) {
    }

    public void onClick(View v) {
    }

    public void onRbClick(View v) {
    }
}
