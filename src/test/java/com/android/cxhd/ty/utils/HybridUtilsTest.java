/*
 * Robolectric tests for CXWebView and helpers in its package: the web view client's handling of
 * app URL schemes, the CXJSCore JavaScript bridge's getCommonData and publishHandler, GDT's action
 * logging, and NetworkUtil's network check. Each test starts the SDK the way the Application does
 * and creates a fresh CXWebView on a new Activity. Bridge methods are called by reflection on the
 * object the shadow web view registered under CXJSCore. Asynchronous answers are read back from
 * the last JavaScript that web view evaluated.
 */
package com.android.cxhd.ty.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.welbedex.usdk.WelbeDexUSDK;
import net.welbedex.usdk.data.remote.ServiceGenerator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HybridUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private CXWebView webView;

    @Before
    public void openWebView() {
        // Same order as an Application: attach the base context, then create, before any web view
        // exists.
        WelbeDexUSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        WelbeDexUSDK.getInstance().onAppCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new CXWebView(activity, null);
    }

    private boolean openUrl(String url) {
        // True means the client handled the URL itself; false lets the web view load it.
        return webView.getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private void startPage(String url) {
        webView.getWebViewClient().onPageStarted(webView, url, null);
    }

    private Object invokeBridge(String name, Object... args) throws Exception {
        Object bridge = shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("CXJSCore");
        // Takes the first public method with that name, so overloads are not told apart;
        // setAccessible allows calls on a bridge class that is not public.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        // Signals an unknown bridge name as an exception, so the test fails instead of silently
        // passing.
        throw new NoSuchMethodException(name);
    }

    private String lastJavascript() {
        // Runs the tasks posted to the main looper first, so a callback answer posted there has
        // already been evaluated.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript();
    }

    @Test
    public void urlSchemesOpenTheirAppOrGoBack() {
        assertTrue(openUrl("weixin://wap/pay?prepayid=1"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The scheme URL is started as an Intent whose data is the URL unchanged.
        assertEquals("weixin://wap/pay?prepayid=1", started.getDataString());

        assertTrue(openUrl("alipays://platformapi/startapp"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        assertTrue(openUrl("cx://close"));
        // This scheme finishes the hosting Activity instead of starting anything.
        assertTrue(activity.isFinishing());

        // Ordinary https URLs are left for the web view to load.
        assertFalse(openUrl("https://pay.sdk-vendor.example/"));
    }

    @Test
    public void urlSchemeWithoutAnAppShowsTheToast() {
        // Makes starting an intent that no activity resolves fail, so the client takes its no-app
        // branch and shows the toast.
        shadowOf(app).checkActivities(true);

        assertTrue(openUrl("weixin://wap/pay"));

        assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getCommonDataAnswersSyncOrThroughTheCallbackHandler() throws Exception {
        // Marks the current page as coming from the SDK server's base URL, which getCommonData
        // requires before it answers.
        startPage(ServiceGenerator.API_BASE_URL + "hybrid/index.html");
        // A sync request returns the JSON text directly from the bridge call.
        String sync = (String) invokeBridge("invokeHandler", "getCommonData", "{\"sync\":true}", 1);
        JSONObject data = new JSONObject(sync);
        assertEquals("Android", data.getString("system"));
        assertEquals(WelbeDexUSDK.getInstance().getAppKey(), data.getJSONObject("initParam").getString("gameKey"));

        // sync false, the literal undefined and an empty object all take the asynchronous path and
        // return null.
        for (String param : new String[]{"{\"sync\":false}", "undefined", "{}"}) {
            assertNull(invokeBridge("invokeHandler", "getCommonData", param, 7));
            String js = lastJavascript();
            assertTrue(js, js.startsWith("javascript:window.invokeCallbackHandler(7,{"));
            // Cuts from the first { up to, but not including, the closing ); e.g.
            // ...(7,{"uuid":"a"}) gives {"uuid":"a"}, which must carry the same uuid as the sync
            // answer.
            assertEquals(data.getString("uuid"), new JSONObject(js.substring(js.indexOf('{'), js.length() - 1)).getString("uuid"));
        }
    }

    @Test
    public void getCommonDataAnswersOnlyTheSDKServersPages() throws Exception {
        // A page from another host gets no answer in either mode, and no JavaScript is evaluated.
        startPage("https://other.example/index.html");

        assertNull(invokeBridge("invokeHandler", "getCommonData", "{\"sync\":true}", 1));
        assertNull(invokeBridge("invokeHandler", "getCommonData", "{\"sync\":false}", 2));
        assertNull(lastJavascript());
    }

    @Test
    public void publishHandlerTakesEventsAndBadParams() throws Exception {
        // No assertions: the test passes as long as both valid and invalid JSON params are handled
        // without throwing.
        invokeBridge("publishHandler", "custom_event_onLogin", "{\"uid\":\"u1\"}");
        invokeBridge("publishHandler", "custom_event_onPurchase", "not json");
    }

    private List<String> gdtActions() {
        List<String> actions = new ArrayList<>();
        // Collects the message of each log line tagged GDTAction, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            actions.add(item.msg);
        }
        return actions;
    }

    @Test
    public void gdtReportsActionsOnlyWhenReportingIsOn() throws Exception {
        GDT.init(app, "1110", "secret");
        GDT.setSdkReport(false);
        GDT.onStartApp();
        GDT.onLogin("phone", true, "u1");
        // With reporting off, only one GDTAction line appears for the calls so far, so the lines
        // logged later start at index 1.
        assertEquals(1, gdtActions().size());

        GDT.setSdkReport(true);
        GDT.onStartApp();
        GDT.onRegister("phone", true, "u1");
        GDT.onLogin("phone", true, "u1");
        GDT.onOrder("gems", "p1", "6.00", "o1");

        List<String> actions = gdtActions();
        assertEquals("START_APP", actions.get(1));
        assertTrue(actions.get(2).startsWith("REGISTER {"));
        assertTrue(actions.get(3).contains("\"account\":\"u1\""));
        // The order call logs COMPLETE_ORDER with its fourth argument as cx_order_id.
        assertTrue(actions.get(4).startsWith("COMPLETE_ORDER {") && actions.get(4).contains("\"cx_order_id\":\"o1\""));
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        assertTrue(NetworkUtil.isNetworkAvailable(activity));

        // Clearing the shadow's active network makes the availability check fail.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertFalse(NetworkUtil.isNetworkAvailable(activity));
    }
}
