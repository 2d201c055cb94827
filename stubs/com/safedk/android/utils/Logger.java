// Stand-in for the SafeDK SDK (not served here): plain logging.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private Logger() {}

    public static void d(String message) { Log.d("SafeDK", message); }
}
