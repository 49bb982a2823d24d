/*
 * Lazily created singleton; init builds the "push" plugin through PluginFactory and stores it,
 * null when unconfigured or unbuildable.
 */
package net.welbedex.usdk.plugin;

import net.welbedex.usdk.internal.PluginFactory;

public class CXUPush {
    private static CXUPush instance;

    private Object plugin;

    private CXUPush() {}

    public static CXUPush getInstance() {
        if (instance == null) {
            instance = new CXUPush();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin("push");
    }
}
