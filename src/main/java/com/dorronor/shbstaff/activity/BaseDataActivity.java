package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Data;

/**
 * Head, name and phone: the head is picked and saved here, the name and phone on their own
 * screens.
 */
public class BaseDataActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    ImageView head;
    LinearLayout setHead;
    TextView name;
    LinearLayout setName;
    TextView phone;
    LinearLayout setPhone;
    ImageView ivNameArrow;
    private String face;

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_data);
        ButterKnife.bind(this);
        titleName.setText(R.string.个人资料);
    }

    /**
     * A picked head arrives just before this; saving it answers with the whole account, so it
     * stands in for the reload (two requests could answer out of order).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (face == null) {
            send("staff/account/index", this::show);
        } else {
            send("staff/account/update", this::show, "face", face);
        }
        face = null;
    }

    private void show(Data account) {
        showImage(head, account.face);
        name.setText(account.name);
        phone.setText(account.mobile);
    }

    @Override
    void onImage(String image) {
        showImage(head, image);
        face = image;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_head:
                pickImage();
                break;
            case R.id.set_name:
                startActivity(new Intent(this, UpdateNameActivity.class).putExtra("name", text(name)));
                break;
            case R.id.set_phone:
                startActivity(new Intent(this, UpdateMobileActivity.class).putExtra("mobile", text(phone)));
                break;
            default:
                finish();
        }
    }
}
