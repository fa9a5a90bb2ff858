// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Builder of a purchase flow's parameters.
 */
public final class D {
    public void a(M product) {
    }

    public E a() {
        return new E();
    }
}
