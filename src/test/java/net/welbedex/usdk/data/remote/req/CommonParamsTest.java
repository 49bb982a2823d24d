/*
 * Tests that CommonParams fills every device field from the platform, using Robolectric shadows
 * for telephony, battery, connectivity, Wi-Fi and secure settings. One test sets every source and
 * checks each getter. The other leaves sources unset and checks which fields stay null or empty.
 * setApk writes a small zip with chosen entry names and points the app's sourceDir at it, so the
 * fenbao id is read from the APK's entries.
 */
package net.welbedex.usdk.data.remote.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.welbedex.usdk.WelbeDexUSDK;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager telephony;

    @Before
    public void startSdk() {
        // CommonParams reads config values such as the game key through the SDK singleton, so it
        // is attached and created first.
        WelbeDexUSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        WelbeDexUSDK.getInstance().onAppCreate(app);
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    private void setApk(String... entries) throws Exception {
        // TemporaryFolder gives each test its own folder, so the fixed file name never clashes.
        File apk = tmp.newFile("game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        // Pointing sourceDir at the zip makes it the APK whose entry names CommonParams scans.
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void everyFieldComesFromTheDevice() throws Exception {
        // Granting READ_PHONE_STATE is what lets IMEI and IMSI be read; without it they stay null
        // even when set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony.setSimOperator("46001");
        telephony.setDeviceId("860000000000001");
        telephony.setSubscriberId("460010000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // A level of 40 on a scale of 200 is expected as "20", so the level is a percentage of the
        // scale: 40 × 100 / 200 = 20.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // The entry META-INF/cxuchannel_77 yields fenbao id "77", the part after "cxuchannel_".
        setApk("META-INF/MANIFEST.MF", "META-INF/cxuchannel_77");
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The network state is expected to be the network's type name, so that name is set
        // directly on the shadow's info.
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        CommonParams params = new CommonParams();

        assertNotNull(params.getUuid());
        // A second instance gets the same uuid, so the uuid stays the same across instances rather
        // than being made per request.
        assertEquals(params.getUuid(), new CommonParams().getUuid());
        assertEquals("6f1c2a9e4b7d4e0a", params.getGamekey());
        assertEquals("net.welbedex.usdk", params.getGamepkgname());
        assertEquals("1.0.0", params.getGamepkgversion());
        assertEquals("1", params.getGamebuildversion());
        assertEquals("1", params.getOs());
        assertEquals(Build.VERSION.RELEASE, params.getOsversion());
        // The carrier name is expected to be mapped from the SIM operator code set above.
        assertEquals("中国联通", params.getCarrier());
        assertEquals(Build.MODEL, params.getDevicemodel());
        assertEquals("1.0.0", params.getSdkversion());
        assertTrue(params.getScreensize().matches("\\d+x\\d+"));
        assertEquals("20", params.getBatterylevel());
        assertEquals(String.valueOf(BatteryManager.BATTERY_STATUS_CHARGING), params.getBatterystate());
        assertEquals("WIFI", params.getNetstate());
        assertEquals("a1b2c3", params.getAndroidid());
        assertEquals("860000000000001", params.getImei());
        assertEquals("460010000000001", params.getImsi());
        assertEquals(Build.MANUFACTURER, params.getDevicemanufacturer());
        assertEquals("02:11:22:33:44:55", params.getMacaddress());
        assertEquals(Build.SUPPORTED_ABIS[0], params.getCpuabi());
        assertEquals("77", params.getFenbaoid());
    }

    @Test
    public void absentDeviceValuesStayEmpty() throws Exception {
        // A SIM operator code with no known mapping leaves the carrier null.
        telephony.setSimOperator("99999");
        telephony.setDeviceId("860000000000001");
        setApk("META-INF/MANIFEST.MF");

        CommonParams params = new CommonParams();

        // The device id is set, but without the phone-state permission the IMEI stays null.
        assertNull(params.getImei());
        assertNull(params.getImsi());
        assertNull(params.getCarrier());
        // No sticky battery broadcast was sent, so the battery level stays null.
        assertNull(params.getBatterylevel());
        // With no cxuchannel_ entry in the APK, the fenbao id is "" rather than null.
        assertEquals("", params.getFenbaoid());
    }
}
