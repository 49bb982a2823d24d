/*
 * Builds a flat map of device, network and game identifiers taken from a new CommonParams. It also
 * holds a nested initParam map and three login flags set to false. CXWebView serializes the map
 * with new JSONObject(map) and hands the JSON text to SDK server pages.
 */
package com.android.cxhd.ty.utils;

import android.content.Context;

import java.util.HashMap;

import net.welbedex.usdk.data.remote.req.CommonParams;

/**
 * <b>WelbeDex HYBRID</b>
 * <p>
 * WelbeDex Common Data
 *
 */
public class CXCommonData extends HashMap<String, Object> {
    private static final String TAG = "WelbeDex-CommonData";


    public CXCommonData(Context context){
        // Each constructor call makes a new CommonParams and copies what its getters return at
        // that moment into the map.
        CommonParams params = new CommonParams();
        put("system", "Android");
        put("fbid", params.getFenbaoid());
        put("uuid", params.getUuid());
        put("androidid", params.getAndroidid());
        put("imei", params.getImei());
        put("imsi", params.getImsi());
        put("devicemanufacturer", params.getDevicemanufacturer());
        put("macaddress", params.getMacaddress());
        put("cpuabi", params.getCpuabi());
        put("osversion", params.getOsversion());
        put("carrier", params.getCarrier());
        put("devicemodel",params.getDevicemodel());
        put("screensize", params.getScreensize());
        put("batteryLevel", params.getBatterylevel());
        put("batteryState", params.getBatterystate());
        put("networkType", params.getNetstate());
        put("gamepkgname", params.getGamepkgname());

        // initParam is a nested map, so the JSON carries it as an inner object rather than as
        // flattened keys.
        put("initParam", new HashMap<String, Object>(){
            {
                put("appVersion", params.getGamepkgversion());
                put("gameKey", params.getGamekey());
                put("debug", true);
            }
        });
        put("isWXLoginValid", false);
        put("isWXLoginFirst", false);
        put("useChannelLogin", false);
    }


}
