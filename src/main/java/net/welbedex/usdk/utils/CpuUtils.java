/*
 * Returns the device's first and most preferred ABI, or null when the list is empty.
 */
package net.welbedex.usdk.utils;

import android.os.Build;

public class CpuUtils {

    public static String getABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }
}
