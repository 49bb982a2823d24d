/*
 * Implements every listener callback as an empty method. A game can register a subclass with
 * WelbeDexUSDK.setSDKListener and override only the results it cares about.
 */
package net.welbedex.usdk;

import net.welbedex.usdk.data.UToken;
import net.welbedex.usdk.data.remote.res.InitResult;

public class DefaultWelbeDexUSDKListener implements ICXGameUSDKListener {

    @Override
    public void onResult(int code, String msg) {

    }

    @Override
    public void onInitResult(InitResult result) {

    }

    @Override
    public void onLoginResult(String result) {

    }

    @Override
    public void onSwitchAccount() {

    }

    @Override
    public void onSwitchAccount(String result) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onAuthResult(UToken token) {

    }

    @Override
    public void onPayResult(PayResult result) {

    }
}
