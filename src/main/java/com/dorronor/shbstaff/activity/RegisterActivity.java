/*
 * Collects a phone number, an SMS code and a password, and posts them through ProfileActivity's
 * save to whatever path() returns. title() and path() are the only hooks, so a subclass can reuse
 * the whole form by overriding them. initView fills the four view fields, and clicks on back,
 * verification and the register button all come to onClick.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbstaff.R;

/**
 * Phone, SMS code and password to staff/entry/register; UpdatePasswordActivity sends the same
 * form to staff/entry/forget.
 */
public class RegisterActivity extends ProfileActivity implements View.OnClickListener {
    private EditText phone;
    private EditText code;
    private EditText passwd;
    private TextView verification;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.title_name)).setText(title());
        phone = findViewById(R.id.update_user_phone);
        code = findViewById(R.id.update_user_code);
        passwd = findViewById(R.id.passwd);
        verification = findViewById(R.id.verification);
        for (int id : new int[]{R.id.title_back, R.id.verification, R.id.register_btn}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    int title() {
        return R.string.注册;
    }

    String path() {
        return "staff/entry/register";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification:
                sendCode(phone, verification);
                break;
            case R.id.register_btn:
                // badPhone and blank come from ProfileActivity; a true result from either stops
                // the request before save is called.
                if (!badPhone(phone) && !blank(code, passwd)) {
                    save(path(), "mobile", text(phone), "code", text(code), "passwd", text(passwd));
                }
                break;
            // Of the three ids wired in initView, only title_back reaches this branch, so it
            // closes the screen.
            default:
                finish();
        }
    }
}
