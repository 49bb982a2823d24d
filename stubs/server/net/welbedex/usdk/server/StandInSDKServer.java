/*
 * Stand-in for the SDK server (accounts and orders), which can't be had here: a MockWebServer on
 * loopback whose answers are computed from each request. It reads the form field "data", unwraps
 * it with the protocol's encoding (Base64 of UTF-8 JSON) and answers
 * {"code":0,"msg":...,"data":"<wrapped JSON>"}. Orders are always unpaid (a billing stand-in).
 * For tests and the example only.
 */
package net.welbedex.usdk.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInSDKServer extends Dispatcher {
    public static final String BASE_URL_PROPERTY = "net.welbedex.usdk.API_BASE_URL";
    private static final String BASE_PATH = "/app/sdk/v1/";

    private static MockWebServer server;

    private final AtomicInteger orders = new AtomicInteger();

    /**
     * Starts the server once, on a free loopback port, and points the SDK's base URL at it; this
     * must come before ActionCenter is first used.
     */
    public static synchronized MockWebServer start() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new StandInSDKServer());
            server.start(InetAddress.getLoopbackAddress(), 0);
            System.setProperty(BASE_URL_PROPERTY, server.url(BASE_PATH).toString());
        }
        return server;
    }

    /** The JSON object that a request's form field "data" carries. */
    public static JsonObject unwrap(String formBody) throws IOException {
        if (!formBody.startsWith("data=")) {
            throw new IOException("no data field: " + formBody);
        }
        String wrapped = URLDecoder.decode(formBody.substring("data=".length()), "UTF-8");
        return new JsonParser().parse(new String(Base64.getDecoder().decode(wrapped), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    public static String answer(String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", msg);
        body.addProperty("data", Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
        return body.toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        JsonObject fields;
        try {
            fields = unwrap(request.getBody().clone().readUtf8());
        } catch (IOException | RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(e.toString());
        }
        String path = request.getPath().startsWith(BASE_PATH)
                ? request.getPath().substring(BASE_PATH.length()) : request.getPath();
        JsonObject data = new JsonObject();
        String msg = "ok";
        if (path.equals("init") || path.equals("logout")) {
            data.add("uuid", fields.get("uuid"));
        } else if (path.equals("login/3rd")) {
            data.addProperty("user_id", fields.get("channel").getAsString() + "_" + fields.get("channel_uid").getAsString());
        } else if (path.startsWith("pay/preorder/")) {
            data.addProperty("order_id", "CX" + System.currentTimeMillis() + "-" + orders.incrementAndGet());
            data.addProperty("payway", path.substring("pay/preorder/".length()));
            data.add("product_price", fields.get("product_price"));
            data.add("game_account", fields.get("game_account"));
            data.addProperty("paid", false);
        } else if (path.equals("pay/info")) {
            data.add("cp_order_id", fields.get("cp_order_id"));
            data.addProperty("paid", false);
        } else {
            data = fields;
            msg = "echo " + path;
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(msg, data));
    }
}
