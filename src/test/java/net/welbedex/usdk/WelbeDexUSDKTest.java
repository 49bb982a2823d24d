/*
 * Tests the WelbeDexUSDK singleton under Robolectric. They cover config read from the developer
 * config and metadata, defaults when keys are absent, keeping the application and OAID on app
 * create, and plugin creation on init. They also check that results reach the registered listener,
 * that lifecycle calls reach the activity callback, and that work is posted to the main looper.
 * Each test starts from a reset singleton. Listener and callback are JDK dynamic proxies that
 * append each method name, in order, to one shared list and keep the last call's arguments.
 */
package net.welbedex.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.welbedex.usdk.data.UToken;
import net.welbedex.usdk.data.remote.res.InitResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WelbeDexUSDKTest {

    /** Named for every module by the test assets' plugin_config.properties. */
    public static class RecordingPlugin {
        /**
         * Static, so it outlives a single test and gathers every construction in the process; a
         * test must clear it before counting.
         */
        static final List<Activity> created = new ArrayList<>();

        /**
         * Each construction records the activity it was given, so a test can count creations and
         * check which activity each one received.
         */
        public RecordingPlugin(Activity activity) {
            created.add(activity);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Arguments of the most recent recorded call; the JDK proxy passes null here for methods
     * without parameters.
     */
    private Object[] lastArgs;
    private WelbeDexUSDK sdk;

    @Before
    public void freshSdk() {
        // Clears the singleton and the OAID flag so getInstance builds a new SDK, and no listener,
        // config or flag left by an earlier test leaks in.
        ReflectionHelpers.setStaticField(WelbeDexUSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(WelbeDexUSDK.class, "isSupportOaid", false);
        sdk = WelbeDexUSDK.getInstance();
    }

    private <T> T recorder(Class<T> type) {
        // Every proxied call except equals is recorded and returns null, which suits the void
        // callback methods these interfaces are used for.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals is answered by identity and not recorded, so comparisons of listeners stay
            // out of the call list; returning null for its boolean result would throw on unboxing.
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            calls.add(method.getName());
            lastArgs = args;
            return null;
        }));
    }

    @Test
    public void configComesFromDeveloperConfigAndMetaData() {
        // Attaching the base context is what loads the config, so every getter below reads values
        // set by this call.
        sdk.onAppAttachBaseContext(app, app.getBaseContext());

        assertEquals(10001, sdk.getAppID());
        assertEquals("6fdd9365c1e82419", sdk.getAppKey());
        assertEquals(1, sdk.getCurrChannel());
        assertEquals("official", sdk.getLogicChannel());
        assertEquals(1, sdk.getPayway());
        assertEquals("100", sdk.getSDKVersionCode());
        assertEquals("https://auth.sdk-vendor.example/app/auth", sdk.getAuthURL());
        assertTrue(sdk.isAuth());
        // getSDKParams exposes the same config as keyed values: CXU_APPID reads back as the string
        // "10001", matching getAppID's 10001.
        assertEquals("10001", sdk.getSDKParams().getString("CXU_APPID"));
        assertEquals("1.0.0", sdk.getMetaData().getString("net.welbedex.usdk.VERSION"));
    }

    @Test
    public void absentConfigKeysGiveDefaults() {
        // Swapping in an empty SDKParams makes every lookup miss, showing the fallback each getter
        // uses.
        ReflectionHelpers.setField(sdk, "developInfo", new SDKParams());

        assertEquals(0, sdk.getAppID());
        assertEquals("", sdk.getAppKey());
        assertEquals(0, sdk.getCurrChannel());
        assertEquals("", sdk.getLogicChannel());
        assertEquals(0, sdk.getPayway());
        assertEquals("", sdk.getSDKVersionCode());
        // Unlike the other string getters, which fall back to "", the auth URL falls back to null,
        // and isAuth to false.
        assertNull(sdk.getAuthURL());
        assertFalse(sdk.isAuth());
        assertEquals(0, sdk.getSDKParams().getInt("CXU_APPID"));
    }

    @Test
    public void appCreateKeepsApplicationAndStoresOaid() {
        sdk.onAppCreate(app);

        assertSame(app, sdk.getApplication());
        assertTrue(WelbeDexUSDK.isSupportOaid());
        // MdidSdkHelper answers supported with an id made once per process, so after onAppCreate
        // the flag is true and the OAID non-empty.
        assertFalse(SDKTools.isNullOrEmpty(WelbeDexUSDK.getOaid()));
    }

    @Test
    public void initCreatesEveryNamedPluginWithTheActivity() {
        sdk.onAppAttachBaseContext(app, app.getBaseContext());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Cleared only after setup, so just constructions made by init are counted.
        RecordingPlugin.created.clear();

        sdk.init(activity);

        assertSame(activity, sdk.getContext());
        // Six entries means init builds the plugin once per configured module, and each time with
        // the activity passed to init.
        assertEquals(Arrays.asList(activity, activity, activity, activity, activity, activity), RecordingPlugin.created);
    }

    @Test
    public void listenerGetsEachResultOnceAndLoginKeepsTheToken() {
        ICXGameUSDKListener listener = recorder(ICXGameUSDKListener.class);
        // Registering the same listener twice and then null still yields one recorded call per
        // result, so duplicates and null are not added.
        sdk.setSDKListener(listener);
        sdk.setSDKListener(listener);
        sdk.setSDKListener(null);
        UToken token = new UToken("u1");

        sdk.onResult(1, "ok");
        sdk.onInitResult(new InitResult());
        sdk.onLoginResult("msg");
        sdk.onSwitchAccount();
        sdk.onSwitchAccount("r");
        sdk.onLogout();
        sdk.onPayResult(new PayResult());
        // Before any login the SDK already returns a token object, but its user id is null.
        assertNull(sdk.getUToken().getUserId());
        // The token overload of onLoginResult is expected to notify onLoginResult and then
        // onAuthResult, the last two names in the list below.
        sdk.onLoginResult(token);

        assertEquals(Arrays.asList("onResult", "onInitResult", "onLoginResult", "onSwitchAccount", "onSwitchAccount",
                "onLogout", "onPayResult", "onLoginResult", "onAuthResult"), calls);
        // The last recorded call is onAuthResult, and its first argument is the very token passed
        // in, which the SDK also keeps as its current token.
        assertSame(token, lastArgs[0]);
        assertSame(token, sdk.getUToken());
    }

    @Test
    public void activityCallbackGetsEveryLifecycleEvent() {
        // Each SDK lifecycle method below should reach the callback once, in call order, under the
        // same method name.
        sdk.setActivityCallback(recorder(IActivityCallback.class));

        sdk.onCreate();
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onRestart();
        sdk.onActivityResult(1, 2, new Intent());
        sdk.onNewIntent(new Intent());
        sdk.onConfigurationChanged(new Configuration());
        sdk.onWindowFocusChanged(true);
        sdk.onRequestPermissionsResult(3, new String[0], new int[0]);
        sdk.onBackPressed();

        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy", "onRestart",
                "onActivityResult", "onNewIntent", "onConfigurationChanged", "onWindowFocusChanged",
                "onRequestPermissionsResult", "onBackPressed"), calls);
    }

    @Test
    public void runOnMainThreadRunsOnTheMainLooper() {
        sdk.runOnMainThread(() -> calls.add(Thread.currentThread().getName()));
        // Even on the main thread the runnable is queued rather than run inline, so nothing is
        // recorded until the looper is idled.
        assertTrue(calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        // After idling, exactly one entry holds the main looper thread's name, so the work ran on
        // that thread.
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread().getName()), calls);
    }
}
