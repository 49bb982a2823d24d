/*
 * Reads battery level and status from the sticky battery-changed broadcast without keeping a
 * receiver registered. Both methods return text, and both return null when no broadcast is
 * available.
 */
package net.welbedex.usdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * 电池电量与状态, 取自粘性广播 ACTION_BATTERY_CHANGED
 */
public class BatteryUtil {

    /**
     * 电量百分比
     */
    public static String getDump(Context ctx) {
        Intent battery = getBatteryIntent(ctx);
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer percentage, e.g. level 45 of scale 50 gives 45*100/50 = 90; a missing level or a
        // non-positive scale gives null.
        return (level < 0 || scale <= 0) ? null : String.valueOf(level * 100 / scale);
    }

    /**
     * BatteryManager.BATTERY_STATUS_* 的值
     */
    public static String getStatus(Context ctx) {
        Intent battery = getBatteryIntent(ctx);
        return battery == null ? null : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN));
    }

    private static Intent getBatteryIntent(Context ctx) {
        // A null receiver registers nothing and just returns the last sticky intent, or null.
        return ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
