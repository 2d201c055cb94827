// Stand-in for the SafeDK SDK (not served here): app hooks do nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    private DexBridge() {}

    public static void appClassOnCreateBefore(Context context) {}
}
