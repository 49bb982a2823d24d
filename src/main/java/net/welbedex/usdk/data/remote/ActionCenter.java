/*
 * Wraps each SDK server call in a static method that builds a Retrofit call on one shared
 * CXUService client and enqueues it asynchronously. Every method follows the same shape: the reply
 * body goes to ResultCallback.onSuccess, and any transport error ends in onFailure with one fixed
 * message. Such errors include an IOException thrown by NetworkInterceptor when the payload cannot
 * be unwrapped. A null callback is allowed: the request is still sent and its outcome is dropped.
 */
package net.welbedex.usdk.data.remote;

import net.welbedex.usdk.WelbeDexUSDK;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络action相关
 */
public final class ActionCenter {

    /**
     * Created once when the class loads, so every method shares the Retrofit instance, OkHttp
     * client and interceptor set up in ServiceGenerator.
     */
    private static final CXUService client = ServiceGenerator.createService(CXUService.class);


    /**
     * Receives the outcome of one enqueued call. Retrofit runs exactly one of the two methods per
     * request, on the thread it uses for async callbacks, which is the main thread on Android.
     */
    public interface ResultCallback<T extends CommonResult> {
        void onSuccess(T result);

        void onFailure(String msg);
    }

    /**
     * 初始化相关
     */
    public static void toInit(InitParams params,
                              final ResultCallback<InitResult> callback) {
        Call<InitResult> result = client.doInit(params);
        result.enqueue(new Callback<InitResult>() {
            @Override
            public void onResponse(Call<InitResult> call, Response<InitResult> response) {
                if (callback != null) {
                    // The HTTP status is not checked, so a non-2xx reply also arrives here, and
                    // Retrofit's body() is null for such replies; callers must handle a null
                    // result.
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<InitResult> call, Throwable t) {
                if (callback != null) {
                    // The Throwable is discarded, so callers get only this fixed message and
                    // cannot tell a timeout from a malformed reply.
                    callback.onFailure("网络连接失败");
                }
            }
        });
    }

    /**
     * 登出
     */
    public static void toLogout(LogoutParams params, final ResultCallback<LogoutResult> callback) {
        Call<LogoutResult> result = client.doLogout(params);
        result.enqueue(new Callback<LogoutResult>() {
            @Override
            public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<LogoutResult> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure("网络连接失败");
                }
            }
        });
    }

    /**
     * 第三方登录
     */
    public static void to3rdLogin(ThirdLoginParams params, final ResultCallback<LoginResult> callback) {
        Call<LoginResult> result = client.do3rdLogin(params);
        result.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure("网络连接失败");
                }
            }
        });
    }

    /**
     * 下单
     */
    public static void toPreorder(PaymentParams params, final ResultCallback<PreorderResult> callback) {
        // Payway is read from the SDK singleton at call time rather than stored in PaymentParams,
        // so whatever value is set just before this call is the one doPreorder receives alongside
        // the body.
        int payway = WelbeDexUSDK.getInstance().getPayway();
        Call<PreorderResult> result = client.doPreorder(payway, params);
        result.enqueue(new Callback<PreorderResult>() {
            @Override
            public void onResponse(Call<PreorderResult> call, Response<PreorderResult> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<PreorderResult> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure("网络连接失败");
                }
            }
        });
    }

    /**
     * 获取支付信息
     */
    public static void toGetPayInfo(PaymentParams params, final ResultCallback<PreorderResult> callback) {
        // Unlike toPreorder, no payway is passed here; the same PaymentParams request type and
        // PreorderResult reply type are reused.
        Call<PreorderResult> result = client.doGetPayInfo(params);
        result.enqueue(new Callback<PreorderResult>() {
            @Override
            public void onResponse(Call<PreorderResult> call, Response<PreorderResult> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<PreorderResult> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure("网络连接失败");
                }
            }
        });
    }


    /**
     * Sends CommonParams to a caller-chosen url through doUniversal, for endpoints without a
     * dedicated method; the reply is read as the base CommonResult type.
     */
    public static void toUniversal(String url, CommonParams params, final ResultCallback<CommonResult> callback) {
        Call<CommonResult> result = client.doUniversal(url, params);
        result.enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure("网络连接失败");
                }
            }
        });
    }


    /**
     * The private constructor means no instances are created; the class only holds static methods.
     */
    private ActionCenter() {

    }
}
