/*
 * Runs a three-step server exchange from the SDK's splash: init, then third-party login, then a
 * preorder. Each step starts from the previous step's success callback. The print helper wraps
 * every step in a callback that logs the answer and moves back to the main thread before the next
 * step begins. The static latch is the only state shared with ExampleRunner, which polls it. Any
 * failure, or the final preorder success, releases it.
 */
package net.welbedex.usdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

import net.welbedex.usdk.DefaultWelbeDexUSDKListener;
import net.welbedex.usdk.ISplashActivityListener;
import net.welbedex.usdk.WelbeDexUSDK;
import net.welbedex.usdk.data.UToken;
import net.welbedex.usdk.data.remote.ActionCenter;
import net.welbedex.usdk.data.remote.req.InitParams;
import net.welbedex.usdk.data.remote.req.PaymentParams;
import net.welbedex.usdk.data.remote.req.ThirdLoginParams;
import net.welbedex.usdk.data.remote.res.CommonResult;

/**
 * The game's splash (meta-data CXU_SplashActivity_PROXY_NAME): init, log in, place an order.
 */
public class ExampleSplash implements ISplashActivityListener {
    /**
     * Count of one, so the first countDown, from a failure or from the preorder, ends the runner's
     * wait; later calls leave it at zero.
     */
    static final CountDownLatch done = new CountDownLatch(1);

    interface Next<T> {
        void run(T result);
    }

    /** Prints each answer and goes on, on the main thread, with the next step. */
    private static <T extends CommonResult> ActionCenter.ResultCallback<T> print(String action, Next<T> next) {
        return new ActionCenter.ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                System.out.println(action + ": " + (result == null ? null : result.getData()));
                // The next step continues on the main thread, whatever thread delivered the
                // answer.
                WelbeDexUSDK.getInstance().runOnMainThread(() -> next.run(result));
            }

            @Override
            public void onFailure(String msg) {
                System.out.println(action + " failed: " + msg);
                // A failure ends the chain, so no later step runs, and it releases the latch so
                // the waiting loop stops.
                done.countDown();
            }
        };
    }

    @Override
    public void onProxyCreate(Bundle savedInstanceState, Activity activity) {
        WelbeDexUSDK sdk = WelbeDexUSDK.getInstance();
        sdk.setSDKListener(new DefaultWelbeDexUSDKListener() {
            @Override
            public void onAuthResult(UToken token) {
                System.out.println("logged in user id: " + token.getUserId());
            }
        });
        sdk.init(activity);

        ActionCenter.toInit(new InitParams(), print("init", init -> {
            ThirdLoginParams login = new ThirdLoginParams();
            login.setChannelUid("player-1");
            ActionCenter.to3rdLogin(login, print("login", loggedIn -> {
                // Reads user_id from the login answer's data, e.g. {"user_id":"42"} gives
                // UToken("42"), and hands that token to the SDK.
                sdk.onLoginResult(new UToken(loggedIn.getData().get("user_id").getAsString()));
                PaymentParams payment = new PaymentParams();
                payment.setProductName("60 gems");
                payment.setPrice("6.00");
                payment.setCpOrderId("game-order-1");
                // The preorder is the last step, so its success only releases the latch.
                ActionCenter.toPreorder(payment, print("preorder", order -> done.countDown()));
            }));
        }));
    }

    @Override
    public void onProxyResume(Activity activity) {
    }

    @Override
    public void onProxyNewIntent(Intent intent, Activity activity) {
    }
}
