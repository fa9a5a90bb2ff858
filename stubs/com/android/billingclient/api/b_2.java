// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Builder of a consume call's parameters.
 */
public final class b_2 {
    public void a(String purchaseToken) {
    }

    public c a() {
        return new c();
    }
}
