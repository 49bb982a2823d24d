/*
 * Lazily created singleton; init builds the "pay" plugin through PluginFactory and stores it, null
 * when unconfigured or unbuildable.
 */
package net.welbedex.usdk.plugin;

import net.welbedex.usdk.internal.PluginFactory;

public class CXUPay {
    private static CXUPay instance;

    private Object plugin;

    private CXUPay() {}

    public static CXUPay getInstance() {
        if (instance == null) {
            instance = new CXUPay();
        }
        return instance;
    }

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin("pay");
    }
}
