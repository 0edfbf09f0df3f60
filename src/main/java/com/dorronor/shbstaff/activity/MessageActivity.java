package com.dorronor.shbstaff.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

// SKELETON: fields and handlers its view binder uses
public class MessageActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView titleRight;
    ListView messageList;
    SwipeRefreshLayout refreshLayout;
    LinearLayout noMessage;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
