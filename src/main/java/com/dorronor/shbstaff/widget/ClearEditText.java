/*
 * An AppCompatEditText with no behaviour of its own; the two-argument constructor is the one
 * layout inflation uses to apply XML attributes.
 */
package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The phone field of the login form.
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
