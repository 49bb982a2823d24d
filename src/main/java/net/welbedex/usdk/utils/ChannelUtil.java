/*
 * Finds the channel id by scanning the installed APK's zip entries for the first name that starts
 * with META-INF/ plus the SDK's channel prefix. It returns the caller's default when no entry
 * matches.
 */
package net.welbedex.usdk.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.welbedex.usdk.WelbeDexUSDK;

/**
 * 分包渠道号: APK 中 META-INF/cxuchannel_<id> 条目的 id
 */
public class ChannelUtil {
    private static final String CHANNEL_ENTRY = "META-INF/" + WelbeDexUSDK.LOGIC_CHANNEL_PREFIX;

    public static String getChannel(Context ctx, String defaultChannel) {
        String sourceDir = ctx.getApplicationInfo().sourceDir;
        // Also falls back to the default when the APK path is unknown or the zip cannot be read.
        if (sourceDir == null) {
            return defaultChannel;
        }
        try (ZipFile apk = new ZipFile(sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY)) {
                    // Returns the rest of the name, e.g. the prefix followed by 1001 gives "1001";
                    // an entry named exactly the prefix gives an empty string.
                    return name.substring(CHANNEL_ENTRY.length());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
