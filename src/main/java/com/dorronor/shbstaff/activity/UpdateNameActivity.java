/*
 * Edits the name passed in the name extra and posts it to staff/account/update as name, with the
 * right-hand title text set to the save label.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

public class UpdateNameActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    TextView titleRight;
    EditText setNameEt;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
        titleName.setText(R.string.修改姓名);
        titleRight.setText(R.string.保存);
        setNameEt.setText(getIntent().getStringExtra("name"));
    }

    public void onClick(View v) {
        // Any click other than titleBack, the right-hand title included, tries to save.
        if (v == titleBack) {
            finish();
        } else if (!blank(setNameEt)) {
            save("staff/account/update", "name", text(setNameEt));
        }
    }
}
