/*
 * Loads the account from staff/account/index on every onResume, so changes made on the screens it
 * opens show up when the user comes back. show fills the views and keeps intro for the intro
 * editor; it is also the callback for the sex change, whose request goes through ProfileActivity's
 * send. onClick opens the detail screens or, for sex, a two-item picker.
 */
package com.dorronor.shbstaff.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;

/**
 * The profile overview: the account from staff/account/index, reloaded whenever the screen
 * returns, with rows to the screens that change it.
 */
public class UserManagerActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    ImageView head;
    TextView userName;
    TextView userPhone;
    RelativeLayout userTitleLayout;
    TextView sex;
    RelativeLayout setSex;
    TextView identityStatus;
    RelativeLayout setIdentity;
    TextView bankStatus;
    RelativeLayout setBank;
    RelativeLayout updatePwd;
    LinearLayout progress;
    TextView tvGroupInfo;
    /**
     * Set only by show, so it is still null if update_intro is tapped before the first load
     * succeeds.
     */
    private String intro;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_manager);
        ButterKnife.bind(this);
        titleName.setText(R.string.个人中心);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Made visible on each resume, and hidden again by show or by the failure callback.
        progress.setVisibility(View.VISIBLE);
        HttpUtils.httpRequest("staff/account/index", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                show(response.data);
            }

            @Override
            public void onFailure(int code, String message) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void show(Data account) {
        progress.setVisibility(View.GONE);
        intro = account.intro;
        showImage(head, account.face);
        userName.setText(account.name);
        userPhone.setText(account.mobile);
        // "2" means female; any other value, null included, shows male.
        sex.setText("2".equals(account.sex) ? R.string.女 : R.string.男);
        // Only "1" counts as verified.
        identityStatus.setText("1".equals(account.verify) ? R.string.已认证 : R.string.未认证);
        // An empty bank_number shows the unbound text; otherwise the bank name is shown.
        bankStatus.setText(TextUtils.isEmpty(account.bank_number) ? getString(R.string.未绑定) : account.bank_name);
        tvGroupInfo.setText(getString(R.string.所属分组_F, account.group_name));
    }

    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.set_sex:
                // Item index 0 or 1 becomes sex "1" or "2", which matches how show reads it, and
                // show is the callback, so the screen redraws from the response.
                new AlertDialog.Builder(this)
                        .setItems(new String[]{getString(R.string.男), getString(R.string.女)}, (dialog, which) ->
                                send("staff/account/update", this::show, "sex", String.valueOf(which + 1)))
                        .show();
                // return rather than break, because no screen is started for sex.
                return;
            case R.id.user_title_layout:
                target = BaseDataActivity.class;
                break;
            case R.id.set_identity:
                target = SetIdentityActivity.class;
                break;
            case R.id.set_bank:
                target = SetBankActivity.class;
                break;
            case R.id.update_pwd:
                target = UpdatePasswordActivity.class;
                break;
            case R.id.update_intro:
                // intro is the value kept by the last successful load.
                startActivity(new Intent(this, UpdateIntroActivity.class).putExtra("intro", intro));
                return;
            default:
                finish();
                return;
        }
        startActivity(new Intent(this, target));
    }
}
