/*
 * Binds order Items to item_run_order rows and chooses which next-step buttons each row shows. The
 * owner sets the list status with setmStatus before rows are drawn, and only status 2 yields
 * actions. actions maps a takeaway order's JudgeWaimaiOrderStatus result, or another order's
 * order_status, to action keys. label turns each key into a string resource. getView fills btn_one
 * and btn_two from left to right and hides any button beyond the action count. A click hands the
 * key and the row position to the ChangeListener, which carries out the step.
 */
package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.utils.JudgeWaimaiOrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows. In the pending list (status 2) a row carries up to two buttons for the next steps
 * of its order; each reports its action and the row's position to the change listener.
 */
public class RunOrderAdapter extends BaseAdapter {

    /**
     * Receives an action key such as "send" or "cancle" and the row position, which indexes
     * getDatas.
     */
    public interface ChangeListener {
        void onChange(String action, int position);
    }

    private final Context context;
    private List<Items> datas = new ArrayList<>();
    /**
     * Only 2 turns buttons on; with any other value every row has both buttons hidden.
     */
    private int mStatus;
    /**
     * May be null; clicks are then ignored.
     */
    private ChangeListener changeListener;

    public RunOrderAdapter(Context context) {
        this.context = context;
    }

    public void setmStatus(int status) {
        mStatus = status;
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public List<Items> getDatas() {
        return datas;
    }

    public void setDatas(List<Items> items) {
        // Copies the list so that appendDatas can add to it without touching the caller's list;
        // null becomes empty. Neither setter calls notifyDataSetChanged, so the caller must.
        datas = items == null ? new ArrayList<Items>() : new ArrayList<>(items);
    }

    /**
     * Adds the next page's rows at the end; null adds nothing.
     */
    public void appendDatas(List<Items> items) {
        if (items != null) {
            datas.addAll(items);
        }
    }

    /**
     * The actions a row offers, left to right.
     */
    public String[] actions(Items item) {
        if (mStatus != 2) {
            return new String[0];
        }
        if ("waimai".equals(item.type)) {
            // For takeaway orders the helper folds staff id, order status and aide status into one
            // state. States not listed here give no buttons.
            switch (JudgeWaimaiOrderStatus.result(item.staff_id, item.order_status, item.aide_order_status)) {
                case JudgeWaimaiOrderStatus.STATUS_IN_STORE:
                    return new String[]{"hasInStore", "zhuanpai"};
                case JudgeWaimaiOrderStatus.STATUS_START_SEND:
                    return new String[]{"send", "zhuanpai"};
                case JudgeWaimaiOrderStatus.STATUS_REQUEST_TRANSFER:
                    return new String[]{"quxiao_zhuanpai"};
                case JudgeWaimaiOrderStatus.STATUS_WILL_COMPLETE_SEND:
                    return new String[]{"send_complete"};
                default:
                    return new String[0];
            }
        }
        // Other orders go by order_status alone: "1" or "2" offer run_to_do and cancle, "3" offers
        // run_done, and any other value offers nothing. For example, order_status "2" puts
        // run_to_do's label on btn_one and cancle's on btn_two.
        if ("1".equals(item.order_status) || "2".equals(item.order_status)) {
            return new String[]{"run_to_do", "cancle"};
        }
        if ("3".equals(item.order_status)) {
            return new String[]{"run_done"};
        }
        return new String[0];
    }

    /**
     * Any key without its own case, including send_complete and run_done, gets the R.string.已送达
     * label.
     */
    private static int label(String action) {
        switch (action) {
            case "hasInStore":
                return R.string.str_has_in_store;
            case "zhuanpai":
                return R.string.转派;
            case "send":
                return R.string.送餐;
            case "quxiao_zhuanpai":
                return R.string.取消转派;
            case "run_to_do":
                return R.string.取货;
            case "cancle":
                return R.string.取消;
            default:
                return R.string.已送达;
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Items getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_run_order, parent, false);
        }
        Items item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_day_num)).setText("#" + item.day_num);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(item.order_status_label);
        ((TextView) convertView.findViewById(R.id.tv_addr)).setText(item.addr);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.pei_time_label);
        ((TextView) convertView.findViewById(R.id.tv_fee)).setText("¥" + item.staff_amount);
        // Each branch of actions returns at most two keys, one for each button.
        String[] actions = actions(item);
        int[] buttons = {R.id.btn_one, R.id.btn_two};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = convertView.findViewById(buttons[i]);
            // Buttons past the action count are hidden, so they don't keep a recycled row's text
            // and listener.
            if (i < actions.length) {
                final String action = actions[i];
                button.setVisibility(View.VISIBLE);
                button.setText(label(action));
                // action and position are captured at each bind, so a recycled view's listener is
                // replaced with this row's values.
                button.setOnClickListener(v -> {
                    // The listener is read at click time, so one set after binding still gets
                    // clicks.
                    if (changeListener != null) {
                        changeListener.onChange(action, position);
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
