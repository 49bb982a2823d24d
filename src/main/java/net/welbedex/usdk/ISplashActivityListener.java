/*
 * The class named in the CXU_SplashActivity_PROXY_NAME meta-data implements this;
 * CXUSplashActivityTest expects create, resume and new-intent in that order.
 */
package net.welbedex.usdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 游戏自定义的闪屏代理, 由 CXUSplashActivity 转发生命周期
 */
public interface ISplashActivityListener {

    void onProxyCreate(Bundle savedInstanceState, Activity activity);

    void onProxyResume(Activity activity);

    void onProxyNewIntent(Intent intent, Activity activity);
}
