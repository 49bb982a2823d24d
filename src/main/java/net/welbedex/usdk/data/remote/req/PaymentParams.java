/*
 * Payment request body: the inherited device fields plus game, account, product, order and role
 * details, filled in by the setters after construction.
 */
package net.welbedex.usdk.data.remote.req;

import net.welbedex.usdk.WelbeDexUSDK;

public class PaymentParams extends CommonParams{

    /**
     * Sent under the key game_key, separate from the inherited gamekey; both hold the app key.
     */
    private String game_key;
    private String game_account;
    private String product_name; // 商品名
    private String product_id;   // 商品ID
    /**
     * The price is kept as a string and passed through unchanged by setPrice.
     */
    private String product_price;   // 商品价格
    private String cp_order_id;  // CP 订单号
    private String extends_param1; // 扩展参数 1
    private String extends_param2; // 扩展参数 2
    private boolean is_sandbox;  // 是否沙盒模式
    private String role_id;
    private String role_name;
    private String role_level;
    private String role_vip;
    private String server_id;
    private String server_name;

    /**
     * The implicit super() runs first and collects all the device fields. This constructor also
     * needs an SDK token to be present, since getUToken() is dereferenced, so build it only after
     * login.
     */
    public PaymentParams(){
        game_key = WelbeDexUSDK.getInstance().getAppKey();
        game_account = WelbeDexUSDK.getInstance().getUToken().getUserId();
    }

    /**
     * Each setter only stores its value; a field that is never set stays null and is left out of
     * the request JSON.
     */
    public void setProductName(String productName) {
        this.product_name = productName;
    }

    public void setProductId(String productId) {
        this.product_id = productId;
    }

    public void setPrice(String price) {
        this.product_price = price;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cp_order_id = cpOrderId;
    }

    public void setExtendsParam1(String extendsParam1) {
        this.extends_param1 = extendsParam1;
    }

    public void setExtendsParam2(String extendsParam2) {
        this.extends_param2 = extendsParam2;
    }

    public void setRoleId(String roleId) {
        this.role_id = roleId;
    }

    public void setRoleName(String roleName) {
        this.role_name = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.role_level = roleLevel;
    }

    public void setServerId(String serverId) {
        this.server_id = serverId;
    }

    public void setServerName(String serverName) {
        this.server_name = serverName;
    }

    public void setRoleVip(String roleVip) {
        this.role_vip = roleVip;
    }
}
