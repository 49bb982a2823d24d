/*
 * A splash activity that does nothing by itself. It reads a class name through
 * SDKTools.getMetaData under the key CXU_SplashActivity_PROXY_NAME, creates that class by
 * reflection, and forwards onCreate, onResume and onNewIntent to it together with this activity.
 * Without a configured or loadable class, the listener stays null and each callback runs only the
 * superclass behaviour.
 */
package net.welbedex.usdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CXUSplashActivity extends Activity {
    private final static String TAG = "USDKSplashActivity";
    private final static String PROXY_NAME = "CXU_SplashActivity_PROXY_NAME";

    private ISplashActivityListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取自定义的SplashActivity类
        listener = initProxySplashActivity();

        if (listener != null) {
            listener.onProxyCreate(savedInstanceState, this);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        if (listener != null) {
            listener.onProxyResume(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (listener != null) {
            listener.onProxyNewIntent(intent, this);
        }
    }

    /**
     * newInstance needs an accessible no-argument constructor; a missing class or a failed
     * construction is printed and yields null.
     */
    private ISplashActivityListener initProxySplashActivity() {
        String clazzPath = SDKTools.getMetaData(getApplicationContext(), PROXY_NAME);
        if (clazzPath == null || SDKTools.isNullOrEmpty(clazzPath)) {
            return null;
        }

        Class<?> clazz;
        ISplashActivityListener iSplashActivity = null;
        try {
            clazz = Class.forName(clazzPath);
            iSplashActivity = (ISplashActivityListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return iSplashActivity;
    }
}
