/*
 * Lazily created singleton; init asks PluginFactory for the "download" plugin and stores it, null
 * when unconfigured or unbuildable.
 */
package net.welbedex.usdk.plugin;

import net.welbedex.usdk.internal.PluginFactory;

public class CXUDownload {
    private static CXUDownload instance;

    private Object plugin;

    private CXUDownload() {}

    public static CXUDownload getInstance() {
        if (instance == null) {
            instance = new CXUDownload();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin("download");
    }
}
