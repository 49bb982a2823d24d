/*
 * Request body for an order id plus the app key, on top of the inherited device fields.
 */
package net.welbedex.usdk.data.remote.req;

import net.welbedex.usdk.WelbeDexUSDK;

public class ShareContentParams extends CommonParams {

    private String game_key;
    private String order_id;

    public ShareContentParams(String orderId) {
        this.order_id = orderId;
        this.game_key = WelbeDexUSDK.getInstance().getAppKey();
    }

}
