/*
 * Static wrapper around GDTAction that reports app start, registration, login and completed
 * orders. A shared static flag, off by default, gates every reporting method, so nothing is logged
 * until setSdkReport(true) is called. init passes the app id and key through to GDTAction.
 */
package com.android.cxhd.ty.utils;

import android.content.Context;
import android.util.Log;

import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GDT {

    private static final String TAG = "GDT-CX";
    /**
     * A plain static field, so its value lasts for the process and is shared by all callers.
     */
    private static boolean sdkReport = false;

    /***
     * 初始化方法
     * @param context 建议传入ApplicationContext，以防泄漏
     * @param adkey   广点通分配的 appid
     * @param appkey  广点通的安全密钥
     */
    public static void init(Context context, String adkey,String appkey) {
        GDTAction.init(context,adkey,appkey);
    }


    public static void setSdkReport(boolean isSdkReport) {
        Log.d(TAG, "setSdkReport: " + isSdkReport);
        sdkReport = isSdkReport;
    }

    public static boolean isSdkReport(){
        return sdkReport;
    }

    /**
     *  启动应用调用
     */
    public static void onStartApp(){
        if (sdkReport) {
            // START_APP carries no parameters, unlike the other actions.
            GDTAction.logAction("START_APP");
        }
    }

    /**
     * @param type   注册方式，例如手机号注册、邮箱注册等
     * @param isSuccess 注册是否成功
     * @param uid 被注册的用户账号
     */
    public static void onRegister(String type,boolean isSuccess,String uid){
        if (sdkReport) {
            // If a put fails, the exception is printed and the action is still logged with
            // whatever fields were added before it.
            JSONObject jo = new JSONObject();
            try {
                jo.put("method", type);
                jo.put("is_success", isSuccess);
                jo.put("account", uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GDTAction.logAction("REGISTER", jo);
        }
    }

    /**
     * @param type     登陆方式，例如手机号登陆、邮箱登陆等
     * @param isSuccess 登陆是否成功
     * @param uid 登陆的用户账号
     */
    public static void onLogin(String type,boolean isSuccess,String uid){
        if (sdkReport) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("method", type);
                jo.put("is_success", isSuccess);
                jo.put("account", uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GDTAction.logAction("LOGIN", jo);
        }
    }

    /**
     * @param name    付费购买物品的名称
     * @param productId 付费购买物品的ID
     * @param price   付费金额，例如 value=12.05（保留小数点后两位）代表付费12.05元
     * @param cxOrderId 平台订单ID
     */
    public static void onOrder(String name,String productId, String price,String cxOrderId){
        if (sdkReport) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("product_name", name);
                jo.put("product_id", productId);
                // price is stored as the caller's string rather than a number, so the value field
                // reaches GDTAction exactly as formatted, for example "12.05".
                jo.put("value", price);
                jo.put("cx_order_id", cxOrderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GDTAction.logAction("COMPLETE_ORDER", jo);
        }
    }



}
