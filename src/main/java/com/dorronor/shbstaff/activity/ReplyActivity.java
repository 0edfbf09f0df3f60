package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.widget.GridViewForScrollView;

// SKELETON: fields and handlers its view binder uses
public class ReplyActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    EditText replyContentEt;
    TextView confirmReply;
    ImageView evaluationHead;
    TextView evaluationName;
    TextView evaluationTime;
    TextView evaluationContent;
    RatingBar evaluationStar;
    LinearLayout progressWheel;
    GridViewForScrollView commentPics;

    @Override
    public void initView() {
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
    }
}
