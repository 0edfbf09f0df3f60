package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.widget.EditText;

import com.dorronor.shbstaff.R;

/**
 * Asks for the total an errand cost. The confirm action reads inputMoney.
 */
public class SetMoneyDialog extends RejectReceivingDialog {
    public EditText inputMoney;

    public SetMoneyDialog(Context context) {
        super(context, R.layout.dialog_set_money);
        inputMoney = findViewById(R.id.input_money);
    }
}
