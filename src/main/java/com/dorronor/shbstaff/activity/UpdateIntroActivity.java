/*
 * Edits the intro text passed in the intro extra and posts it as intro to staff/account/update
 * through save, unless blank rejects it.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

public class UpdateIntroActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    EditText intro;
    TextView confirmUpdate;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_intro);
        ButterKnife.bind(this);
        titleName.setText(R.string.个人简介);
        intro.setText(getIntent().getStringExtra("intro"));
    }

    public void onClick(View v) {
        // Compares against the bound back view by reference; every other click is a save attempt.
        if (v == titleBack) {
            finish();
        } else if (!blank(intro)) {
            save("staff/account/update", "intro", text(intro));
        }
    }
}
