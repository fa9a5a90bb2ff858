// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Parameters of a consume call.
 */
public final class c {
    public static b_2 c() {
        return new b_2();
    }
}
