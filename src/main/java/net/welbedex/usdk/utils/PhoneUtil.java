/*
 * Gathers device facts as text from Build, display metrics, settings and system services. Values
 * that need a system service return null when the service or its data is absent. The phone-state
 * identifiers share one path that can check the permission and always catches SecurityException.
 */
package net.welbedex.usdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息; 取不到的值为 null
 */
public class PhoneUtil {

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 屏幕像素, 宽x高
     */
    public static String getResolution(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Raw pixel counts joined with x, e.g. width 1080 and height 2340 give "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 当前网络类型名, 如 WIFI、MOBILE
     */
    public static String getNetworkType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no connectivity service or no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress(Context ctx) {
        // The Wi-Fi service is fetched through the application context, not the caller's context.
        WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    /**
     * SIM 卡运营商代码 MCC+MNC
     */
    public static String getNetworkCode(Context ctx) {
        TelephonyManager tm = getTelephonyManager(ctx);
        return tm == null ? null : tm.getSimOperator();
    }

    /**
     * 运营商代码所属的运营商
     */
    public static String getNetworkCarrier(String code) {
        if (code == null) {
            return null;
        }
        // Unknown codes, including an empty operator string, give null.
        switch (code) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "中国移动";
            case "46001": case "46006": case "46009":
                return "中国联通";
            case "46003": case "46005": case "46011":
                return "中国电信";
            default:
                return null;
        }
    }

    public static String getIMEI(Context ctx, boolean checkPermission) {
        // IMEI and IMSI differ only in which TelephonyManager getter readPhoneState calls.
        return readPhoneState(ctx, checkPermission, TelephonyManager::getDeviceId);
    }

    public static String getIMSI(Context ctx, boolean checkPermission) {
        return readPhoneState(ctx, checkPermission, TelephonyManager::getSubscriberId);
    }

    /**
     * Lets each identifier getter share the permission check and the error handling.
     */
    private interface PhoneStateValue {
        String read(TelephonyManager tm);
    }

    /**
     * 需要 READ_PHONE_STATE 的值; 无权限时为 null
     */
    private static String readPhoneState(Context ctx, boolean checkPermission, PhoneStateValue value) {
        // With checkPermission false the check is skipped, but a SecurityException from the getter
        // still ends in null.
        if (checkPermission && ctx.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager tm = getTelephonyManager(ctx);
            return tm == null ? null : value.read(tm);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static TelephonyManager getTelephonyManager(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
