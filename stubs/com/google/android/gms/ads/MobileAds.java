// Stand-in for the ads SDK's entry point: only the members the app's code uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.RequestConfiguration;

public final class MobileAds {
    public static RequestConfiguration requestConfiguration;

    /**
     * Starts nothing; the listener, if any, hears back on the main thread, as it would from the SDK.
     */
    public static void initialize(Context context, Runnable listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
