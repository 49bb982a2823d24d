/*
 * Retrofit interface for the SDK server's POST endpoints. Each method sends its params object as
 * the request body and returns a Call typed to the matching result class, so callers choose
 * synchronous execute or asynchronous enqueue.
 */
package net.welbedex.usdk.data.remote;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * SDK 服务端接口, 路径相对于 ServiceGenerator.API_BASE_URL
 */
public interface CXUService {

    @POST("init")
    Call<InitResult> doInit(@Body InitParams params);

    @POST("logout")
    Call<LogoutResult> doLogout(@Body LogoutParams params);

    @POST("login/3rd")
    Call<LoginResult> do3rdLogin(@Body ThirdLoginParams params);

    /**
     * payway fills the {payway} path segment, so payway 2 posts to pay/preorder/2; pay/info reuses
     * the PreorderResult answer type.
     */
    @POST("pay/preorder/{payway}")
    Call<PreorderResult> doPreorder(@Path("payway") int payway, @Body PaymentParams params);

    @POST("pay/info")
    Call<PreorderResult> doGetPayInfo(@Body PaymentParams params);

    @POST
    Call<CommonResult> doUniversal(@Url String url, @Body CommonParams params);
}
