/*
 * Reuses RegisterActivity's whole form, changing only its title and the path it posts to.
 */
package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

public class UpdatePasswordActivity extends RegisterActivity {

    @Override
    int title() {
        return R.string.重置密码;
    }

    @Override
    String path() {
        return "staff/entry/forget";
    }
}
