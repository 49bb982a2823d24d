/*
 * OkHttp interceptor that rewrites every request body into a single form field and unwraps every
 * reply before Retrofit's Gson converter sees it. On the way out, the serialized body is passed
 * through NetData.wrap, URL-encoded and sent as data=...; on the way in, the reply's "data" string
 * is passed through NetData.parse and put back as a nested JSON object. A failure in either step
 * becomes an IOException, which Retrofit reports through onFailure.
 */
package net.welbedex.usdk.data.remote;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import net.welbedex.usdk.utils.NetData;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

final class NetworkInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final MediaType MEDIA_TYPE_URLENCODED = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // A request body can only be read by writing it into a buffer; the text obtained is
            // whatever the converter produced for the params object.
            requestBody.writeTo(buffer);
            String originBody = buffer.readString(UTF8);
            String encodedBody;

            try {
                encodedBody = "data=" + URLEncoder.encode(NetData.wrap(originBody), "utf-8");
            } catch (Exception e) {
                throw new IOException("er... Shit Happens", e);
            }

            buffer.close();
            // The HTTP method is kept and only the body is replaced, so the server receives just
            // the wrapped form field.
            request = request.newBuilder().method(request.method(), RequestBody.create(MEDIA_TYPE_URLENCODED, encodedBody)).build();
        }

        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            // string() consumes the body, so the response has to be rebuilt with a new body below
            // before it is returned.
            String originResponse = responseBody.string();
            String decryptedResult;
            JSONObject object;
            try {
                object = new JSONObject(originResponse);
                decryptedResult = NetData.parse(object.getString("data"));
                object.put("data", new JSONObject(decryptedResult));
            } catch (Exception e) {
                throw new IOException("er... Shit Happens", e);
            }

            String finalResult = object.toString();
            response = response.newBuilder().body(ResponseBody.create(MEDIA_TYPE_JSON, finalResult)).build();
        }

        return response;
    }
}
