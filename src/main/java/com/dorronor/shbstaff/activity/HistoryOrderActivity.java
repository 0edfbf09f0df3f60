/*
 * Shows completed and abnormal orders on two tabs and narrows both to a time span. The filter icon
 * opens HistoryOrderFileterActivity for a result. Any click other than back or that icon picks a
 * single day instead. Both routes end in filter, which writes the span to the date label and hands
 * the start, end and order id to each fragment the manager holds.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.fragment.AbnormalFragment;
import com.dorronor.shbstaff.fragment.OrderCompleteFragment;

import static com.dorronor.shbstaff.activity.HistoryOrderFileterActivity.day;

/**
 * The completed and abnormal orders in two tabs; a picked day or the filter screen's choice
 * reloads both.
 */
public class HistoryOrderActivity extends BaseActivity {
    TextView titleName;
    TextView tvDate;
    TabLayout tabLayout;
    ViewPager tabViewpager;
    ImageView ivSelect;

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
        titleName.setText(R.string.历史订单);
        // titles sets both the tab count and the labels; position 0 is the completed list and
        // every other position the abnormal one.
        int[] titles = {R.string.已完成, R.string.异常};
        tabViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new OrderCompleteFragment() : new AbnormalFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(tabViewpager);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_select:
                startActivityForResult(new Intent(this, HistoryOrderFileterActivity.class), 1);
                break;
            default:
                // A picked day runs from its 00:00 to 23:59:59, 86399 seconds later, with no order
                // id; for example, a start of 1000 gives an end of 87399.
                HistoryOrderFileterActivity.pickDay(this, start -> filter(start, start + 86399, ""));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the lists unchanged.
        if (resultCode == RESULT_OK) {
            filter(data.getLongExtra("start_time", 0), data.getLongExtra("end_time", 0), data.getStringExtra("order_id"));
        }
    }

    private void filter(long start, long end, String orderId) {
        String from = day(start);
        String to = day(end);
        // A span within one day shows a single date. Zero bounds format as empty text, so after a
        // reset both sides are equal and the label is blank.
        tvDate.setText(from.equals(to) ? from : from + " ~ " + to);
        // Every fragment the manager holds is cast, so each page must be an OrderCompleteFragment.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            ((OrderCompleteFragment) page).setFilter(start, end, orderId);
        }
    }
}
