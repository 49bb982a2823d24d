/*
 * Stand-in for the MSA device-id SDK's JLibrary (the real SDK is not served by any registry).
 * Only the member the project calls; the real one loads the SDK's native library.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
