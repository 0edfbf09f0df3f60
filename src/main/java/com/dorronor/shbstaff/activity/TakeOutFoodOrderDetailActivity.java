/*
 * Shows one delivery order to a staff member and drives its next step. initData reads order_id and
 * status from the intent, then requestData fetches the detail. On success it fills the bound views
 * and, through JudgeWaimaiOrderStatus, gives tvTwo the label and click action for the order's
 * state. setChange and completeDelivery reload through requestData on success, so the screen is
 * redrawn from the server response rather than patched locally. The response is kept in data,
 * which the click handlers, call buttons and route screen read, and EventBus registration in
 * initView pairs with removal in onDestroy and with the complete_changed subscriber.
 */
package com.dorronor.shbstaff.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.adapter.GoodsItemAdapter;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Shop;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.DeliveryCompleteLogicUtils;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.JudgeWaimaiOrderStatus;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.ListViewForScrollView;
import com.dorronor.shbstaff.widget.RejectReceivingDialog;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 外卖订单详情
 */

public class TakeOutFoodOrderDetailActivity extends BaseActivity {
    TextView titleName;
    ImageView IvOrderType;
    TextView tvSendTime;
    TextView tvFright;
    TextView tvDistanceOne;
    ImageView ivOrderTake;
    TextView tvDistanceTwo;
    TextView tvTakeName;
    TextView tvTakeAddress;
    ImageView ivTakeCall;
    TextView tvSendName;
    TextView tvSendAddress;
    ImageView ivSendCall;
    TextView tvOrderNum;
    TextView tvOrderTime;
    TextView tvNote;
    ListViewForScrollView goodsList;
    LinearLayout progressWheel;
    TextView tvOne;
    TextView tvTwo;
    LinearLayout llBottom;
    TextView hintText;
    //编号
    TextView tvDayNum;
    TextView tvShopName;
    //代收
    ImageView ivDaiShou;
    ConstraintLayout clReminders;
    TextView tvReminderTime;
    TextView tvReminderCui;
    TextView tvStaffStatus;
    RelativeLayout rlStaffStatus;
    TextView tvDayNumRun;
    TextView tvCancle;
    TextView tvDesc;

    /**
     * Last detail response, replaced on each successful load. The click handlers read it when
     * clicked, so it holds nothing until the first load succeeds.
     */
    private Data data;

    /**
     * Taken from the intent extra order_id. setChange, requestCancelOrder and the complete_changed
     * handler reload with this field.
     */
    private String orderId;


    /**
     * Rebuilt on every successful load.
     */
    GoodsItemAdapter goodsAdapter;

    /**
     * Intent extra status, -1 when absent. Only initData reads it.
     */
    private int mStatus;

    /**
     * Currency format for the staff amount, capped at two fraction digits.
     */
    private NumberFormat nf;


    /**
     * The layout must be set before ButterKnife.bind, because binding looks up views in it.
     * Registering with EventBus lets orderChanged receive complete_changed posts.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_take_out_food_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so a destroyed activity no longer receives reload
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status 4 or 5 hides the action bar and reminder strip before any data arrives. Other values,
     * including the -1 default, show the bar. The first load passes isShow false, so no progress
     * dialog opens for it.
     */
    @Override
    public void initData() {
        titleName.setText(R.string.订单详情);
        orderId = getIntent().getStringExtra("order_id");
        mStatus = getIntent().getIntExtra("status", -1);
        if (mStatus == 4 || mStatus == 5) {
            llBottom.setVisibility(View.GONE);
            clReminders.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
        // tvDayNumRun is hidden here, and nothing else in this class changes it.
        tvDayNumRun.setVisibility(View.GONE);

        // Uses the default locale's currency symbol. With at most two fraction digits, a
        // staff_amount of 3.14159 is shown as 3.14 with that symbol.
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);


        requestData("staff/waimai/order/detail", orderId, false);

    }

    /**
     * 请求数据
     */
    public void requestData(final String url, final String orderId, boolean isShow) {
        // url is the endpoint path handed to HttpUtils.httpRequest, and orderId is the only
        // field in the JSON body. isShow only decides whether the progress dialog opens.
        JSONObject json = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever the object
        // holds.
        try {
            json.put("order_id", orderId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = json.toString();
        if (isShow) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        // On failure only the dialog is dismissed, so the views keep whatever they last showed.
        HttpUtils.httpRequest(url, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {

                CustomeroadingIndicatorDialog.dismiss();
                progressWheel.setVisibility(View.GONE);
                // Stored before the views are filled, so listeners set below read this response
                // when they are clicked.
                data = response.data;
                final Shop shop = data.shop;

                // A cui_time of exactly "0" hides the strip. Any other value, including null,
                // shows the urge label.
                if ("0".equals(data.cui_time)) {
                    clReminders.setVisibility(View.GONE);
                } else {
                    clReminders.setBackgroundColor(getResources().getColor(R.color.cuiColor));
                    clReminders.setVisibility(View.VISIBLE);
                    tvReminderCui.setVisibility(View.VISIBLE);
                    tvReminderTime.setVisibility(View.GONE);
                    tvReminderCui.setText(R.string.被催单);
                }
                // Runs after the urge branch, so the time label starts hidden on every load and
                // only a non-zero overtime below shows it again.
                tvReminderTime.setVisibility(View.GONE);
                tvReminderTime.setText(data.overtime_label);
                // Positive overtime uses the urge colour and negative uses orange. Zero leaves the
                // time hidden. In every case overtime_label is its text.
                if (data.overtime > 0) {
                    // This branch also shows the strip when cui_time was "0", and its colour
                    // replaces the one set above. With a reminder and positive overtime together,
                    // both the urge label and the time show.
                    clReminders.setVisibility(View.VISIBLE);
                    tvReminderTime.setVisibility(View.VISIBLE);
                    clReminders.setBackgroundColor(getResources().getColor(R.color.cuiColor));
                } else if (data.overtime < 0) {
                    clReminders.setVisibility(View.VISIBLE);
                    tvReminderTime.setVisibility(View.VISIBLE);
                    clReminders.setBackgroundColor(getResources().getColor(R.color.orange));
                }

                String paidan_intro = data.paidan_intro;
                // An empty or null paidan_intro is replaced by a placeholder string before
                // formatting.
                tvDesc.setText(String.format(getString(R.string.说明_F), TextUtils.isEmpty(paidan_intro) ? getString(R.string.无2) : paidan_intro));//  无

                // The label decides whether the status row shows and also becomes its text. A
                // click on that row opens log_link.
                String staffStatus = data.order_status_label;
                if (TextUtils.isEmpty(staffStatus)) {
                    rlStaffStatus.setVisibility(View.GONE);
                } else {
                    rlStaffStatus.setVisibility(View.VISIBLE);
                    tvStaffStatus.setText(data.order_status_label);
                }

                // day_num is shown after a "#" prefix, so 12 appears as #12.
                tvDayNum.setText("#" + data.day_num);
                tvShopName.setText(data.shop.title);
                tvSendTime.setText(data.pei_time_label);                //预计送达时间
                tvFright.setText(nf.format(Utils.parseDouble(data.staff_amount)));
                tvDistanceOne.setText(data.juli_qidian);
                tvDistanceTwo.setText(data.juli_zhongdian);
                tvTakeAddress.setText(shop.addr);
                // addr and house are joined with no separator between them.
                tvSendAddress.setText(data.addr + data.house);
                // Name and phone are separated by a tab character. The customer line below uses
                // the same layout.
                tvTakeName.setText(shop.title + "\t" + data.shop.phone);
                tvSendName.setText(data.contact + "\t" + data.mobile);
                tvOrderNum.setText(data.order_id);

                // dateline is handed to Utils.convertDate with a minute-precision pattern.
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");

                tvOrderTime.setText(time);//下单时间
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }

                // A new adapter per load rebuilds the list from data.products each time.
                goodsAdapter = new GoodsItemAdapter(TakeOutFoodOrderDetailActivity.this);
                goodsList.setAdapter(goodsAdapter);
                goodsList.setFocusable(false);
                goodsAdapter.setData(data.products);
                // The hint and icon show only when pei_type is "1" and online_pay is "0". For
                // example, pei_type "1" with online_pay "1" hides both. The hint text includes
                // daishou_money.
                if ("1".equals(data.pei_type) && "0".equals(data.online_pay)) {

                    hintText.setText(getString(R.string.需要配送员代收f, data.daishou_money));
                    hintText.setVisibility(View.VISIBLE);
                    ivDaiShou.setVisibility(View.VISIBLE);

                } else {
                    hintText.setVisibility(View.GONE);
                    ivDaiShou.setVisibility(View.GONE);
                }

                // Combines staff_id, order_status and aide_order_status into one action state. A
                // value not matched below leaves tvTwo with the text and listener from the
                // previous load.
                int orderStatus = JudgeWaimaiOrderStatus.result(data.staff_id, data.order_status, data.aide_order_status);

                // Reset on every response, because an earlier response may have hit STATUS_SHOW_LABEL,
                // which unselects tvTwo and hides the bar. The switch then overrides these per
                // state.
                tvTwo.setSelected(true);
                llBottom.setVisibility(View.VISIBLE);
                switch (orderStatus) {
                    case JudgeWaimaiOrderStatus.STATUS_RECEIVE: // 可抢单

                        // tvCancle visibility is set per case, and STATUS_IN_STORE leaves it as
                        // the previous load set it.
                        tvCancle.setVisibility(View.GONE);
                        tvTwo.setText(R.string.抢单);
                        // Each case that sets a listener replaces tvTwo's previous one, so its
                        // click runs only the latest action.
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // setChange shows the receive toast and reloads on success.
                                setChange("staff/waimai/order/qiang", data.order_id, "receive");
                            }
                        });
                        break;
                    case JudgeWaimaiOrderStatus.STATUS_START_SEND: // 待送餐

                        tvCancle.setVisibility(View.VISIBLE);

                        tvTwo.setText(R.string.送餐);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The send request waits for the button that showDialog wires for
                                // the "send" type.
                                showDialog(getString(R.string.确定要开始送餐吗), data.order_id, "send");
                            }
                        });

                        break;
                    case JudgeWaimaiOrderStatus.STATUS_WILL_COMPLETE_SEND: // 配送中

                        tvCancle.setVisibility(View.GONE);

                        tvTwo.setText(R.string.已送达);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Completion here goes through DeliveryCompleteLogicUtils, not
                                // through completeDelivery in this class.
                                new DeliveryCompleteLogicUtils(TakeOutFoodOrderDetailActivity.this).doDeliveryComplete(data.order_id);
                            }
                        });
                        break;

                    case JudgeWaimaiOrderStatus.STATUS_SHOW_LABEL: // 无可用操作

                        tvCancle.setVisibility(View.GONE);

                        // Unselected and hidden together, with the status label as tvTwo's text.
                        tvTwo.setSelected(false);
                        llBottom.setVisibility(View.GONE);
                        tvTwo.setText(data.order_status_label);
                        break;
                    case JudgeWaimaiOrderStatus.STATUS_IN_STORE: // 待到店
                        tvTwo.setText(R.string.str_has_in_store);

                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Success shows the arrival toast and reloads through setChange.
                                setChange("staff/waimai/order/toshop", data.order_id, "hasInStore");
                            }
                        });

                        break;
                    case JudgeWaimaiOrderStatus.STATUS_REQUEST_TRANSFER: // 转单相关
                        tvCancle.setVisibility(View.VISIBLE);
                        // An aide_order_status of "2" disables tvCancle and gives it the
                        // in-transfer text and grey colour. Any other value enables it with the
                        // request-transfer text. A click goes through onClick to the cancel-reason
                        // screen.
                        tvCancle.setEnabled(!"2".equals(data.aide_order_status));
                        tvCancle.setText(getString("2".equals(data.aide_order_status) ? R.string.str_in_transfer : R.string.str_request_transfer));
                        tvCancle.setTextColor(ContextCompat.getColor(TakeOutFoodOrderDetailActivity.this, "2".equals(data.aide_order_status) ? R.color.color_cccccc : R.color.color_666666));
                        tvTwo.setText(R.string.送餐);
                        // In this state tvTwo does not send. Its click only opens a notice whose
                        // single button dismisses it.
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(TakeOutFoodOrderDetailActivity.this)
                                        .setTitle(R.string.str_tips)
                                        .setMessage(R.string.str_current_in_transfer)
                                        .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });
                        break;
                    default:
                        break;
                }
                // Set again on every load. The route screen class is chosen by comparing
                // BaseApplication.MAP with two Api constants. If neither matches, no class is set
                // on the intent.
                tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        if (BaseApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(TakeOutFoodOrderDetailActivity.this, WaimaiLookPathActivity.class);
                        } else if (BaseApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(TakeOutFoodOrderDetailActivity.this, WaimaiLookPathActivityGMS.class);
                        }
                        // Both coordinate pairs are passed, o_lat/o_lng and lat/lng, together with
                        // order_status, and data.from is passed under the key type.
                        intent.putExtra("order_id", data.order_id);
                        intent.putExtra("staff_id", data.staff_id);
                        intent.putExtra("o_lat", data.o_lat);
                        intent.putExtra("o_lng", data.o_lng);
                        intent.putExtra("lat", data.lat);
                        intent.putExtra("lng", data.lng);
                        intent.putExtra("order_status", data.order_status);
                        intent.putExtra("type", data.from);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }


    /**
     * Only the negative button is wired, and it carries the action. Type "send" posts to the pei
     * endpoint through setChange, and "send_complete" starts completeDelivery with force "0". Any
     * other type shows the dialog but its button does nothing.
     */
    public void showDialog(String msg, final String orderId, final String type) {
        RejectReceivingDialog window = new RejectReceivingDialog(this);
        window.setTitle(msg)
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("send".equals(type)) {
                            setChange("staff/waimai/order/pei", orderId, "send");
                        } else if ("send_complete".equals(type)) {
                            completeDelivery(orderId, "0");
                        }
                    }
                })
                .show();
    }

    /**
     * Sends order_id, is_forced and the current Api.lat and Api.lng, with the progress dialog
     * shown. If the server answers is_forced "1", the user is asked to confirm and the call
     * repeats with force "1". Otherwise the detail reloads and the completion toast shows.
     */
    private void completeDelivery(final String orderId, String force) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            json.put("is_forced", force);
            json.put("lat", Api.lat);
            json.put("lng", Api.lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);

        HttpUtils.httpRequest("staff/waimai/order/finshed", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                // The retry uses the order id from the response, not the one passed in.
                if ("1".equals(response.data.is_forced)) {
                    showForceCompleteDialog(response.data.order_id);
                } else {
                    // Reloads with the orderId argument rather than with the orderId field.
                    requestData("staff/waimai/order/detail", orderId, true);
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.完成配送);
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * The dialog's button calls completeDelivery again with force "1", so a confirmed retry skips
     * this prompt unless the server answers is_forced "1" again.
     */
    private void showForceCompleteDialog(final String orderId) {
        RejectReceivingDialog window = new RejectReceivingDialog(this);
        window.setTitle(getString(R.string.当前距用户较远))
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        completeDelivery(orderId, "1");
                    }
                })
                .show();
    }

    /**
     * url is the endpoint path, orderId is the body's order id, and type only picks the
     * success toast. An unknown type still reloads the page, with no toast.
     */
    public void setChange(final String url, final String orderId, final String type) {
        // The progress dialog always opens here, whatever the caller's isShow state. A
        // JSONException is only printed.
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(url, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {

                CustomeroadingIndicatorDialog.dismiss();
                // Reloads before the toast with the activity's orderId field, not the orderId
                // argument.
                requestData("staff/waimai/order/detail", TakeOutFoodOrderDetailActivity.this.orderId, true);
                if ("receive".equals(type)) {
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.接单成功);
                } else if ("send".equals(type)) {
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.开始配送);
                } else if ("send_complete".equals(type)) {
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.完成配送);
                } else if ("hasInStore".equals(type)) {
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.已到店);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure there is no reload and no toast, so the screen keeps the state from
                // before the action.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }


    /**
     * Shared by the five clickable views bound in the binder. The call and status cases read data,
     * so they need a completed load. Any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_send_call:

                // Calls the customer's mobile, while iv_take_call below uses the shop phone.
                Utils.showCallPhoneDialog(this, getString(R.string.拨打电话), data.mobile);

                break;
            case R.id.iv_take_call:

                Utils.showCallPhoneDialog(this, getString(R.string.拨打电话), data.shop.phone);
                break;
            case R.id.tv_cancle:
                // The click opens the reason screen whatever tvCancle's text currently says.
                showCancelOrder();
                break;
            case R.id.rl_staff_status:  //配送员状态
                Intent intent = new Intent();
                intent.setClass(this, WhatSpeechActivity.class);
                intent.putExtra("url", data.log_link);
                startActivity(intent);
                break;

        }
    }


    private void showCancelOrder() {
        Intent intent = new Intent(this, ChangeOrderReasonActivity.class);
        // The orderId field is handed to the next screen under the key shippingId.
        intent.putExtra("shippingId", orderId);
        startActivity(intent);
    }


    /**
     * Posts order_id and reason through HttpUtils.requestData directly, not through httpRequest,
     * and shows no progress dialog. An error of "0" counts as success: pending_changed and
     * complete_changed are posted and the detail reloads. Any other error shows the server message
     * in a snackbar.
     */
    private void requestCancelOrder(String url, String cancelOrderId, String reason) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", cancelOrderId);
            json.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData(url, json.toString()).enqueue(new retrofit2.Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse body = response.body();
                    if (body.error.equals("0")) {
                        EventBus.getDefault().post("", "pending_changed");
                        EventBus.getDefault().post("", "complete_changed");
                        SnackUtils.show(titleName, getString(R.string.取消成功), null);
                        requestData("staff/waimai/order/detail", orderId, true);
                    } else {
                        SnackUtils.show(titleName, body.message, null);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // Transport failures only show a snackbar, and nothing reloads.
                SnackUtils.show(titleName, getString(R.string.网络出了点小问题), null);
            }
        });
    }


    /**
     * Any complete_changed post reloads this order with the progress dialog, whatever string it
     * carries.
     */
    @Subscriber(tag = "complete_changed")
    private void orderChanged(String cancel) {
        requestData("staff/waimai/order/detail", orderId, true);
    }
}
