// Stand-in for the push client (cn.jpush.android), which no registry serves: it keeps only
// whether push is stopped. Pushes themselves reach the app as broadcasts to JPushBroadcast.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean stopped;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }
}
