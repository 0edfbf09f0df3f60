/*
 * Posts a fixed new-order notification whenever this receiver fires, without reading any data from
 * the incoming intent. Tapping the notification opens MainActivity. It plays this app's raw
 * resource named sound, and vibrates only when Global.vibrator is set.
 */
package com.dorronor.shbstaff.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.model.Global;

public class NewOrderBroadcastReceiver extends BroadcastReceiver {

    NotificationManager notificationManager;
    String appName = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        appName = context.getResources().getString(R.string.app_name);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 before this
        // one is created.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Auto-cancel removes the notification once it is tapped. The sound URI points to
        // raw/sound inside this app's package.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setTicker(context.getString(R.string.来新订单啦))
                .setContentText(context.getString(R.string.快去接单吧))
                .setContentTitle(appName)
                .setSmallIcon(R.mipmap.notification_small_icon)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/sound"))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        if (Global.vibrator) {
            // Pattern: wait 0 ms, vibrate 500 ms, pause 200 ms, vibrate 500 ms.
            notificationBuilder.setVibrate(new long[]{0, 500, 200, 500}); } //振动

        // The fixed id 273 makes each new order replace the previous notification rather than add
        // another.
        notificationManager.notify(273, notificationBuilder.build());
    }
}
