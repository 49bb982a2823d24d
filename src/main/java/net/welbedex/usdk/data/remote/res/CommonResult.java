/*
 * Read-only holder of an answer's code, msg and data. With no setters or constructor arguments,
 * values come from whatever fills the object, and unset fields stay 0 or null.
 */
package net.welbedex.usdk.data.remote.res;

import com.google.gson.JsonObject;

/**
 * 服务端应答: data 为 NetworkInterceptor 解开后的 JSON
 */
public class CommonResult {
    private int code;
    private String msg;
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonObject getData() {
        return data;
    }
}
