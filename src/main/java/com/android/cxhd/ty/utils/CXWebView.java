/*
 * Extends the X5 web view to route special URL schemes and to expose a JavaScript bridge named
 * CXJSCore. Payment-app schemes are handed to an external activity, and a scheme starting with cx
 * closes the screen through the activity's back handling. Other URLs are left to the default
 * client. onPageStarted records the current URL in pageUrl, and getCommonData answers only while
 * that URL lies on the SDK API server. The answer comes back either as the return value or through
 * window.invokeCallbackHandler.
 */
package com.android.cxhd.ty.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.welbedex.usdk.data.remote.ServiceGenerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>WelbeDex HYBRID</b>
 * <p>
 * Defined CXWebView
 */
public class CXWebView extends X5WebView {

    private static final String TAG = "WelbeDex-WebView";

    /** 当前页面地址; 公共数据只交给 SDK 服务端的页面 */
    private volatile String pageUrl;

    public CXWebView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);

        this.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);

                // The checks run in order on the raw URL. alipay matches any scheme beginning with
                // those letters, while weixin needs the colon. Anything starting with cx closes
                // the page, so a new scheme beginning with cx must be tested before that branch.
                if (url.startsWith("alipay")){
                    openExternalURL(url, "未检测到支付宝客户端", activity);
                    return true;
                } else if (url.startsWith("weixin:")){
                    openExternalURL(url, "未检测到微信客户端", activity);
                    return true;
                } else if (url.startsWith("cx")){
                    activity.onBackPressed();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Written here on the UI thread and read in invokeHandler on the bridge thread,
                // which is why the field is volatile.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        this.addJavascriptInterface(new WebViewJavaScriptFunction(){

            /**
             * JS 调用原生方法; param 中 sync 为 true 时直接返回数据,
             * 否则通过 window.invokeCallbackHandler 异步回调.
             * @param event
             * @param param
             * @param callbackID
             * @return
             */
            @JavascriptInterface
            public String invokeHandler(final String event, String param, final int callbackID){
                Log.d(TAG, "invokeHandler----> event: " + event + "\nparam: " + param +"\ncallbackID: " + callbackID);

                // sync stays false for an empty param, the literal text undefined, malformed JSON,
                // or JSON without a sync key (getBoolean throws a JSONException, caught below);
                // each of these leads to the asynchronous reply.
                boolean sync = false;
                try {
                    if (TextUtils.isEmpty(param) == false && param.equals("undefined") == false) {
                        JSONObject jsonParam = new JSONObject(param);
                        sync = jsonParam.getBoolean("sync");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (event){
                    case "getCommonData":{
                        // Common data is built only when the last started page is on the SDK
                        // server; otherwise data is null and the method returns null with no
                        // callback.
                        CXCommonData data = isSDKPage(pageUrl) ? new CXCommonData(activity) : null;
                        if (data != null){
                            final String dataStr = new JSONObject(data).toString();
                            if (sync){
                                Log.d(TAG, "isSync: true --->data: " + dataStr);
                                //直接返回数据,用于同步通信
                                return dataStr;
                            }else{
                                // dataStr is JSON object text, so it becomes a literal argument;
                                // for callbackID 7 the script reads
                                // javascript:window.invokeCallbackHandler(7,{...}).
                                final String evaluateJS = "javascript:window.invokeCallbackHandler(" + callbackID + "," + dataStr + ")";
                                Log.d(TAG, "isSync: false --->js: " + evaluateJS);
                                // Bridge methods are not called on the UI thread and
                                // evaluateJavascript must run there, so the call is posted to the
                                // activity.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //异步通信
                                        evaluateJavascript(evaluateJS, null);
                                    }
                                });
                            }

                        }
                        break;
                    }
                    case "wxLogin":{

                        break;
                    }
                }
                return null;
            }

            /**
             * JS 向原生发布事件
             * @param event
             * @param param
             */
            @JavascriptInterface
            public void publishHandler(final String event, String param){
                Log.d(TAG, "publishHandler----> event: " + event + "\nparam: " + param);
                try{
                    // Text that isn't a JSON object throws a JSONException here, so the event is
                    // only logged and no case is reached.
                    JSONObject jsonParam = new JSONObject(param);
                    switch (event){
                        case "custom_event_onLogin":{

                            break;
                        }
                        case "custom_event_onRegister":{

                            break;
                        }
                        case "custom_event_onPurchase":{

                            break;
                        }
                        case "custom_event_channelReportRoleInfo":{

                            break;
                        }
                        default:{

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }, "CXJSCore");
    }

    private static boolean isSDKPage(String url){
        Uri server = Uri.parse(ServiceGenerator.API_BASE_URL);
        return url != null && url.startsWith(server.getScheme() + "://" + server.getAuthority() + "/");
    }

    /**
     * Asks the system to open the URL in an app that handles its scheme. If startActivity throws,
     * for example ActivityNotFoundException when no app handles it, the alert text is shown as a
     * short toast instead.
     */
    private void openExternalURL(String url, String alertMsg, Context activity){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try{
            activity.startActivity(intent);

        }catch (Exception e){
            //提示未安装对应客户端
            Toast.makeText(activity, alertMsg, Toast.LENGTH_SHORT).show();
        }
    }

}
