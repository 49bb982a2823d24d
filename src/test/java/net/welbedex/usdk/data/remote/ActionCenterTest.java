/*
 * Tests ActionCenter's calls against StandInSDKServer, whose answers are computed from each
 * request's decoded "data" form field. Each test sends a request and waits on an Answer for the
 * callback. It then takes the recorded request from the server and checks its path, content type
 * and decoded fields. The server is started once per process and shared, so each test takes every
 * request it causes, or a later sent call would see the wrong one. One test uses a separate server
 * with queued replies to cover an HTTP 500 reply, a reply without data, and a server that is down.
 */
package net.welbedex.usdk.data.remote;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;

import net.welbedex.usdk.WelbeDexUSDK;
import net.welbedex.usdk.data.UToken;
import net.welbedex.usdk.data.remote.req.CommonParams;
import net.welbedex.usdk.data.remote.req.InitParams;
import net.welbedex.usdk.data.remote.req.LogoutParams;
import net.welbedex.usdk.data.remote.req.PaymentParams;
import net.welbedex.usdk.data.remote.req.ThirdLoginParams;
import net.welbedex.usdk.data.remote.res.CommonResult;
import net.welbedex.usdk.data.remote.res.InitResult;
import net.welbedex.usdk.data.remote.res.LoginResult;
import net.welbedex.usdk.data.remote.res.LogoutResult;
import net.welbedex.usdk.data.remote.res.PreorderResult;
import net.welbedex.usdk.server.StandInSDKServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    /** What one action's callback gets. */
    private static class Answer<T extends CommonResult> implements ActionCenter.ResultCallback<T> {
        /**
         * Counted down by whichever callback arrives first, so await can tell that an answer came.
         */
        final CountDownLatch done = new CountDownLatch(1);
        boolean succeeded;
        T result;
        String failure;

        @Override
        public void onSuccess(T result) {
            this.succeeded = true;
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFailure(String msg) {
            this.failure = msg;
            done.countDown();
        }

        Answer<T> await() throws InterruptedException {
            // Up to 200 rounds of idling the main looper and waiting 50 ms, about 10 seconds in
            // all, so a callback posted to the main looper gets a chance to run.
            for (int i = 0; i < 200 && done.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                done.await(50, MILLISECONDS);
            }
            // Fails the test when neither onSuccess nor onFailure was called within the rounds
            // above.
            assertEquals(0, done.getCount());
            return this;
        }
    }

    @Before
    public void startSdkAndServer() throws Exception {
        // The server must start before ActionCenter is first used, because start points the SDK's
        // base URL system property at it.
        server = StandInSDKServer.start();
        WelbeDexUSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        WelbeDexUSDK.getInstance().onAppCreate(app);
    }

    private JsonObject sent(String path) throws Exception {
        // Takes the next recorded request, waiting up to five seconds; requests come back in the
        // order they were sent.
        RecordedRequest request = server.takeRequest(5, SECONDS);
        // Calls made with a relative path are expected under the /app/sdk/v1/ base path.
        assertEquals("/app/sdk/v1/" + path, request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // Fields travel as one form field, "data", holding Base64 of UTF-8 JSON; unwrap reverses
        // that so fields can be compared.
        return StandInSDKServer.unwrap(request.getBody().readUtf8());
    }

    @Test
    public void initAndLogoutSendTheDeviceAndGetTheirUuidBack() throws Exception {
        InitParams init = new InitParams();
        Answer<InitResult> initAnswer = new Answer<>();
        ActionCenter.toInit(init, initAnswer);

        // The server echoes the request's uuid back in data, so equality shows the uuid InitParams
        // built was the one sent.
        assertEquals(init.getUuid(), initAnswer.await().result.getData().get("uuid").getAsString());
        assertEquals(0, initAnswer.result.getCode());
        JsonObject body = sent("init");
        assertEquals(init.getGamekey(), body.get("gamekey").getAsString());
        assertEquals(init.getSdkversion(), body.get("sdkversion").getAsString());
        // Devices from this SDK are expected to report the OS as "1".
        assertEquals("1", body.get("os").getAsString());

        LogoutParams logout = new LogoutParams();
        Answer<LogoutResult> logoutAnswer = new Answer<>();
        ActionCenter.toLogout(logout, logoutAnswer);

        assertEquals(logout.getUuid(), logoutAnswer.await().result.getData().get("uuid").getAsString());
        assertEquals(logout.getUuid(), sent("logout").get("uuid").getAsString());
    }

    @Test
    public void loginThenPreorderAndPayInfoForTheLoggedInAccount() throws Exception {
        ThirdLoginParams login = new ThirdLoginParams();
        login.setChannelUid("c42");
        login.setChannelToken("token-1");
        Answer<LoginResult> loginAnswer = new Answer<>();
        ActionCenter.to3rdLogin(login, loginAnswer);

        String userId = loginAnswer.await().result.getData().get("user_id").getAsString();
        // The server builds user_id as channel, "_", channel_uid; channel 1 from the config and
        // "c42" give "1_c42".
        assertEquals("1_c42", userId);
        assertEquals("token-1", sent("login/3rd").get("channel_token").getAsString());

        // Storing the login token is what supplies game_account for the payment calls that follow.
        WelbeDexUSDK.getInstance().onLoginResult(new UToken(userId));
        PaymentParams payment = new PaymentParams();
        payment.setProductName("60 gems");
        payment.setPrice("6.00");
        payment.setCpOrderId("cp-1");
        Answer<PreorderResult> preorder = new Answer<>();
        ActionCenter.toPreorder(payment, preorder);

        JsonObject order = preorder.await().result.getData();
        // Order ids are "CX" plus the time and a per-server counter, so only the prefix is stable.
        assertTrue(order.get("order_id").getAsString().startsWith("CX"));
        // The payway comes from the preorder path's last segment, which the SDK builds from its
        // configured payway of 1.
        assertEquals("1", order.get("payway").getAsString());
        assertEquals("6.00", order.get("product_price").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // Preorder posts to pay/preorder/ followed by the payway, here pay/preorder/1.
        JsonObject body = sent("pay/preorder/1");
        assertEquals(userId, body.get("game_account").getAsString());
        assertEquals(payment.getGamekey(), body.get("game_key").getAsString());
        assertEquals("60 gems", body.get("product_name").getAsString());

        Answer<PreorderResult> payInfo = new Answer<>();
        ActionCenter.toGetPayInfo(payment, payInfo);

        // pay/info answers with the cp_order_id that was sent and an unpaid flag.
        assertEquals("cp-1", payInfo.await().result.getData().get("cp_order_id").getAsString());
        assertFalse(payInfo.result.getData().get("paid").getAsBoolean());
        assertEquals(userId, sent("pay/info").get("game_account").getAsString());
    }

    @Test
    public void universalPostsToAPathUnderTheBaseUrl() throws Exception {
        CommonParams params = new CommonParams();
        Answer<CommonResult> answer = new Answer<>();
        ActionCenter.toUniversal("role/report", params, answer);

        // Paths the server has no case for get their fields echoed back as data, with the message
        // "echo " plus the path.
        assertEquals("echo role/report", answer.await().result.getMsg());
        assertEquals(params.getGamepkgname(), answer.result.getData().get("gamepkgname").getAsString());
        assertEquals(params.getUuid(), sent("role/report").get("uuid").getAsString());
    }

    @Test
    public void errorAnswersAndADownServer() throws Exception {
        MockWebServer other = new MockWebServer();
        // Replies are served in queue order: the first request gets this HTTP 500 with a
        // well-formed body, the second gets code 1 with no data.
        other.enqueue(new MockResponse().setResponseCode(500).setBody(StandInSDKServer.answer("error", new JsonObject())));
        other.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"no data\"}"));
        other.start(InetAddress.getLoopbackAddress(), 0);
        // Passing this full URL as the path sends the request to the second server, so an absolute
        // URL is used as given rather than placed under the base URL.
        String url = other.url("/report").toString();

        Answer<CommonResult> notOk = new Answer<>();
        ActionCenter.toUniversal(url, new CommonParams(), notOk);
        // The HTTP 500 reply still reaches onSuccess, with a null result.
        assertTrue(notOk.await().succeeded);
        assertNull(notOk.result);

        Answer<CommonResult> withoutData = new Answer<>();
        ActionCenter.toUniversal(url, new CommonParams(), withoutData);
        // A body lacking data gives onFailure with the fixed failure message.
        assertEquals("网络连接失败", withoutData.await().failure);

        other.shutdown();
        Answer<CommonResult> down = new Answer<>();
        ActionCenter.toUniversal(url, new CommonParams(), down);
        // A refused connection after shutdown yields the same fixed failure message as the reply
        // without data.
        assertEquals("网络连接失败", down.await().failure);
    }
}
