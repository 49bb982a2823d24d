/*
 * Lazily created singleton; init asks PluginFactory for the "share" plugin and stores it, null
 * when unconfigured or unbuildable.
 */
package net.welbedex.usdk.plugin;

import net.welbedex.usdk.internal.PluginFactory;

public class CXUShare {
    private static CXUShare instance;

    private Object plugin;

    private CXUShare() {}

    public static CXUShare getInstance() {
        if (instance == null) {
            instance = new CXUShare();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin("share");
    }
}
