/*
 * Third-party login body: the channel number is read from the SDK at construction, while the
 * channel's uid and token are set afterwards by the caller.
 */
package net.welbedex.usdk.data.remote.req;

import net.welbedex.usdk.WelbeDexUSDK;

public class ThirdLoginParams  extends CommonParams{
    private String game_key;
    private int channel;
    private String channel_uid;
    private String channel_token;

    public ThirdLoginParams(){
        game_key = WelbeDexUSDK.getInstance().getAppKey();
        channel = WelbeDexUSDK.getInstance().getCurrChannel();
    }

    public void setChannelUid(String uid) {
        this.channel_uid = uid;
    }

    public void setChannelToken(String token) {
        this.channel_token = token;
    }
}
