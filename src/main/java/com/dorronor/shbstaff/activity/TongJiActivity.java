/*
 * Shows seven-day statistics from staff/tongji/index for either orders or income, switched by
 * tapping the two count labels. load highlights the chosen label, requests that type and rebuilds
 * the rows container: a total row first, then one row per returned item. rows is taken from the
 * content frame's first child in initView, so initView must run before any load.
 */
package com.dorronor.shbstaff.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;

import java.util.Collections;

import org.json.JSONObject;

/**
 * The last seven days' completed orders or income, a row a day under their total.
 */
public class TongJiActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView orderCount;
    TextView incomeCount;
    FrameLayout content;
    private ViewGroup rows;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tong_ji);
        ButterKnife.bind(this);
        titleName.setText(R.string.统计);
        // The first child of content is cast to a ViewGroup; every row is added to it.
        rows = (ViewGroup) content.getChildAt(0);
    }

    @Override
    public void initData() {
        load("order");
    }

    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else {
            // Any click other than back or income_count, such as order_count, loads orders.
            load(v.getId() == R.id.income_count ? "income" : "order");
        }
    }

    private void load(String type) {
        boolean income = "income".equals(type);
        // The colours are set before the response arrives, so the selected label changes even if
        // the request then fails.
        int on = ContextCompat.getColor(this, R.color.colorPrimary);
        int off = ContextCompat.getColor(this, R.color.text);
        orderCount.setTextColor(income ? off : on);
        incomeCount.setTextColor(income ? on : off);
        // The body is {"type":"order"} or {"type":"income"}.
        HttpUtils.httpRequest("staff/tongji/index", new JSONObject(Collections.singletonMap("type", type)).toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // Rows are cleared only once the answer arrives, so switching type replaces the
                // old list instead of appending to it.
                rows.removeAllViews();
                addRow(getString(R.string.近七天合计), response.data.total_count);
                for (Items item : response.data.items) {
                    addRow(item.day, item.value);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failure leaves an empty list rather than the previous type's numbers.
                rows.removeAllViews();
            }
        });
    }

    private void addRow(String day, String value) {
        // Inflated with rows as parent but not attached, so it takes its layout params from rows;
        // addView then attaches it once.
        View row = getLayoutInflater().inflate(R.layout.item_tong_ji, rows, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(day);
        ((TextView) row.findViewById(android.R.id.text2)).setText(value);
        rows.addView(row);
    }
}
