/*
 * Drives the history, filter, message, reply and statistics screens under Robolectric against a
 * Backend holding seeded staff, orders, messages and comments. Most tests log in and open a screen
 * from the main screen's buttons. They then poll with await until lists fill, and check both the
 * views and the request bodies the Backend recorded.
 */
package com.dorronor.shbstaff;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.*;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTest {

    /** As staff 1, the screen behind one of the main screen's buttons. */
    private <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        // Staff 1 is logged in before the main screen exists, and fine location is granted before
        // MainActivity is set up.
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, button);
        Intent intent = nextStarted(main);
        // The started intent must name the expected screen; that screen is then built from the
        // same intent, so it gets the extras the main screen put in.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private HistoryOrderActivity history() throws Exception {
        HistoryOrderActivity activity = open(R.id.history_order, HistoryOrderActivity.class);
        // Waits until the first tab lists exactly these five orders in this order.
        awaitIds(activity, R.id.wait_receiving_list, "1017", "1018", "1019", "1020", "1021");
        return activity;
    }

    /**
     * Selects the second tab (index 1), whose orders the tests read from completed_list.
     */
    private static void abnormalTab(Activity activity) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
    }

    private static List<String> ids(Activity activity, int list) {
        List<String> ids = new ArrayList<>();
        ListView view = activity.findViewById(list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each adapter item is read as Items and contributes its order_id, so the result
            // follows adapter order.
            ids.add(((Items) view.getAdapter().getItem(i)).order_id);
        }
        return ids;
    }

    private static void awaitIds(Activity activity, int list, String... ids) throws Exception {
        // List equality means count and order must both match, so awaiting "1018" alone keeps
        // polling while other rows remain.
        await(() -> ids(activity, list).equals(Arrays.asList(ids)));
    }

    private static Intent tap(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        // A fresh row is built with a null convertView and passed in, with the position doubling
        // as the row id; the returned intent is null if the tap started nothing.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        return nextStarted(activity);
    }

    private static long midnight(LocalDate day) {
        // Epoch seconds of the day's first instant in the system zone; adding 86399, which is 24 ×
        // 3600 − 1, gives the same day's last second.
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static void pickDay(Activity activity, int view, LocalDate day) {
        click(activity, view);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so March (month value 3) is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void historyListsBothTabsAndOpensDetailWithTheirStatus() throws Exception {
        HistoryOrderActivity activity = history();
        // Waits until some request asked for page 2, so the second-page load has gone out before
        // rows are tapped.
        await(() -> backend.requests().stream().anyMatch(r -> r.body.toString().contains("\"page\":2")));
        Intent detail = tap(activity, R.id.wait_receiving_list, 0);
        assertEquals(TakeOutFoodOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 opens the takeout detail for order 1017 with status 4; the two extras are joined
        // so that one assertion checks both.
        assertEquals("1017 4", detail.getStringExtra("order_id") + " " + detail.getIntExtra("status", 0));
        assertEquals(RunOrderDetailActivity.class.getName(), tap(activity, R.id.wait_receiving_list, 1).getComponent().getClassName());

        abnormalTab(activity);
        awaitIds(activity, R.id.completed_list, "1022", "1023");
        // Rows of the second tab carry status 5 instead of 4.
        assertEquals(5, tap(activity, R.id.completed_list, 0).getIntExtra("status", 0));
    }

    @Test
    public void pickedDayNarrowsBothTabsAndShowsTheEmptyState() throws Exception {
        HistoryOrderActivity activity = history();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDay(activity, R.id.ll_select_date, yesterday);
        assertEquals(yesterday.toString(), text(activity, R.id.tv_date));
        awaitIds(activity, R.id.wait_receiving_list, "1018");
        // end_time in the last list request is the picked day's last second, midnight plus 86399.
        assertEquals(midnight(yesterday) + 86399, backend.lastBody("staff/paotui/order/index").get("end_time").getAsLong());

        abnormalTab(activity);
        // The empty-state view is looked up inside the list's grandparent, where it sits beside
        // the list.
        View page = (View) activity.findViewById(R.id.completed_list).getParent().getParent();
        await(() -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ids(activity, R.id.completed_list).size());
    }

    @Test
    public void filterScreenChoiceReloadsTheHistory() throws Exception {
        HistoryOrderActivity activity = history();
        click(activity, R.id.iv_select);
        Intent intent = nextStarted(activity);
        HistoryOrderFileterActivity filter = Robolectric.buildActivity(HistoryOrderFileterActivity.class, intent).setup().get();
        LocalDate from = LocalDate.now().minusDays(5);
        pickDay(filter, R.id.tv_start_time, from);
        pickDay(filter, R.id.tv_end_time, LocalDate.now());
        ((EditText) filter.findViewById(R.id.et_search_order_num)).setText("1019");
        click(filter, R.id.tv_confirm);
        // start_time in the result is the chosen day's midnight in epoch seconds.
        assertEquals(midnight(from), shadowOf(filter).getResultIntent().getLongExtra("start_time", 0));
        // Handing the filter's result back through receiveResult runs the history screen's result
        // handling with RESULT_OK.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        awaitIds(activity, R.id.wait_receiving_list, "1019");
        assertEquals(from + " ~ " + LocalDate.now(), text(activity, R.id.tv_date));
        assertEquals("1019", backend.lastBody("staff/paotui/order/index").get("order_id").getAsString());
    }

    @Test
    public void weekMonthAndResetSetTheSpan() {
        HistoryOrderFileterActivity filter = Robolectric.buildActivity(HistoryOrderFileterActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        click(filter, R.id.tv_week);
        // with(DayOfWeek.MONDAY) stays in the same ISO week, so on a Sunday it gives the date six
        // days earlier.
        assertEquals(today.with(DayOfWeek.MONDAY).toString(), text(filter, R.id.tv_start_time));
        click(filter, R.id.tv_month);
        assertEquals(today.withDayOfMonth(1).toString(), text(filter, R.id.tv_start_time));
        ((EditText) filter.findViewById(R.id.et_search_order_num)).setText("1019");
        click(filter, R.id.tv_reset);
        click(filter, R.id.iv_search);
        Intent result = shadowOf(filter).getResultIntent();
        // After reset, search returns an empty order id and both times as 0; the default of -1
        // would expose an extra that was never put.
        assertEquals("", result.getStringExtra("order_id"));
        assertEquals(0, result.getLongExtra("start_time", -1));
        assertEquals(0, result.getLongExtra("end_time", -1));
    }

    @Test
    public void completeChangedReloadsTheCompletedList() throws Exception {
        HistoryOrderActivity activity = history();
        JSONObject finish = new JSONObject().put("order_id", "1016").put("is_forced", "1");
        // Order 1016 is finished directly through the API with is_forced set, outside the screen.
        HttpUtils.requestData("staff/waimai/order/finshed", finish.toString()).execute();
        // Posting under the complete_changed tag is what makes the history screen reload; the
        // payload is empty.
        EventBus.getDefault().post("", "complete_changed");
        await(() -> ids(activity, R.id.wait_receiving_list).contains("1016"));
    }

    private static String title(MessageActivity activity, int position) {
        ListView list = activity.findViewById(R.id.message_list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void messagesListMarkReadAndOpenTheirComment() throws Exception {
        MessageActivity activity = open(R.id.message, MessageActivity.class);
        ListView list = activity.findViewById(R.id.message_list);
        await(() -> list.getAdapter().getCount() == 4);
        // The leading dot is present at first; later awaits expect it gone after title_right or
        // readall.
        assertEquals("● 派单提醒", title(activity, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.no_message).getVisibility());
        // Row 0 starts nothing, while row 1 opens ReplyActivity for comment 1; a null view is
        // enough for performItemClick here.
        list.performItemClick(null, 0, 0);
        assertNull(nextStarted(activity));
        list.performItemClick(null, 1, 1);
        Intent reply = nextStarted(activity);
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("1", reply.getStringExtra("comment_id"));

        click(activity, R.id.title_right);
        await(() -> "派单提醒".equals(title(activity, 0)));
    }

    @Test
    public void pullRefreshesTheMessagesAndNoneShowTheEmptyState() throws Exception {
        MessageActivity activity = open(R.id.message, MessageActivity.class);
        await(() -> ((ListView) activity.findViewById(R.id.message_list)).getAdapter().getCount() == 4);
        // Everything is marked read on the Backend first, so only a reload can remove the dot.
        HttpUtils.requestData("staff/message/readall", "").execute();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The refresh listener is called directly through SwipeRefreshLayout's mListener field, as
        // a pull would, without simulating touch.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        await(() -> "派单提醒".equals(title(activity, 0)) && !refresh.isRefreshing());

        login("13800000002");
        // Staff 2 has no messages, so the empty view must appear; staff 3 has 13.
        MessageActivity empty = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> empty.findViewById(R.id.no_message).getVisibility() == View.VISIBLE);

        login("13800000003");
        MessageActivity thirteen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> ((ListView) thirteen.findViewById(R.id.message_list)).getAdapter().getCount() == 13);
    }

    private static ReplyActivity reply(String commentId) throws Exception {
        login("13800000001");
        return Robolectric.buildActivity(ReplyActivity.class, new Intent().putExtra("comment_id", commentId)).setup().get();
    }

    @Test
    public void replyShowsTheEvaluationAndSendsTheReply() throws Exception {
        ReplyActivity activity = reply("1");
        // The progress wheel going away marks the end of the comment load.
        await(() -> activity.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        assertEquals("陈先生", text(activity, R.id.evaluation_name));
        assertEquals("送餐很快，小哥态度很好！", text(activity, R.id.evaluation_content));
        assertEquals(5f, ((RatingBar) activity.findViewById(R.id.evaluation_star)).getRating(), 0);
        assertEquals(2, ((GridView) activity.findViewById(R.id.comment_pics)).getAdapter().getCount());

        click(activity, R.id.confirm_reply);
        // An empty reply only shows a toast, and the next line checks that no reply request
        // reached the Backend.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("staff/comment/reply")));
        ((EditText) activity.findViewById(R.id.reply_content)).setText(" 谢谢夸奖 ");
        click(activity, R.id.confirm_reply);
        await(activity::isFinishing);
        // The padded text is stored trimmed.
        assertEquals("谢谢夸奖", backend.comment("1").get("reply").getAsString());

        ReplyActivity missing = reply("9");
        // Comment 9 does not exist, so the screen finishes itself after a toast.
        await(missing::isFinishing);
        assertEquals("评价不存在", ShadowToast.getTextOfLatestToast());
    }

    private static String row(TongJiActivity activity, int index) {
        View row = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0)).getChildAt(index);
        // Returns null until a row at the index exists, which lets await poll on it; an existing
        // row gives text1 and text2 joined by a space.
        return row == null ? null : ((TextView) row.findViewById(android.R.id.text1)).getText() + " "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void statisticsShowOrdersThenIncome() throws Exception {
        TongJiActivity activity = open(R.id.tongji, TongJiActivity.class);
        await(() -> row(activity, 0) != null);
        // Row 0 is the seven-day total of 3 orders, and row 1 is today's count.
        assertEquals("近七天合计 3", row(activity, 0));
        assertEquals(LocalDate.now() + " 1", row(activity, 1));
        click(activity, R.id.income_count);
        await(() -> "近七天合计 19.50".equals(row(activity, 0)));
        // Income rows show two decimals, and row 2 is yesterday, so rows run from today backwards.
        assertEquals(LocalDate.now().minusDays(1) + " 8.00", row(activity, 2));
    }
}
