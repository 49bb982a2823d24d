/*
 * Builds one Retrofit instance at class load, backed by an OkHttp client with NetworkInterceptor
 * and a Gson converter, and hands out service proxies from it.
 */
package net.welbedex.usdk.data.remote;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /**
     * This can be overridden by the net.welbedex.usdk.API_BASE_URL system property, which is read
     * once when the class loads; Retrofit requires the value to end with a slash.
     */
    public static final String API_BASE_URL =
            System.getProperty("net.welbedex.usdk.API_BASE_URL", "https://api.sdk-vendor.example/app/sdk/v1/");

    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder()
                    .addInterceptor(new NetworkInterceptor());

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

}
