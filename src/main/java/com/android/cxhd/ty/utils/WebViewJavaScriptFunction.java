package com.android.cxhd.ty.utils;

/**
 * <b>WelbeDex HYBRID</b>
 * <p>
 * WebViewJavaScriptFunction
 *
 */
public interface WebViewJavaScriptFunction {
}
