/*
 * Holds string configuration values by key and converts them into numbers or booleans when they
 * are read.
 */
package net.welbedex.usdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK配置信息管理类
 */
public class SDKParams {

    private Map<String, String> configs = new HashMap<>();

    public SDKParams() {
    }

    /**
     * Copies each entry of the given map, so later changes to that map are not seen; a null map
     * gives an empty set.
     */
    public SDKParams(Map<String, String> configs) {
        this();
        if (null != configs) {
            for (String key : configs.keySet()) {
                this.put(key, configs.get(key));
            }
        }
    }

    /**
     * 判断参数是否存在
     * @param key 参数名称
     * @return
     */
    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * 添加参数设置
     * 
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public String getString(String key) {
        if (configs.containsKey(key)) {
            return configs.get(key);
        }
        return null;
    }

    public int getInt(String key) {
        String value = getString(key);
        // Unlike the boxed getters, a missing key reads as 0 here. Text such as "12.5" or ""
        // throws NumberFormatException rather than falling back to a default.
        return (null == value) ? 0 : Integer.parseInt(value);
    }

    public Float  getFloat(String key){
        String value = getString(key);
        return (null == value) ? null : Float.parseFloat(value);
    }

    public Double getDouble(String key){
        String value = getString(key);
        return (null == value) ? null : Double.parseDouble(value);
    }

    public Long   getLong(String key){
        String value = getString(key);
        return (null == value) ? null : Long.parseLong(value);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Boolean.parseBoolean never throws: only "true", in any letter case, gives true, and
        // every other text gives false.
        return (null == value) ? null : Boolean.parseBoolean(value);
    }

    public Short getShort(String key){
        String value = getString(key);
        return (null == value) ? null : Short.parseShort(value);
    }

    public Byte getByte(String key){
        String value = getString(key);
        return (null == value) ? null : Byte.parseByte(value);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // HashMap iteration order is unspecified, so the lines come out in no fixed order.
        for (String key : configs.keySet()) {
            builder.append(key).append("=").append(configs.get(key)).append("\n");
        }
        return builder.toString();
    }
}
