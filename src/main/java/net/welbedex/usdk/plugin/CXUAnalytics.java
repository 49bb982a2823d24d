/*
 * Lazily created singleton; init asks PluginFactory for the plugin configured as "analytics" and
 * keeps it, or null when that is unconfigured or fails.
 */
package net.welbedex.usdk.plugin;

import net.welbedex.usdk.internal.PluginFactory;

public class CXUAnalytics {
    private static CXUAnalytics instance;

    private Object plugin;

    private CXUAnalytics() {}

    public static CXUAnalytics getInstance() {
        if (instance == null) {
            instance = new CXUAnalytics();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin("analytics");
    }
}
