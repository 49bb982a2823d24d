/*
 * Reports whether the system has an active network that it marks as available.
 */
package com.android.cxhd.ty.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        Context ctx            = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {

            return false;
        }
        // getActiveNetworkInfo returns null when no network is active; an active but unavailable
        // network also gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
