/*
 * Forwards the Application's two earliest lifecycle steps to the WelbeDexUSDK singleton. Each call
 * comes after the superclass call, so the base context is already attached when the SDK receives
 * it.
 */
package net.welbedex.usdk.example;

import android.app.Application;
import android.content.Context;

import net.welbedex.usdk.WelbeDexUSDK;

/**
 * The game's Application: hands its start to the SDK.
 */
public class ExampleGameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        WelbeDexUSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WelbeDexUSDK.getInstance().onAppCreate(this);
    }
}
