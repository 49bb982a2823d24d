/*
 * Checks that CXUSplashActivity reads the CXU_SplashActivity_PROXY_NAME meta-data, builds that
 * class and forwards create, resume and new-intent to it. It also checks that the activity still
 * starts when the name is absent or names no existing class.
 */
package net.welbedex.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CXUSplashActivityTest {

    public static class RecordingSplash implements ISplashActivityListener {
        /**
         * Static, so the instance the activity builds and the test share one list; it is cleared
         * before use because it outlives each test.
         */
        static final List<String> calls = new ArrayList<>();

        @Override
        public void onProxyCreate(Bundle savedInstanceState, Activity activity) {
            calls.add("create");
        }

        @Override
        public void onProxyResume(Activity activity) {
            calls.add("resume");
        }

        @Override
        public void onProxyNewIntent(Intent intent, Activity activity) {
            calls.add("newIntent");
        }
    }

    private void setProxyName(String className) {
        Application app = RuntimeEnvironment.getApplication();
        // Edits Robolectric's package record in place, so the activity's later meta-data lookup
        // sees the new value.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package may start without a meta-data bundle, so one is created before writing.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("CXU_SplashActivity_PROXY_NAME", className);
    }

    @Test
    public void forwardsCreateResumeAndNewIntentToTheProxy() {
        setProxyName(RecordingSplash.class.getName());
        RecordingSplash.calls.clear();

        // setup() drives create, start and resume, giving "create" then "resume"; newIntent adds
        // the third call.
        ActivityController<CXUSplashActivity> controller = Robolectric.buildActivity(CXUSplashActivity.class).setup();
        controller.newIntent(new Intent());

        assertEquals(Arrays.asList("create", "resume", "newIntent"), RecordingSplash.calls);
    }

    @Test
    public void startsWithoutProxyOrWithAnUnknownProxyClass() {
        // A null name stores a null entry, meaning no proxy; the other name matches no class.
        for (String name : new String[]{null, "net.welbedex.usdk.NoSuchSplash"}) {
            setProxyName(name);
            CXUSplashActivity activity = Robolectric.buildActivity(CXUSplashActivity.class).setup().get();
            // Neither case finishes the activity.
            assertFalse(activity.isFinishing());
        }
    }
}
