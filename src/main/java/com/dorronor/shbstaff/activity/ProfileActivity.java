/*
 * Serves as the base for the profile screens, with helpers that subclasses combine. send posts a
 * JSON body behind the loading dialog and hands the reply's data to a callback; save wraps send to
 * show a success toast and close the screen; text, blank and badPhone check form fields. sendCode
 * asks for an SMS code and then runs a 60-second countdown on the button. pickImage starts a
 * picker, and onActivityResult reads the result, base64-encodes it and passes it to onImage for
 * subclasses to override. The countdown timer is the only state, and onDestroy cancels it.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * What the profile screens share: a request behind the loading dialog, the form checks, the SMS
 * code with its countdown and a picked image.
 */
public abstract class ProfileActivity extends BaseActivity {
    /**
     * The running SMS countdown, or null until a code has been sent.
     */
    private CountDownTimer timer;

    interface Done {
        void run(Data data);
    }

    /** Posts the key/value pairs as a JSON body; done gets the answer's data. */
    void send(String path, final Done done, String... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                body.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // A failed put surfaces as an unchecked exception before anything is sent.
            throw new IllegalArgumentException(e);
        }
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(path, body.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                done.run(response.data);
            }

            @Override
            public void onFailure(int code, String message) {
                CustomeroadingIndicatorDialog.dismiss();
                // Only code -1 gets a toast here; any other failure just closes the dialog.
                if (code == -1) {
                    ToastUtil.show(ProfileActivity.this, R.string.网络出了点小问题);
                }
            }
        });
    }

    /** Sends the form, then says "<title>成功" and closes the screen. */
    void save(String path, String... pairs) {
        send(path, data -> {
            // The toast text comes from the screen's title view, so each subclass layout must
            // contain title_name.
            ToastUtil.show(this, getString(R.string.成功_F, ((TextView) findViewById(R.id.title_name)).getText()));
            finish();
        }, pairs);
    }

    static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Stops at the first empty field, so only one toast shows.
     */
    boolean blank(TextView... fields) {
        for (TextView field : fields) {
            if (text(field).isEmpty()) {
                ToastUtil.show(this, R.string.请填写完整信息);
                return true;
            }
        }
        return false;
    }

    boolean badPhone(TextView phone) {
        // Exactly eleven digits; nothing else about the number is checked.
        if (text(phone).matches("\\d{11}")) {
            return false;
        }
        ToastUtil.show(this, R.string.请输入正确的手机号);
        return true;
    }

    /** Asks for a code for the phone, then keeps the button off for 60 s. */
    void sendCode(TextView phone, final TextView button) {
        if (badPhone(phone)) {
            return;
        }
        // The button is disabled only after the server accepts the request, so a failed request
        // leaves it usable.
        send("staff/entry/sms_code", data -> {
            button.setEnabled(false);
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long left) {
                    // Rounds the remaining milliseconds up: 59001 ms shows 60, and 1000 ms shows
                    // 1.
                    button.setText(getString(R.string.秒后重发_F, (left + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    button.setEnabled(true);
                    button.setText(R.string.获取验证码);
                }
            }.start();
        }, "mobile", text(phone));
    }

    void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    /** The picked image, as base64. */
    void onImage(String image) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The chosen content is read fully into memory before it is encoded.
        try (InputStream in = getContentResolver().openInputStream(result.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream; the loop also stops on a 0-byte read.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // NO_WRAP keeps the base64 on one line, ready to go into a JSON string.
            onImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            ToastUtil.show(this, R.string.出现异常);
        }
    }

    static void showImage(ImageView view, String image) {
        // A null or empty image leaves the view's current picture in place.
        if (TextUtils.isEmpty(image)) {
            return;
        }
        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
        view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super, so the countdown stops changing the button once the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
