/*
 * Process-wide entry point that ties the app, the plugins and the game together. Android runs
 * attachBaseContext before onCreate, so onAppAttachBaseContext first loads plugin info, the
 * developer SDKParams and meta-data through PluginFactory. onAppCreate then keeps the Application
 * and starts the device-id lookup, and init with the game activity starts each plugin. Plugins
 * report back through the on* result methods, which fan out to every registered
 * ICXGameUSDKListener. The host activity forwards its lifecycle calls here to reach every
 * IActivityCallback.
 */
package net.welbedex.usdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.JLibrary;

import java.util.ArrayList;
import java.util.List;

import net.welbedex.usdk.data.UToken;
import net.welbedex.usdk.data.remote.res.InitResult;
import net.welbedex.usdk.internal.PluginFactory;
import net.welbedex.usdk.plugin.CXUAnalytics;
import net.welbedex.usdk.plugin.CXUDownload;
import net.welbedex.usdk.plugin.CXUPay;
import net.welbedex.usdk.plugin.CXUPush;
import net.welbedex.usdk.plugin.CXUShare;
import net.welbedex.usdk.plugin.CXUUser;
import net.welbedex.usdk.utils.MiitHelper;

public class WelbeDexUSDK {
    public static final String LOGIC_CHANNEL_PREFIX = "cxuchannel_";
    private static final String DEFAULT_PKG_NAME = "net.welbedex.usdk";

    private static WelbeDexUSDK instance;
    /**
     * Stays null until MiitHelper calls back from onAppCreate with the device id.
     */
    private static String oaid;
    private static boolean isSupportOaid = false;


    private Activity context;
    private Application application;

    private SDKParams developInfo;
    private Bundle metaData;

    /**
     * Bound to the main looper, so runOnMainThread posts work to the UI thread from any thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private List<ICXGameUSDKListener> listeners = new ArrayList<>();
    private List<IActivityCallback> activityCallbacks = new ArrayList<>(1);
    private UToken tokenData;

    private WelbeDexUSDK() {}

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static WelbeDexUSDK getInstance() {
        if (instance == null) {
            instance = new WelbeDexUSDK();
        }
        return instance;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public static String getOaid() {
        return oaid;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        WelbeDexUSDK.isSupportOaid = isSupportOaid;
    }

    public String getLogicChannel() {
        // Each config getter returns a fixed default when attach has not run or the key is absent:
        // an empty string here and for the app key and version, 0 for numeric keys, and null for
        // the auth URL.
        return (developInfo != null && developInfo.contains("CXU_Logic_Channel")) ? developInfo.getString("CXU_Logic_Channel") : "";
    }

    public int getCurrChannel() {
        // getInt parses the stored text, so a non-numeric CXU_Channel value throws
        // NumberFormatException instead of returning 0.
        return (developInfo != null && developInfo.contains("CXU_Channel")) ? developInfo.getInt("CXU_Channel") : 0;
    }

    public int getAppID() {
        return (developInfo != null && developInfo.contains("CXU_APPID")) ? developInfo.getInt("CXU_APPID") : 0;
    }

    public String getAppKey() {
        return (developInfo != null && developInfo.contains("CXU_APPKEY")) ? developInfo.getString("CXU_APPKEY") : "";
    }

    public int getPayway() {
        return (developInfo != null && developInfo.contains("CXU_Payway")) ? developInfo.getInt("CXU_Payway") : 0;
    }

    public boolean isAuth(){
        // True whenever CXU_AUTH_URL is present with a non-null value, even an empty string.
        return getAuthURL() != null;
    }

    public String getAuthURL(){
        return (developInfo != null && developInfo.contains("CXU_AUTH_URL")) ? developInfo.getString("CXU_AUTH_URL") : null;
    }

    public String getSDKVersionCode() {
        return (developInfo != null && developInfo.contains("CXU_SDK_VERSION_CODE")) ? developInfo.getString("CXU_SDK_VERSION_CODE") : "";
    }

    public void setSDKListener(ICXGameUSDKListener listener) {
        // Adds each listener once, compared by equals, and ignores null; callbacks later run in
        // registration order.
        if (!listeners.contains(listener) && null != listener) listeners.add(listener);
    }

    public void setActivityCallback(IActivityCallback callback){
        if (!activityCallbacks.contains(callback) && null != callback) activityCallbacks.add(callback);
    }

    public Application getApplication(){
        return application;
    }

    public UToken getUToken(){
        // Without a stored token, each call returns a new empty UToken, so callers never get null,
        // but changes made to that object are not kept.
        return (tokenData != null) ? tokenData : new UToken();
    }

    /**
     * 初始化app数据
     * @param application
     */
    public void onAppCreate(Application application) {
        this.application = application;

        // Initializes the identifier library on the Application before the helper asks it for ids.
        JLibrary.InitEntry(application);

        MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String s) {
                oaid = s;
            }
        });

        // oaid is set only from the callback, so getOaid may still be null right after this
        // returns.
        helper.getDeviceIds(application.getApplicationContext());
    }


    public void onAppAttachBaseContext(Application application, Context base) {
        PluginFactory.getInstance().loadPluginInfo(base);

        // Until this assignment runs, developInfo is null and every config getter returns its
        // default.
        developInfo = PluginFactory.getInstance().getSDKParams(base);

        metaData = PluginFactory.getInstance().getMetaData(base);


    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {


    }

    /**
     * Turns a class name into an IApplicationListener by reflection. A name beginning with a dot
     * is taken as relative to the default package, so ".Foo" becomes net.welbedex.usdk.Foo. An
     * empty name, or a load or construction failure, gives null.
     */
    private IApplicationListener newApplicationInstance(Application application, String className) {
        if (SDKTools.isNullOrEmpty(className)) {
            return null;
        }
        if (className.startsWith(".")) {
            className = DEFAULT_PKG_NAME + className;
        }
        Class<?> clazz;
        IApplicationListener appListener = null;
        try {
            clazz = Class.forName(className);
            appListener = (IApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return appListener;
    }


    /**
     * 初始化渠道
     * @param context
     */
    public void init(Activity context) {
        this.context = context;
        try {
            // All plugins share one try block, so an exception from one skips the init of every
            // plugin after it; a failure in CXUPay, for example, leaves CXUShare, CXUAnalytics and
            // CXUDownload uninitialized.
            CXUPush.getInstance().init();
            CXUUser.getInstance().init();
            CXUPay.getInstance().init();
            CXUShare.getInstance().init();
            CXUAnalytics.getInstance().init();
            CXUDownload.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            // The handler is built when the field is initialized, so work is posted to the main
            // queue and runs later, even when the caller is already on the main thread.
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public Activity getContext() {
        return context;
    }

    public void onResult(int code, String msg) {
        for (ICXGameUSDKListener l : listeners) l.onResult(code, msg);
    }

    public void onInitResult(InitResult result) {
        for (ICXGameUSDKListener l : listeners) l.onInitResult(result);
    }

    public void onLoginResult(String msg) {
        for (ICXGameUSDKListener l : listeners) l.onLoginResult(msg);
    }

    /**
     * Listeners first receive an empty login string, then the token is stored and broadcast
     * through onAuthResult.
     */
    public void onLoginResult(UToken token) {
        for (ICXGameUSDKListener l : listeners) l.onLoginResult("");
        this.onAuthResult(token);
    }

    public void onSwitchAccount() {
        for (ICXGameUSDKListener l : listeners) l.onSwitchAccount();
    }

    public void onSwitchAccount(String result) {
        for (ICXGameUSDKListener l : listeners) l.onSwitchAccount(result);
    }

    public void onLogout() {
        for (ICXGameUSDKListener l : listeners) l.onLogout();
    }

    public void onAuthResult(UToken tokenData){
        // Storing the token before notifying lets a listener read it through getUToken inside its
        // callback.
        this.tokenData = tokenData;
        for (ICXGameUSDKListener l : listeners) l.onAuthResult(tokenData);
    }

    public void onPayResult(PayResult result) {
        for (ICXGameUSDKListener l : listeners) l.onPayResult(result);
    }


    /**
     * Each lifecycle method only relays the event to the registered callbacks in registration
     * order. The host activity must call it from its own matching method for plugins to see the
     * event.
     */
    public void onCreate() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onCreate();
        }
    }

    public void onStart() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onStart();
        }
    }

    public void onResume() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onResume();
        }
    }

    public void onPause() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onPause();
        }
    }

    public void onStop() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onStop();
        }
    }

    public void onDestroy() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onDestroy();
        }
    }

    public void onRestart() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onRestart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onWindowFocusChanged(hasFocus);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onBackPressed() {
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks) callback.onBackPressed();
        }
    }

}
