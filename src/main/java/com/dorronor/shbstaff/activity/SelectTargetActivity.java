/*
 * Lists staff from staff/waimai/order/staff_list as "name  mobile" rows. Tapping a row asks for
 * confirmation in RejectReceivingDialog, and confirming hands order_id, the staff transfer type
 * and the chosen staff_id to ChangeOrderReasonActivity.requestTransfer. The order id is read from
 * the intent that buildIntent makes.
 */
package com.dorronor.shbstaff.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.widget.RejectReceivingDialog;
import com.dorronor.shbstaff.widget.ZhuanpaiTypeDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Picks the staff member an order is transferred to.
 */
public class SelectTargetActivity extends BaseActivity {
    private ListView staffList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_target);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.转派给配送员);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        staffList = findViewById(R.id.staff_list);
    }

    @Override
    public void initData() {
        // An empty body is sent; the staff list request carries no order data.
        HttpUtils.httpRequest("staff/waimai/order/staff_list", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                List<Items> staffs = response.data.items;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(SelectTargetActivity.this, android.R.layout.simple_list_item_1);
                for (Items staff : staffs) {
                    adapter.add(staff.name + "  " + staff.mobile);
                }
                staffList.setAdapter(adapter);
                staffList.setOnItemClickListener((parent, view, position, id) -> {
                    // Rows were added in the same order as staffs, so the clicked position indexes
                    // straight into that list.
                    Items staff = staffs.get(position);
                    // The transfer is wired to the dialog's negative button, and the staff name is
                    // filled into its title.
                    new RejectReceivingDialog(SelectTargetActivity.this)
                            .setTitle(getString(R.string.确定转派给_F, staff.name))
                            .setNegativeButton(v -> transfer(staff.staff_id))
                            .show();
                });
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    private void transfer(String targetId) {
        try {
            // The JSON object is passed as built; whatever screen or request follows is up to
            // ChangeOrderReasonActivity.
            ChangeOrderReasonActivity.requestTransfer(this, new JSONObject().put("order_id", getIntent().getStringExtra("order_id"))
                    .put("type", ZhuanpaiTypeDialog.TYPE_STAFF).put("target_id", targetId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the order_id extra that transfer() later reads from the intent.
     */
    public static Intent buildIntent(Context context, String orderId) {
        return new Intent(context, SelectTargetActivity.class).putExtra("order_id", orderId);
    }
}
