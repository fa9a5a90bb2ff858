// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Parameters of a purchase flow.
 */
public final class E {
    public static D k() {
        return new D();
    }
}
