/*
 * Reads this app's version name and code from its own PackageInfo and returns null when the
 * package cannot be found. Meta-data lookups pass straight through to SDKTools.
 */
package net.welbedex.usdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.welbedex.usdk.SDKTools;

public class PackageUtil {

    public static String getVersionName(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        return info == null ? null : info.versionName;
    }

    public static String getVersionCode(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        // The version code comes back as text, e.g. 12 becomes "12".
        return info == null ? null : String.valueOf(info.versionCode);
    }

    public static String getMetaDataString(Context ctx, String key) {
        return SDKTools.getMetaData(ctx, key);
    }

    private static PackageInfo getPackageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
