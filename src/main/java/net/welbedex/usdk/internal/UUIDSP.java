/*
 * Returns a random UUID that lasts for the install. The first call generates it and stores it with
 * apply(); later calls read the stored value, so every caller sees the same string.
 */
package net.welbedex.usdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备 UUID: 首次生成后保存在 SharedPreferences 中
 */
public class UUIDSP {
    private static final String SP_NAME = "cxu_uuid";
    private static final String KEY_UUID = "uuid";

    public static String getUUID(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
