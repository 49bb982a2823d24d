/*
 * Encodes text as UTF-8 Base64 without line breaks, and back again; wrap("hi") gives "aGk=" and
 * parse("aGk=") gives "hi".
 */
package net.welbedex.usdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 协议数据编码: UTF-8 文本的 Base64 (无换行)
 */
public class NetData {

    public static String wrap(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String parse(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
