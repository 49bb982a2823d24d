package net.welbedex.usdk.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import net.welbedex.usdk.CXUSplashActivity;
import net.welbedex.usdk.server.StandInSDKServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The host's part: starts the stand-in SDK server, launches the SDK's splash activity and waits
 * until the game's splash has its answers. Run with {@code mvn -q test -Dtest=ExampleRunner}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class ExampleRunner {

    @Test
    public void playTheGame() throws Exception {
        StandInSDKServer.start();
        Robolectric.buildActivity(CXUSplashActivity.class).setup();

        // Pumps the main looper up to 200 times with 50 ms waits, about 10 s at most, and stops
        // early once the latch reaches zero.
        for (int i = 0; i < 200 && ExampleSplash.done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ExampleSplash.done.await(50, TimeUnit.MILLISECONDS);
        }
        // Fails when neither an answer nor a failure arrived within the loop.
        assertEquals(0, ExampleSplash.done.getCount());
    }
}
