/*
 * The SDK reports back to the game through these callbacks: a generic code and message, init,
 * login, account switching with or without a payload, logout, the authorization token and payment.
 */
package net.welbedex.usdk;

import net.welbedex.usdk.data.UToken;
import net.welbedex.usdk.data.remote.res.InitResult;

/**
 * 游戏接收 SDK 回调的监听
 */
public interface ICXGameUSDKListener {

    void onResult(int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onAuthResult(UToken token);

    void onPayResult(PayResult result);
}
