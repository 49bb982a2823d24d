/*
 * Lazily created singleton; init builds the "user" plugin through PluginFactory and stores it,
 * null when unconfigured or unbuildable.
 */
package net.welbedex.usdk.plugin;

import net.welbedex.usdk.internal.PluginFactory;

public class CXUUser {
    private static CXUUser instance;

    private Object plugin;

    private CXUUser() {}

    public static CXUUser getInstance() {
        if (instance == null) {
            instance = new CXUUser();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin("user");
    }
}
