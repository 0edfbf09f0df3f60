/*
 * Shows the run orders of one history status in a pull-to-refresh list fed by
 * staff/paotui/order/index. Every load goes through reload, which starts the refresh layout. Its
 * onRefresh resets pageNum to 1, onLoadMore advances it, and requestData sends that page with the
 * status and the filter. An answer replaces the rows on page 1 or appends them on later pages, and
 * both callbacks end the layout's refresh and load-more. Loads start when the page turns visible
 * while resumed, on resume while visible, on a new filter, on the complete_changed event and on
 * the retry click.
 */
package com.dorronor.shbstaff.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.adapter.RunOrderAdapter;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The history orders of one status (4 completed here), filtered by time and order number. Pull
 * refreshes from page 1, the list's end loads the next page, a row opens the order's detail.
 */
public class OrderCompleteFragment extends CustomerBaseFragment {
    ListView waitReceivingList;
    LinearLayout noData;
    LinearLayout noNet;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Subclasses set status and layout in their constructor, before onCreateView reads them;
     * AbnormalFragment uses 5 and its own layout.
     */
    int status = 4;
    int layout = R.layout.fragment_order;
    private Unbinder unbinder;
    private RunOrderAdapter adapter;
    /**
     * The page last requested: onLoadMore raises it before the request, and a failed load lowers
     * it again.
     */
    private int pageNum = 1;
    private long startTime;
    private long endTime;
    /**
     * Empty selects every order. This value and the two times are sent with every page until
     * setFilter changes them.
     */
    private String orderId = "";

    /**
     * A subclass whose layout names its list differently overrides this, so the shared setup binds
     * its view.
     */
    ListView list() {
        return waitReceivingList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only status 4 pages follow the complete_changed event.
        if (status == 4) {
            EventBus.getDefault().register(this);
        }
        adapter = new RunOrderAdapter(getActivity());
        // With status 4 or 5 the adapter returns no actions, so these rows carry no buttons.
        adapter.setmStatus(status);
        list().setAdapter(adapter);
        list().setOnItemClickListener((parent, row, position, id) -> {
            Items item = adapter.getItem(position);
            // The detail screen also gets this list's status as the "status" extra.
            startActivity(MainActivity.getToOrderDetailIntent(getActivity(), item.order_id, item.type).putExtra("status", status));
        });
        SinaRefreshView header = new SinaRefreshView(getActivity());
        header.setArrowResource(R.mipmap.arrow);
        refreshLayout.setHeaderView(header);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                pageNum = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                pageNum++;
                requestData();
            }
        });
        // Reaching the list's end calls onLoadMore without a pull.
        refreshLayout.setAutoLoadMore(true);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both checks are needed: the visibility hint can arrive before the page is resumed, and
        // onResume also runs for pages the user cannot see.
        if (isResumed() && isVisible) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    /** Times in unix seconds, 0 for no bound; an empty order id for every order. */
    public void setFilter(long start, long end, String id) {
        startTime = start;
        endTime = end;
        orderId = id;
        reload();
    }

    /**
     * Does nothing before onCreateView or after onDestroyView, so a filter or event that arrives
     * then is dropped instead of failing. startRefresh leads to onRefresh, which resets pageNum to
     * 1.
     */
    private void reload() {
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    private void requestData() {
        Map<String, Object> query = new HashMap<>();
        query.put("page", pageNum);
        query.put("status", status);
        // A bound of 0 or less is sent as an empty string, which leaves that end open. For
        // example, setFilter(1000, 0, "") sends start_time 1000 and end_time "".
        query.put("start_time", startTime > 0 ? startTime : "");
        query.put("end_time", endTime > 0 ? endTime : "");
        query.put("order_id", orderId);
        HttpUtils.httpRequest("staff/paotui/order/index", new JSONObject(query).toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // The answer may come after the view is gone; finishLoading is then false and no
                // view is touched.
                if (!finishLoading()) {
                    return;
                }
                noNet.setVisibility(View.GONE);
                // Page 1 replaces the rows, so a refresh also drops rows from an earlier filter;
                // later pages append.
                if (pageNum == 1) {
                    adapter.setDatas(response.data.items);
                } else {
                    adapter.appendDatas(response.data.items);
                }
                adapter.notifyDataSetChanged();
                // Only a total_count of "0" shows the empty view. A failed load leaves it as it
                // was.
                noData.setVisibility("0".equals(response.data.total_count) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Undoes onLoadMore's increment, so the next load-more asks for the same page
                // again; page 1 stays 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Only -1, a request that never got through, shows the no-network view. Server
                // errors are left to the message HttpUtils shows.
                if (finishLoading() && errorCode == -1) {
                    noNet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** False once the views are gone (the answer came after the page closed). */
    private boolean finishLoading() {
        // refreshLayout is null before binding and after onDestroyView unbinds it.
        if (refreshLayout == null) {
            return false;
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        return true;
    }

    @Subscriber(tag = "complete_changed")
    private void completeChanged(String msg) {
        reload();
    }

    /**
     * Hides the clicked view and reloads from page 1.
     */
    public void onViewClicked(View v) {
        v.setVisibility(View.GONE);
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which lets finishLoading spot an answer that
        // arrives late.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
