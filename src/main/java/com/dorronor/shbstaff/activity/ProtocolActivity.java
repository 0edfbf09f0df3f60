/*
 * Shows the privacy agreement before login. onCreate inflates the layout, binds the views, fills
 * the title with the app name and calls initData itself. initData observes MyProtocolViewModel,
 * copies its three URLs into Api's static fields and loads privacy_protocol into the WebView.
 * Confirm opens NewLoginActivity and cancel finishes this screen.
 */
package com.dorronor.shbstaff.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.ProtocolModel;

public class ProtocolActivity extends BaseActivity {

    private static final String TAG = "jyw";
    TextView pTitle;
    WebView pContent;
    TextView bConfirm;
    TextView bCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        // app_name is substituted into the title's format string.
        pTitle.setText(String.format(getString(R.string.用户隐私协议), getString(R.string.app_name)));
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        MyProtocolViewModel model = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        model.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(@Nullable ProtocolModel data) {
                try {
                    Log.d(TAG, "initData: 数据发生变化了... " + data.getPrivacy_protocol());
                    Api.privacy_protocol = data.getPrivacy_protocol();
                    Api.privacy_policy = data.getPrivacy_policy();
                    Api.protocol = data.getProtocol();
                    // The WebView reloads on every value the view-model emits; a null data throws
                    // before this line, so nothing loads.
                    pContent.loadUrl(Api.privacy_protocol);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.b_confirm:
                // Confirm starts the login screen but does not finish this one, so back returns
                // here.
                intent.setClass(this, NewLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.b_cancel:
                finish();
                break;
        }
    }
}
