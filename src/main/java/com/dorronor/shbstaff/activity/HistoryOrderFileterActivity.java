/*
 * Builds a filter made of an order number and a start and end in unix seconds, and returns it to
 * the caller as a result. Every change of the span goes through setSpan, which keeps start, end
 * and their two labels in step. Two static helpers serve HistoryOrderActivity as well: pickDay
 * turns a date picker choice into that day's midnight, and day turns seconds back into a date
 * label.
 */
package com.dorronor.shbstaff.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Chooses the history filter: an order number and a time span (this week, this month or picked
 * start and end days), returned as extras order_id, start_time and end_time (unix seconds, 0 for
 * none).
 */
public class HistoryOrderFileterActivity extends BaseActivity {
    ImageView imageView;
    ImageView ivBack;
    TextView tvTitle;
    EditText etSearchOrderNum;
    ImageView ivSearch;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvReset;
    TextView tvConfirm;
    /**
     * The chosen span in unix seconds; 0 means no bound, both at start and after reset.
     */
    private long start;
    private long end;

    interface DayListener {
        void onDay(long start);
    }

    /** Asks for a day; the listener gets its 00:00 in unix seconds. */
    static void pickDay(Context context, DayListener listener) {
        Calendar today = Calendar.getInstance();
        // The picker opens on today; GregorianCalendar uses the device's time zone, so the
        // midnight passed on is local.
        new DatePickerDialog(context, (view, year, month, dayOfMonth) ->
                listener.onDay(new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis() / 1000),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    static String day(long seconds) {
        // Zero or negative seconds give an empty label instead of a date.
        return seconds > 0 ? Utils.convertDate(String.valueOf(seconds), "yyyy-MM-dd") : "";
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_order_fileter);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_week:
            case R.id.tv_month:
                Calendar first = Calendar.getInstance();
                // Rebuilds today without the time of day, so first begins at local midnight.
                first = new GregorianCalendar(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
                // The last second of today: midnight plus 86399.
                long todayEnd = first.getTimeInMillis() / 1000 + 86399;
                if (v.getId() == R.id.tv_week) {
                    // Steps back to Monday. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
                    // so (d + 5) % 7 is 0 on Monday and 6 on Sunday; a Wednesday (4) steps back 2
                    // days.
                    first.add(Calendar.DAY_OF_MONTH, -((first.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                } else {
                    first.set(Calendar.DAY_OF_MONTH, 1);
                }
                setSpan(first.getTimeInMillis() / 1000, todayEnd);
                break;
            case R.id.tv_start_time:
                // The picked day's midnight becomes the start; the end keeps its value.
                pickDay(this, day -> setSpan(day, end));
                break;
            case R.id.tv_end_time:
                // The end becomes the picked day's last second, so the whole day is included.
                pickDay(this, day -> setSpan(start, day + 86399));
                break;
            case R.id.tv_reset:
                etSearchOrderNum.setText("");
                setSpan(0, 0);
                break;
            // Every other click returns the filter; an empty order number goes back as an empty
            // string.
            default:
                setResult(RESULT_OK, new Intent().putExtra("order_id", etSearchOrderNum.getText().toString().trim())
                        .putExtra("start_time", start).putExtra("end_time", end));
                finish();
                break;
        }
    }

    private void setSpan(long from, long to) {
        start = from;
        end = to;
        tvStartTime.setText(day(from));
        tvEndTime.setText(day(to));
    }
}
