/*
 * Small static helpers: isNullOrEmpty treats whitespace-only text as empty, e.g. " " is empty.
 * getMetaData returns null when the application has no meta-data bundle.
 */
package net.welbedex.usdk;

import android.content.Context;
import android.os.Bundle;

import net.welbedex.usdk.internal.PluginFactory;

public class SDKTools {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 读取 Application 的 meta-data 字符串, 不存在时为 null
     */
    public static String getMetaData(Context ctx, String key) {
        Bundle metaData = PluginFactory.getInstance().getMetaData(ctx);
        return metaData == null ? null : metaData.getString(key);
    }
}
