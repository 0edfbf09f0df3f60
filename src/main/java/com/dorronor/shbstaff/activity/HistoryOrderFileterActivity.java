package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class HistoryOrderFileterActivity extends BaseActivity {
    ImageView imageView;
    ImageView ivBack;
    TextView tvTitle;
    EditText etSearchOrderNum;
    ImageView ivSearch;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvReset;
    TextView tvConfirm;

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_order_fileter);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View v) {
    }
}
