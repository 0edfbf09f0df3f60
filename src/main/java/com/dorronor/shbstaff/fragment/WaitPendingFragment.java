/*
 * Shows the staff member's orders in status 2 as a pull-to-refresh list, loading pages from
 * "staff/paotui/order/index" and appending any page after the first. Tapping an item opens a
 * detail screen chosen by order type, and adapter actions lead to confirm dialogs that post a
 * status change by order id and then reload. Every reload goes through refreshLayout.startRefresh,
 * whose onRefresh resets pageNum to 1, while load-more and the failure path move pageNum up and
 * down. EventBus carries order counts out and reload requests in, and the fields bound in
 * onCreateView are nulled again in onDestroyView.
 */
package com.dorronor.shbstaff.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.ChangeOrderReasonActivity;
import com.dorronor.shbstaff.activity.RunOrderDetailActivity;
import com.dorronor.shbstaff.activity.SelectTargetActivity;
import com.dorronor.shbstaff.activity.TakeOutFoodOrderDetailActivity;
import com.dorronor.shbstaff.adapter.RunOrderAdapter;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.DeliveryCompleteLogicUtils;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.RejectReceivingDialog;
import com.dorronor.shbstaff.widget.SetMoneyDialog;
import com.dorronor.shbstaff.widget.ZhuanpaiTypeDialog;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.logger.Logger;


import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitPendingFragment extends CustomerBaseFragment {

    /**
     * Last page requested: reset to 1 on each refresh, raised by load-more and lowered again when
     * that page fails.
     */
    int pageNum = 1;
    ListView waitReceivingList;
    LinearLayout noData;
    LinearLayout noNet;
    TwinklingRefreshLayout refreshLayout;
    private Unbinder unbinder;
    RunOrderAdapter runOrderAdapter;
    View view;
    /**
     * Only set to true in onResume, so lazyLoad does nothing until the fragment has resumed at
     * least once.
     */
    private boolean isPrepared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, null);
        // Binding has to come before initView, which uses waitReceivingList and refreshLayout
        // right away.
        unbinder = ButterKnife.bind(this, view);
        // The registration lasts until onDestroy, longer than the view, so subscribers may run
        // after the bound fields were nulled; they check refreshLayout for null for that reason.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited; for example, a fragment that has resumed but is not visible
        // returns here and loads nothing.
        if (!isPrepared || !isVisible) {
            return;
        }
        // This does not request data directly: it triggers onRefresh, which calls resetData.
        refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Used for every full reload, so the list always restarts from the first page.
     */
    private void resetData() {
        pageNum = 1;
        requestData("staff/paotui/order/index", pageNum);
    }

    private void showCancelOrder(String shippingId) {
        Intent intent = new Intent(getContext(), ChangeOrderReasonActivity.class);
        intent.putExtra("shippingId", shippingId);
        startActivity(intent);
    }

    /**
     * The id and reason go in a JSON body; a JSONException while building it is only printed, and
     * the request is sent anyway.
     */
    private void requestCancelOrder(String path, String id, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", id);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData(path, jsonObject.toString()).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                // Retrofit gives a null body for a non-success HTTP status, and the
                // NullPointerException that follows is caught below and reported as an exception
                // toast.
                try {
                    StaffResponse staffResponse = response.body();
                    if (staffResponse.error.equals("0")) {
                        // An empty message makes pendingChanged subscribers reload without showing
                        // a snackbar.
                        EventBus.getDefault().post("", "pending_changed");
                        EventBus.getDefault().post("", "complete_changed");
                        SnackUtils.show(waitReceivingList, getString(R.string.取消成功), null);
                        refreshLayout.startRefresh();
                    } else {
                        SnackUtils.show(waitReceivingList, staffResponse.message, null);
                    }

                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                SnackUtils.show(waitReceivingList, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    private void initView() {
        runOrderAdapter = new RunOrderAdapter(getActivity());
        // Status 2 matches the "status" sent in requestData and the extra passed to the detail
        // screens.
        runOrderAdapter.setmStatus(2);
        waitReceivingList.setAdapter(runOrderAdapter);
        // position indexes the adapter's current data, so the item is read from the list as it was
        // last loaded.
        runOrderAdapter.setChangeListener((action, position) -> {
            Items item = runOrderAdapter.getDatas().get(position);
            // This is a separate if, not part of the chain below, because "hasInStore" matches
            // none of the actions there.
            if ("hasInStore".equals(action)) {
                setChange("staff/waimai/order/toshop", item.order_id, "hasInStore");
            }
            if ("cancle".equals(action)) {
                showCancelOrder(item.order_id);
            } else if ("send".equals(action)) {
                // Take-out and other orders differ only in the prompt; both confirm to the same
                // "send" endpoint.
                if ("waimai".equals(item.type)) {
                    showDialog(getString(R.string.确定要开始送餐吗), item.order_id, "send");
                } else {
                    showDialog(getString(R.string.确定要开始取货吗), item.order_id, "send");
                }
            } else if ("send_complete".equals(action)) {
                // Completing a delivery skips the confirm dialog here and is handled by
                // DeliveryCompleteLogicUtils.
                new DeliveryCompleteLogicUtils(getContext()).doDeliveryComplete(item.order_id);
            } else if ("run_to_do".equals(action)) {
                // A paotui order whose type is not one of the five listed gets no dialog, so the
                // tap does nothing.
                if (item.from.equals("paotui")) {
                    if ("song".equals(item.type)) {
                        showDialog(getString(R.string.确定取货吗), item.order_id, "run_to_do");
                    } else if ("mai".equals(item.type)) {
                        showDialog(getString(R.string.确定取货吗), item.order_id, "run_to_do");
                    } else if ("ele".equals(item.type) || "meituan".equals(item.type)
                            || "own".equals(item.type)) {
                        showDialog(getString(R.string.确定已取餐吗), item.order_id, "run_to_do");
                    }

                } else {
                    showDialog(getString(R.string.确定要开始服务吗), item.order_id, "run_to_do");
                }
            } else if ("run_done".equals(action)) {
                // Every listed type gets the same delivered prompt, and only the other types get
                // the service prompt.
                if ("song".equals(item.type)) {
                    showDialog(getString(R.string.确定已经送达了吗), item.order_id, "run_done");
                } else if ("mai".equals(item.type)) {
                    showDialog(getString(R.string.确定已经送达了吗), item.order_id, "run_done");
                } else if ("ele".equals(item.type) || "meituan".equals(item.type)
                        || "own".equals(item.type)) {
                    showDialog(getString(R.string.确定已经送达了吗), item.order_id, "run_done");
                } else {
                    showDialog(getString(R.string.确定已经完成服务了吗), item.order_id, "run_done");
                }

            }


            // A second chain, independent of the one above, for reassigning an order or cancelling
            // a reassignment.
            if ("zhuanpai".equals(action)) {
                showZhuanpaiDialog(item);
            } else if ("quxiao_zhuanpai".equals(action)) {
                setChange("staff/waimai/order/cancel_transfer", item.order_id, "quxiao_zhuanpai");
            }
        });
        waitReceivingList.setOnItemClickListener((parent, view, position, id) -> {
            // Here position is again the row index in the adapter's data.
            Items item = runOrderAdapter.getDatas().get(position);
            Intent intent = new Intent();
            // Take-out orders open their own detail screen; other orders also get "FragmentFrom"
            // naming this fragment.
            if ("waimai".equals(item.type)) {
                intent.setClass(getActivity(), TakeOutFoodOrderDetailActivity.class);
                intent.putExtra("status", 2);
            } else {
                intent.setClass(getActivity(), RunOrderDetailActivity.class);
                intent.putExtra("status", 2);
                intent.putExtra("FragmentFrom", "WaitPendingFragment");
            }
            intent.putExtra("order_id", item.order_id);
            startActivity(intent);
        });
        SinaRefreshView headView = new SinaRefreshView(getActivity());
        headView.setArrowResource(R.mipmap.arrow);
        // The color is ARGB with alpha FF, so the header text is fully opaque.
        headView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down always reloads from page 1 and does not keep the page reached by
                // earlier load-mores.
                super.onRefresh(refreshLayout);
                resetData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request is sent, and taken back if it fails.
                pageNum++;
                requestData("staff/paotui/order/index", pageNum);
            }
        });
        // With auto load-more on, reaching the end of the list can trigger onLoadMore without a
        // pull.
        refreshLayout.setAutoLoadMore(true);
    }

    private void showZhuanpaiDialog(Items item) {
        ZhuanpaiTypeDialog dialog = new ZhuanpaiTypeDialog(getContext());
        dialog.setOnItemClickListener(type -> {
            // Any type other than TYPE_STAFF opens the same reason screen as showCancelOrder, with
            // the order id sent as "shippingId".
            if (type == ZhuanpaiTypeDialog.TYPE_STAFF) {
                startActivity(SelectTargetActivity.buildIntent(getContext(), item.order_id));
            } else {
                Intent intent = new Intent(getContext(), ChangeOrderReasonActivity.class);
                intent.putExtra("shippingId", item.order_id);
                startActivity(intent);
            }
        });
        dialog.show();
    }


    /**
     * The body carries the page and a fixed status of 2; the same callback serves refresh and
     * load-more, told apart only by page.
     */
    public void requestData(String url, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("status", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                try {
                    // Both indicators are stopped because the callback does not know whether a
                    // refresh or a load-more started it.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    noNet.setVisibility(View.GONE);
                    noData.setVisibility(View.GONE);
                    Data data = response.data;
                    // Page 1 replaces the list, and any later page is appended, so the list grows
                    // page by page until the next refresh.
                    if (page == 1) {
                        runOrderAdapter.setDatas(data.items);
                        runOrderAdapter.notifyDataSetChanged();
                    } else {
                        runOrderAdapter.appendDatas(data.items);
                        runOrderAdapter.notifyDataSetChanged();
                    }
                    // The three counts from count_obj go out under their own tags, so other
                    // screens can update their numbers from one request.
                    EventBus.getDefault().post(data.count_obj.getWait_qiang(), "tag_grab");
                    EventBus.getDefault().post(data.count_obj.getWait_pei(), "tag_give");
                    EventBus.getDefault().post(data.count_obj.getWait_complete(), "tag_complete");
                    // total_count is compared as a string; only the exact value "0" shows the
                    // no-data view, which stays hidden otherwise.
                    if (data.total_count.equals("0")) {
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.e("7");
                Logger.e(errorMsg);
                // On failure, "0" is posted under "pending_count" and both indicators are stopped,
                // so the spinner does not stay up. A failed later page is asked for again next time.
                if (page > 1) {
                    // For example, a load-more that raised pageNum to 3 and failed sets it back to
                    // 2; a failed first page leaves it at 1.
                    pageNum--;
                }
                EventBus.getDefault().post("0", "pending_count");
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Posts only the order id to the given endpoint; type does not change the request and is used
     * only to choose the success toast.
     */
    public void setChange(String url, String orderId, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestbody = jsonObject.toString();
        // The progress dialog is dismissed in both callbacks, so it stays up only while the
        // request is in flight.
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        HttpUtils.httpRequest(url, requestbody, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                // The list reloads before the toast, so the changed order moves or disappears
                // without a manual pull.
                refreshLayout.startRefresh();
                // A type matching none of these branches still gets the reload, just without a
                // toast.
                if ("receive".equals(type)) {
                    ToastUtil.show(getActivity(), R.string.接单成功);

                } else if ("send".equals(type)) {
                    ToastUtil.show(getActivity(), getString(R.string.开始取货));
                } else if ("send_complete".equals(type)) {
                    ToastUtil.show(getActivity(), R.string.完成配送);
                } else if ("run_to_do".equals(type)) {
                    ToastUtil.show(getActivity(), R.string.开始服务);
                } else if ("run_done".equals(type)) {
                    ToastUtil.show(getActivity(), R.string.完成服务);
                } else if ("hasInStore".equals(type)) {
                    ToastUtil.show(getActivity(), R.string.已到店);
                } else if ("jujie".equals(type)) {
                    ToastUtil.show(getContext(), R.string.拒接成功);
                } else if ("quxiao_zhuanpai".equals(type)) {
                    ToastUtil.show(getContext(), R.string.取消成功);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure only the dialog is closed: there is no message and no reload.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * An empty entry is sent as an empty string, since the input is only trimmed before the
     * request.
     */
    public void showSetMoenyDialog(String orderId, String type) {
        SetMoneyDialog dialog = new SetMoneyDialog(getActivity());
        dialog.setNegativeButton(v -> {
            String money = dialog.inputMoney.getText().toString().trim();
            setMoney("staff/paotui/order/setprice", orderId, money, type);
        }).show();
    }

    public void setMoney(String url, String orderId, String money, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("jiesuan_price", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestbody = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        HttpUtils.httpRequest(url, requestbody, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                ToastUtil.show(getActivity(), getString(R.string.设定总额成功));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * type selects the endpoint once the user confirms, and a type not listed here shows the
     * dialog but sends nothing.
     */
    public void showDialog(String dialogTitle, String orderId, String type) {
        new RejectReceivingDialog(getActivity())
                .setTitle(dialogTitle)
                .setNegativeButton(view -> {
                    if ("send".equals(type)) {
                        setChange("staff/waimai/order/pei", orderId, "send");
                    } else if ("send_complete".equals(type)) {
                        setChange("staff/waimai/order/finshed", orderId, "send_complete");
                    } else if ("run_to_do".equals(type)) {
                        setChange("staff/paotui/order/pei", orderId, "run_to_do");
                    } else if ("run_done".equals(type)) {
                        setChange("staff/paotui/order/finished", orderId, "run_done");
                    }
                }).show();

    }

    /**
     * Posts from this fragment and from other screens both end here; an empty message reloads
     * without a snackbar.
     */
    @Subscriber(tag = "pending_changed")
    private void pendingChanged(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            SnackUtils.show(waitReceivingList, msg, null);
        }
        // refreshLayout is null after onDestroyView, while this subscriber stays registered until
        // onDestroy.
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    @Subscriber(tag = "network_connected")
    private void netWorkConnected(boolean netWorkConnected) {
        // Only a reconnect triggers a reload; a disconnect event is ignored.
        if (netWorkConnected) {
            if (refreshLayout != null) {
                refreshLayout.startRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so code that runs later must check them for null, as
        // the subscribers do.
        unbinder.unbind();
    }

    /**
     * Tapping either placeholder hides it and then retries the load through a full refresh.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_data:
                noData.setVisibility(View.GONE);
                break;
            case R.id.no_net:
                noNet.setVisibility(View.GONE);
                break;
        }
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }
}
