// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * A billing result: 0 ok, 1 cancelled by the user, 7 item already owned.
 */
public final class H {
    public final int responseCode;

    public H(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
