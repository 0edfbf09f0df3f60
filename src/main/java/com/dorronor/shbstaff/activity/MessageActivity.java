/*
 * Lists the courier's messages from the server, with pull-to-refresh and a mark-all-read action.
 * load fetches page 1 and keeps chaining to the next page until the adapter holds total_count
 * items or a page comes back empty. Only then does the spinner stop and the empty view update.
 * Tapping a row with a comment id opens ReplyActivity, and the title's right button marks
 * everything read and reloads from page 1.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.Utils;

import java.util.Collections;

import org.json.JSONObject;

/**
 * The courier's messages, unread ones marked; a message about a comment opens its reply screen.
 */
public class MessageActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    TextView titleRight;
    ListView messageList;
    SwipeRefreshLayout refreshLayout;
    LinearLayout noMessage;
    private ArrayAdapter<Items> adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        titleName.setText(R.string.消息);
        titleRight.setText(R.string.全部已读);
        // Uses the stock two-line row: text1 gets the title, wrapped in the unread format when
        // is_read is "0", and text2 gets the date followed by the content.
        adapter = new ArrayAdapter<Items>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Items m = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText("0".equals(m.is_read) ? getString(R.string.未读_F, m.title) : m.title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(Utils.convertDate(m.dateline, "yyyy-MM-dd HH:mm  ") + m.content);
                return row;
            }
        };
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener((parent, row, position, id) -> {
            // Only messages that carry a comment_id open a reply; a tap on any other message does
            // nothing.
            String commentId = adapter.getItem(position).comment_id;
            if (!TextUtils.isEmpty(commentId)) {
                startActivity(new Intent(this, ReplyActivity.class).putExtra("comment_id", commentId));
            }
        });
        refreshLayout.setOnRefreshListener(this::load);
    }

    @Override
    public void initData() {
        // The spinner is turned on by hand here, because a load started in code does not show it
        // by itself.
        refreshLayout.setRefreshing(true);
        load();
    }

    private void load() {
        load(1);
    }

    /** Loads the given page, then the next ones until the list holds all of the courier's messages. */
    private void load(int page) {
        HttpUtils.httpRequest("staff/message/index", new JSONObject(Collections.singletonMap("page", page)).toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // Page 1 replaces the list, so a refresh never duplicates rows; later pages
                // append.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.data.items);
                // The loop stops on an empty page as well as at the total, so a total the server
                // never reaches cannot loop forever. For example, a total of 25 at 10 items per
                // page loads pages 1, 2 and 3.
                if (!response.data.items.isEmpty() && adapter.getCount() < Utils.parseInt(response.data.total_count)) {
                    load(page + 1);
                    // Returns early so the spinner stays on until the last page arrives.
                    return;
                }
                refreshLayout.setRefreshing(false);
                noMessage.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed page stops the spinner but keeps the rows loaded so far.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Any click other than back, here the title's right text, marks all messages read.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest("staff/message/readall", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Reloads from page 1 so the unread markers disappear.
                load();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }
}
