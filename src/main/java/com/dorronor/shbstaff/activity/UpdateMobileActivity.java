/*
 * Shows the current mobile from the mobile extra, sends an SMS code to a new number via sendCode,
 * and posts the new number with that code to staff/account/update_mobile.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

public class UpdateMobileActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    TextView currentMobile;
    EditText updateUserPhone;
    TextView verification;
    EditText updateUserCode;
    TextView registerBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_mobile);
        ButterKnife.bind(this);
        titleName.setText(R.string.更换手机号);
        currentMobile.setText(getString(R.string.当前手机号_F, getIntent().getStringExtra("mobile")));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification:
                sendCode(updateUserPhone, verification);
                break;
            case R.id.register_btn:
                // The number is checked with badPhone before the code is checked for blankness;
                // either failing stops the request.
                if (!badPhone(updateUserPhone) && !blank(updateUserCode)) {
                    save("staff/account/update_mobile", "mobile", text(updateUserPhone), "code", text(updateUserCode));
                }
                break;
            // Other clicks, such as back, close the screen.
            default:
                finish();
        }
    }
}
