/*
 * Reads two properties files from assets and the app's manifest meta-data, and builds plugin
 * objects by reflection. loadPluginInfo fills the type-to-class map from plugin_config.properties.
 * initPlugin then looks up a type in that map and constructs the class, so it returns null for
 * every type until loadPluginInfo has run. getSDKParams rereads developer_config.properties on
 * each call. Read and build errors are printed and turned into an empty map or null instead of
 * being thrown.
 */
package net.welbedex.usdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.welbedex.usdk.SDKParams;
import net.welbedex.usdk.SDKTools;
import net.welbedex.usdk.WelbeDexUSDK;

/**
 * 读取 assets 中的插件与开发者配置, 并创建渠道插件
 */
public class PluginFactory {
    private static final String PLUGIN_CONFIG = "plugin_config.properties";
    private static final String DEVELOPER_CONFIG = "developer_config.properties";

    private static PluginFactory instance;

    private Map<String, String> supportedPlugins = new HashMap<>();

    private PluginFactory() {}

    /**
     * Creates the single shared instance on the first call and returns it afterwards.
     */
    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 插件类型 -> 插件类名
     */
    public void loadPluginInfo(Context ctx) {
        // Replaces the whole map instead of merging, so a second call drops types that are missing
        // from the new file.
        supportedPlugins = readAssetProperties(ctx, PLUGIN_CONFIG);
    }

    public SDKParams getSDKParams(Context ctx) {
        return new SDKParams(readAssetProperties(ctx, DEVELOPER_CONFIG));
    }

    public Bundle getMetaData(Context ctx) {
        try {
            return ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用游戏 Activity 构造配置中该类型的插件, 未配置时为 null
     */
    public Object initPlugin(String type) {
        String className = supportedPlugins.get(type);
        // Blank entries count as unconfigured; a padded value such as " a.B " is trimmed before
        // loading.
        if (SDKTools.isNullOrEmpty(className)) {
            return null;
        }
        try {
            // The class needs a public constructor taking one Activity; a missing class or
            // constructor, or a constructor that throws, ends in null.
            return Class.forName(className.trim()).getConstructor(Activity.class)
                    .newInstance(WelbeDexUSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Map<String, String> readAssetProperties(Context ctx, String fileName) {
        Map<String, String> result = new HashMap<>();
        Properties properties = new Properties();
        // A missing file leaves properties empty, so the caller gets an empty map, never null;
        // reading as UTF-8 keeps non-ASCII values intact.
        try (InputStream in = ctx.getAssets().open(fileName)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String key : properties.stringPropertyNames()) {
            result.put(key, properties.getProperty(key));
        }
        return result;
    }
}
