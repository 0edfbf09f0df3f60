/*
 * Runs the staff app's settings screen: an on-duty switch, vibration and speech switches, a media
 * volume slider, a version label, an update check, logout, and links to help, protocol and privacy
 * pages. initView sets the layout, binds the views and observes a view model that copies protocol
 * URLs into Api. initData then fills the views from Global and Hawk and sends an account request
 * whose reply sets the on-duty switch and status text. onClick dispatches on the view id. The
 * speech switch builds a TextToSpeech engine whose successful init starts a voice data check, and
 * onActivityResult answers that check.
 */
package com.dorronor.shbstaff.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.ActivityCollector;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.ProtocolModel;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.DownloadTTSDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View fields up to rYinsi, apart from tts, are filled by ButterKnife.bind in initView and
     * stay null until it runs.
     */
    ImageView titleBack;
    TextView titleName;
    ToggleButton remind;
    ToggleButton vibrator;
    RelativeLayout warningLayout;
    RelativeLayout checkUpdate;
    TextView exitLogin;
    SeekBar settingSeekbar;
    TextView volumeNum;
    TextView version;
    TextView workStatus;
    // 检查文字转语音数据的请求码
    private static final int CHECK_CODE = 1;
    private static final String TAG = "SettingActivity";
    ToggleButton speech;
    TextView whatSpeech;
    /*语音播放引擎*/
    TextToSpeech tts;
    RelativeLayout rProtocol;
    RelativeLayout rYinsi;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        // bind must follow setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        //监听 用户服务协议 发生改变
        MyProtocolViewModel mpmv = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        // Observing with this activity as lifecycle owner stops callbacks once the activity is
        // destroyed.
        mpmv.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(@Nullable ProtocolModel protocolModel) {
                try {
                    // A null protocolModel throws here, and the catch only prints the trace,
                    // leaving the three Api fields unchanged.
                    Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
                    // onClick reads Api.protocol and Api.privacy_policy for the two policy rows,
                    // so until a value arrives those rows open whatever URL Api already held.
                    Api.privacy_protocol = protocolModel.getPrivacy_protocol();
                    Api.privacy_policy = protocolModel.getPrivacy_policy();
                    Api.protocol = protocolModel.getProtocol();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        titleName.setText(R.string.设置);
        // The request is asynchronous, so remind is only set when the response arrives.
        requestAccount();
        version.setText("V" + Utils.getVersion());
        // Horizontal style shows numeric progress; back presses and outside touches cannot dismiss
        // it.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);
        whatSpeech.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The switches start from the in-memory Global flags, not from Hawk; requestAccount may
        // later turn vibrator off in the UI.
        if (Global.vibrator) {
            vibrator.setChecked(true);
        } else {
            vibrator.setChecked(false);
        }
        if (Global.speech) {
            speech.setChecked(true);
        } else {
            speech.setChecked(false);
        }
        /**
         * 控制音量条
         */
        paramsStrength = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        /** 获取音频服务 **/
        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        /** 通过AudioManager 控制媒体音量 **/
        streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // fDensity is the pixel step per volume level. For example, width 1080, dipToPx returning
        // 153 and max 15 give (1080 - 153) / 15 = 61, so progress 7 puts the label 427 px from the
        // left.
        fDensity = (width - Utils.dipToPx(SettingActivity.this, 51.0F)) / streamMaxVolume;
        settingSeekbar.setMax(streamMaxVolume);
        // The saved volume defaults to half the maximum, by integer division (15 gives 7), and the
        // same value is also written to the system media stream with flags 0, so no system volume
        // UI appears.
        settingSeekbar.setProgress(Hawk.get("volume", streamMaxVolume / 2));
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Hawk.get("volume", streamMaxVolume / 2), 0);
        paramsStrength.leftMargin = settingSeekbar.getProgress() * fDensity;
        volumeNum.setLayoutParams(paramsStrength);
        // n is whole percent per step. With max 15, n = 100 / 15 = 6, so progress 14 shows "84%".
        // At max the product would be 90, so that case is shown as "100%".
        n = 100 / streamMaxVolume;
        if (settingSeekbar.getProgress() == settingSeekbar.getMax()) {
            volumeNum.setText("100%");
        } else {
            volumeNum.setText((settingSeekbar.getProgress() * n) + "%");
        }
        volumeNum.setLayoutParams(paramsStrength);
        // The listener is attached after the initial setProgress, so restoring the saved value
        // does not trigger it.
        settingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Each change, from the user or from code, is saved to Hawk, applied to the system
            // media volume at once, and moves and relabels volumeNum with the same arithmetic as
            // initData.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Hawk.put("volume", progress);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                paramsStrength.leftMargin = progress * fDensity;
                n = 100 / streamMaxVolume;
                volumeNum.setLayoutParams(paramsStrength);
                if (progress == seekBar.getMax()) {
                    volumeNum.setText("100%");
                } else {
                    volumeNum.setText((progress * n) + "%");
                }
            }
        });
    }

    /**
     * 获取当前账户信息，拿到工作状态
     */
    private void requestAccount() {
        // The indicator is dismissed in both callbacks, and in onResponse through finally even
        // when parsing throws.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<StaffResponse> call = HttpUtils.requestData("staff/account/index", "");
        call.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    // body() is null for an HTTP error status, so the resulting exception lands in
                    // the catch below, which shows a toast and writes a crash log.
                    StaffResponse staffResponse = response.body();
                    if (staffResponse.error.equals("0")) {
                        data = staffResponse.data;
                        // Status "1" means on duty. Any other value also unchecks vibrator on
                        // screen, but leaves Global and Hawk as they were.
                        if (data.status.equals("1")) {
                            remind.setChecked(true);
                            workStatus.setText(R.string.工作);
                        } else {
                            remind.setChecked(false);
                            vibrator.setChecked(false);
                            workStatus.setText(R.string.休息);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomeroadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // On a network failure the switches keep the values initData gave them.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHECK_CODE is only sent by checkTts, so this block handles the voice data check started
        // from the speech switch.
        if (requestCode == CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                int i = tts.setLanguage(Locale.CHINA);
                // When Chinese is missing or unsupported the speech switch goes back off. If
                // either known TTS package is installed the user is sent to accessibility settings
                // with a hint; otherwise a download dialog is shown.
                if (i == TextToSpeech.LANG_MISSING_DATA || i == TextToSpeech.LANG_NOT_SUPPORTED) {
                    if (isTTSApp()) {
                        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                        startActivity(intent);
                        Toast.makeText(SettingActivity.this, R.string.文字转语音, Toast.LENGTH_LONG).show();
                    } else {
                        //弹出下载提示
                        DownloadTTSDialog dialog = new DownloadTTSDialog(this);
                        dialog.show();
                    }
                    speech.setChecked(false);
                } else {
                    // This is the only place speech is turned on in Global and Hawk; enabling the
                    // switch alone does not do it.
                    speech.setChecked(true);
                    Global.speech = true;
                    Hawk.put("speech", true);
                }
            } else {
                // The check did not pass, so the switch is reset and the platform's TTS data
                // installer is launched.
                speech.setChecked(false);
                // 缺少文字转语音包；
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    /**
     * n and fDensity are computed in initData from streamMaxVolume and reused by the seek bar
     * listener.
     */
    int n;
    int fDensity;
    DisplayMetrics displayMetrics;
    int width;
    int streamMaxVolume;
    /**
     * Holds the account data from requestAccount; it stays null until a successful response
     * arrives.
     */
    Data data;
    ProgressDialog downloadDialog;
    RelativeLayout.LayoutParams paramsStrength;

    @Override
    public void onClick(View v) {
        // This intent is only used by the protocol and privacy cases; what_speech builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.check_update:
                //检查更新
                MainActivity.instance.upData(SettingActivity.this, true);
                break;
            case R.id.exit_login:
                //退出登录
                requestLoginOut();
                break;
            case R.id.remind:
                // A ToggleButton has already flipped its checked state when onClick runs, so
                // isChecked gives the user's new choice.
                if (remind.isChecked()) {
                    Hawk.put("remind", true);
                    workStatus.setText(R.string.工作);
                    // 通过EventBus 发送一个事件，true 表示要 发起请求
                    EventBus.getDefault().post(true, "request_new_order");
                    //上班
                    requestWorkStatus("staff/account/set_status", 1);
                } else {
                    Hawk.put("remind", false);
                    workStatus.setText(R.string.休息);
                    // Going off duty also turns vibration off in the UI, in Hawk and in Global.
                    if (vibrator.isChecked()) {
                        vibrator.setChecked(false);
                        Hawk.put("vibrator", false);
                        Global.vibrator = false;
                    }
                    EventBus.getDefault().post(false, "request_new_order");
                    //下班
                    requestWorkStatus("staff/account/set_status", 0);
                }
                break;
            case R.id.vibrator:
                // Vibration can only be enabled while on duty. Otherwise the switch is reset,
                // Global is cleared and a snackbar explains why; Hawk is not written in that
                // branch.
                if (remind.isChecked()) {
                    if (vibrator.isChecked()) {
                        Hawk.put("vibrator", true);
                        Global.vibrator = true;
                    } else {
                        Hawk.put("vibrator", false);
                        Global.vibrator = false;
                    }
                } else {
                    vibrator.setChecked(false);
                    Global.vibrator = false;
                    SnackUtils.show(remind, getString(R.string.都不提醒了为什么还要振动呢), null);
                }
                break;
            case R.id.speech:
                //勾上判断时候安装有相关app 没有的话前往下载中心
                if (speech.isChecked()) {
                    // Any earlier engine is shut down first, so toggling speech several times does
                    // not leave several engines open.
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int i) {
                            // If init fails, nothing runs and the switch stays checked, while
                            // Global.speech stays unchanged.
                            if (i == TextToSpeech.SUCCESS) {
                                checkTts();
                            }
                        }
                    });
                } else {
                    Global.speech = false;
                    Hawk.put("speech", false);
                }
                break;
            case R.id.what_speech:
                Intent speech = new Intent(SettingActivity.this, WhatSpeechActivity.class);
                speech.putExtra("url", "http://www.help-site.example/wap/news/help-596.html");
                startActivity(speech);
                break;
            case R.id.r_protocol:
                // These URLs come from the protocol observer in initView.
                intent.setClass(this, WhatSpeechActivity.class);
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.r_yinsi:
                intent.setClass(this, WhatSpeechActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求退出登录
     */
    private void requestLoginOut() {
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        // The loading indicator is dismissed in both callbacks, and the user is logged out locally
        // whether or not the server call succeeds.
        HttpUtils.httpRequest("staff/entry/logout", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse staffResponse) {
                try {
                    loginOut();
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomeroadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String errorString) {
                CustomeroadingIndicatorDialog.dismiss();
                // The local logout still runs when the network fails; the snackbar then reports
                // the network problem.
                loginOut();
                SnackUtils.show(exitLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }
    /**
     * 设置工作状态
     *
     * @param status
     */
    private void requestWorkStatus(String url, final int status) {
        // The body sent is {"status":1} when going on duty and {"status":0} when going to rest.
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<StaffResponse> call = HttpUtils.requestData(url, params.toString());
        call.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse staffResponse = response.body();
                    // Only error "0" shows a confirmation; other codes show nothing and the switch
                    // is not restored.
                    if (staffResponse.error.equals("0")) {
                        if (status == 1) {
                            SnackUtils.show(exitLogin, getString(R.string.开始工作), null);
                        } else {
                            SnackUtils.show(exitLogin, getString(R.string.休息中), null);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                SnackUtils.show(exitLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    private void loginOut() {
        // Finishes the tracked activities, clears the stored user, tokens and register id, stops
        // push, posts false so order requests stop, empties Api.TOKEN, then opens the login
        // screen.
        Intent intent = new Intent(SettingActivity.this, NewLoginActivity.class);
        ActivityCollector.finishAll();
        Hawk.put("user", null);
        Hawk.put("token", null);
        Hawk.put("upload_token", null);
        Hawk.put("register_id", null);
        JPushInterface.stopPush(getApplicationContext());
        EventBus.getDefault().post(false, "request_new_order");
        Api.TOKEN = "";
        startActivity(intent);
    }

    /**
     * 检查是否有文字转语音插件
     */

    public void checkTts() {
        // The reply is handled in onActivityResult under CHECK_CODE.
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(intent, CHECK_CODE);
    }

    /**
     * 判断该手机是否有TTS相关的应用包
     */
    public boolean isTTSApp() {
        // Flag 0 requests basic package info only. The scan returns true at the first package
        // whose name matches either listed name, ignoring case, and false for an empty list.
        List<PackageInfo> intentList = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < intentList.size(); i++) {
            PackageInfo packageInfo = intentList.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.iflytek.speechcloud")
                    || packageInfo.packageName.equalsIgnoreCase("com.google.android.tts")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tts is null if the speech switch was never enabled during this screen's life.
        if (tts != null) {
            tts.shutdown();
        }
    }
}
