/*
 * Handles the staff login screen. initView inflates the layout, binds the views and subscribes to
 * MyProtocolViewModel, so the agreement and privacy URLs land in Api's static fields.
 * onViewClicked dispatches taps by view id: it checks the inputs and calls requestLogin, toggles
 * password visibility, or opens UpdatePasswordActivity, RegisterActivity or WhatSpeechActivity.
 * requestLogin posts the credentials and Api.registrationID as JSON to staff/entry/login. When the
 * error code is "0" it stores the returned user in Hawk and Api, opens MainActivity and finishes.
 */
package com.dorronor.shbstaff.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.ProtocolModel;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLoginActivity extends BaseActivity {

    ClearEditText cetPhone;
    RelativeLayout rlPhone;
    EditText cetPasswd;
    ImageView ivExpress;
    RelativeLayout rlPasswd;
    TextView tvForgetPwd;
    TextView tvEnter;
    Button btnLogin;
    TextView pProtocol;
    TextView pYinsi;
    private Context mContext;
    /**
     * True while the password is shown in plain text; only the iv_express tap toggles it.
     */
    private boolean isExpress = false;
    /**
     * Set from the last successful login response, then saved to Hawk.
     */
    private Data data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        mContext = this;
        // ViewModelProviders.of(this) scopes the model to this activity, and observing with this
        // as owner stops updates once the activity is destroyed.
        MyProtocolViewModel protocolModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        protocolModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(@Nullable ProtocolModel data) {
                // A null ProtocolModel makes the getters throw; the exception is printed and the
                // Api URLs keep their previous values.
                try {
                    Api.privacy_protocol = data.getPrivacy_protocol();
                    Api.privacy_policy = data.getPrivacy_policy();
                    Api.protocol = data.getProtocol();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so a value of only spaces counts as empty and blocks
                // the request.
                String inputPhone = cetPhone.getText().toString().trim();
                String inputPasswrd = cetPasswd.getText().toString().trim();
                if (TextUtils.isEmpty(inputPhone) || TextUtils.isEmpty(inputPasswrd)) {
                    ToastUtil.show(mContext, getResources().getString(R.string.账号和密码不能为空));
                    return;
                }
                requestLogin(inputPhone, inputPasswrd);
                break;
            case R.id.iv_express:
                if (isExpress) {
                    ivExpress.setSelected(false);
                    // Masked input needs TYPE_CLASS_TEXT combined with the password variation, and
                    // the icon's selected state mirrors isExpress.
                    cetPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    isExpress = false;
                } else {
                    ivExpress.setSelected(true);
                    isExpress = true;
                    cetPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.tv_forget_pwd:
                intent.setClass(this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_enter:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.p_protocol:
                intent.setClass(this, WhatSpeechActivity.class);
                // The URL is read from Api.protocol at tap time, so until the view-model has
                // delivered, the extra holds whatever Api had before.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.p_yinsi:
                intent.setClass(this, WhatSpeechActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
        }
    }

    private void requestLogin(String phone, String passwrd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("passwd", passwrd);
            jsonObject.put("register_id", Api.registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = jsonObject.toString();
        // The progress dialog is dismissed on every path: in finally when a response arrives, and
        // directly in onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<StaffResponse> call = HttpUtils.requestData("staff/entry/login", string);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched directly.
        call.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse body = response.body();
                    // Only error equal to "0" counts as success; any other code shows the server's
                    // message in a snackbar anchored on the login button.
                    if (body.error.equals("0")) {
                        data = body.data;
                        // The whole Data object plus token and from are persisted in Hawk, and
                        // token and from are also copied into Api.TOKEN and Api.FROM for the
                        // running process.
                        Hawk.put("user", data);
                        Hawk.put("token", data.token);
                        Hawk.put("from", data.from);
                        // A courier at work ("1") gets new-order reminders from MainActivity's start.
                        Hawk.put("remind", "1".equals(data.status));
                        Api.TOKEN = data.token;
                        Api.FROM = data.from;
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(mContext, getResources().getString(R.string.登录成功));
                        // JPush delivery is resumed only if it had been stopped, so a login after
                        // a stop turns it back on.
                        if (JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.resumePush(getApplicationContext());
                        }
                        // finish removes the login screen, so pressing back in MainActivity does
                        // not return here.
                        finish();
                    } else {
                        SnackUtils.show(btnLogin, body.message, null);
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, getResources().getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomeroadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                SnackUtils.show(btnLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
