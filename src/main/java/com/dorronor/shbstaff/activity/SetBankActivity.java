/*
 * Lets the courier pick a bank from the banks string array and type the card holder and number,
 * then posts all three to staff/account/set_bank through ProfileActivity's save.
 */
package com.dorronor.shbstaff.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

public class SetBankActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    TextView bank;
    ImageView arrow;
    LinearLayout chooseBank;
    EditText holder;
    EditText number;
    Button okBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_bank);
        ButterKnife.bind(this);
        titleName.setText(R.string.绑定银行卡);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_bank:
                final String[] banks = getResources().getStringArray(R.array.banks);
                // The chosen entry is copied into the bank TextView, which is also what save
                // reads, so the bank is sent as its display text.
                new AlertDialog.Builder(this).setItems(banks, (dialog, which) -> bank.setText(banks[which])).show();
                break;
            case R.id.ok_btn:
                // blank is given the bank TextView too, so a bank that was never chosen goes
                // through the same check as the typed fields.
                if (!blank(bank, holder, number)) {
                    save("staff/account/set_bank", "bank_name", text(bank), "bank_user", text(holder), "bank_number", text(number));
                }
                break;
            // Any other click that reaches this method closes the screen.
            default:
                finish();
        }
    }
}
