/*
 * Runs the home screen: the order count labels, one pending-orders page and buttons to the other
 * screens, and it keeps a static instance for outside access. It talks to the rest of the app
 * through EventBus tags. It receives request_new_order, new_order and the count tags, and it posts
 * pending_changed and network_connected. A Handler runs the poll Runnable, which fetches the order
 * pool every 30 seconds and sends a broadcast when the waiting count rises. Location updates write
 * the shared Api.lat and Api.lng. What initView and startLocation register, onDestroy undoes.
 */
package com.dorronor.shbstaff.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.fragment.WaitPendingFragment;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.NewOrderBroadcastReceiver;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The main screen: the order counts, the pending orders and the way to every other screen. While
 * the courier is at work it asks for new orders every 30 seconds.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy only if it still points to this screen, so
     * destroying an older screen does not wipe a newer one.
     */
    public static MainActivity instance;
    private static final long POLL_MILLIS = 30 * 1000;
    private static final int LOCATION_CODE = 2;

    TextView tvGrab;
    TextView tvGive;
    TextView tvComplete;
    private final Handler handler = new Handler();
    /**
     * polling says whether poll results may notify; lastWaitQiang is the previous poll's count of
     * orders waiting to be grabbed, 0 at start.
     */
    private boolean polling;
    private int lastWaitQiang;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // The Runnable reposts itself after each run, so one post keeps it looping until
            // removeCallbacks. The next run is scheduled without waiting for the reply.
            requestNewOrder();
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the current connection on each connectivity broadcast, and posts true only
            // when a network is active and connected.
            NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            EventBus.getDefault().post(info != null && info.isConnected(), "network_connected");
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The newest fix goes into static fields on Api, where it is shared.
            Api.lat = location.getLatitude();
            Api.lng = location.getLongitude();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        instance = this;
        ((TextView) findViewById(R.id.title_name)).setText(R.string.app_name);
        findViewById(R.id.title_back).setVisibility(View.GONE);
        tvGrab = findViewById(R.id.tv_grab);
        tvGive = findViewById(R.id.tv_give);
        tvComplete = findViewById(R.id.tv_complete);
        for (int id : new int[]{R.id.user_manager, R.id.message, R.id.history_order, R.id.tongji, R.id.setting}) {
            findViewById(id).setOnClickListener(this);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new WaitPendingFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // These two registrations are paired with the unregister calls in onDestroy; removing
        // either side breaks the pairing.
        EventBus.getDefault().register(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void initData() {
        // Polling starts at launch only when the stored remind flag is true; the flag defaults to
        // false.
        if (Hawk.get("remind", false)) {
            requestNewOrder(true);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            // Without the permission, location starts later from onRequestPermissionsResult, once
            // it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since only one permission is asked for.
        if (requestCode == LOCATION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Each enabled provider is used: its last known fix is applied at once, then updates
        // arrive at most every 10 seconds or every 10 metres.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                locationListener.onLocationChanged(last);
            }
            manager.requestLocationUpdates(provider, 10 * 1000, 10, locationListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push that opens this screen carries its type; the list then shows the new state.
        if (intent.getStringExtra("type") != null) {
            // Listeners react to the tag; the empty string is only the payload.
            EventBus.getDefault().post("", "pending_changed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        // Stops the poll loop so the Handler keeps no callback to this screen.
        handler.removeCallbacks(poll);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.user_manager:
                target = UserManagerActivity.class;
                break;
            case R.id.message:
                target = MessageActivity.class;
                break;
            case R.id.history_order:
                target = HistoryOrderActivity.class;
                break;
            case R.id.tongji:
                target = TongJiActivity.class;
                break;
            // Any id not listed above, the setting button included, opens SettingActivity.
            default:
                target = SettingActivity.class;
                break;
        }
        startActivity(new Intent(this, target));
    }

    /**
     * The detail screen of an order: takeaway orders ("waimai") have their own, every other kind
     * opens the errand detail.
     */
    public static Intent getToOrderDetailIntent(Context context, String orderId, String from) {
        Intent intent = new Intent(context, "waimai".equals(from) ? TakeOutFoodOrderDetailActivity.class : RunOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    /**
     * Asks the server for the newest version. A newer one than this app offers its download;
     * otherwise isShow decides whether the courier is told that this one is current.
     */
    public void upData(final Context context, final boolean isShow) {
        HttpUtils.httpRequest("staff/entry/version", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                final String url = response.data.download;
                // A positive compareVersion result means the server's version is newer than the
                // installed one.
                if (compareVersion(response.data.version, Utils.getVersion()) > 0) {
                    new AlertDialog.Builder(context)
                            .setTitle(getString(R.string.发现新版本_F, response.data.version))
                            .setMessage(response.data.intro)
                            .setNegativeButton(R.string.取消, null)
                            .setPositiveButton(R.string.下载, (dialog, which) ->
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                            .show();
                } else if (isShow) {
                    ToastUtil.show(context, R.string.已是最新版本);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Only code -1 shows the network message, and only when the check was started with
                // isShow; other failures stay silent.
                if (isShow && code == -1) {
                    ToastUtil.show(context, R.string.网络出了点小问题);
                }
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers, counting a missing part as 0, and returns
     * the first non-zero difference. For example, "1.2" against "1.10" gives 2 - 10 = -8, and
     * "1.2" against "1.2.0" gives 0, so only the sign of the result counts.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Utils.parseInt(i < x.length ? x[i] : "0") - Utils.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * true starts asking for new orders every 30 seconds, false stops it.
     */
    @Subscriber(tag = "request_new_order")
    private void requestNewOrder(boolean start) {
        // Clearing first means a repeated true never runs two loops at once.
        handler.removeCallbacks(poll);
        polling = start;
        if (start) {
            // post runs the first poll right away rather than after 30 seconds.
            handler.post(poll);
        }
    }

    /**
     * One poll of the order pool; a rise in orders waiting to be grabbed posts the new-order
     * notification.
     */
    private void requestNewOrder() {
        JSONObject json = new JSONObject();
        try {
            // Page 1 with status 1 is requested; only the reply's count object is read.
            json.put("page", 1);
            json.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.httpRequest("staff/paotui/order/index", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                int waitQiang = Utils.parseInt(response.data.count_obj.getWait_qiang());
                // Only a rise over the last poll notifies: 3 then 5 notifies, 5 then 4 does not.
                // The first poll after launch compares against 0, so any waiting order notifies.
                if (polling && waitQiang > lastWaitQiang) {
                    sendBroadcast(new Intent(MainActivity.this, NewOrderBroadcastReceiver.class));
                }
                lastWaitQiang = waitQiang;
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    @Subscriber(tag = "new_order")
    private void newOrder(String msg) {
        // A new_order event only triggers a reload of the pending list.
        EventBus.getDefault().post("", "pending_changed");
    }

    @Subscriber(tag = "tag_grab")
    private void grabCount(String count) {
        tvGrab.setText(getString(R.string.待抢单_F, count));
    }

    @Subscriber(tag = "tag_give")
    private void giveCount(String count) {
        tvGive.setText(getString(R.string.待配送_F, count));
    }

    @Subscriber(tag = "tag_complete")
    private void completeCount(String count) {
        tvComplete.setText(getString(R.string.配送中_F, count));
    }

    /** The list failed to load: no count is known. */
    @Subscriber(tag = "pending_count")
    private void pendingCount(String count) {
        // The same text goes to all three labels.
        grabCount(count);
        giveCount(count);
        completeCount(count);
    }
}
