package com.android.cxhd.ty.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * <b>WelbeDex HYBRID</b>
 * <p>
 * X5 内核 WebView, 开启 JavaScript
 */
public class X5WebView extends WebView {

    /**
     * Only the layout-inflation constructor exists, so code that builds one must pass an
     * AttributeSet or null.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
