// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Builder of the billing client.
 */
public final class i {
    public K purchasesListener;

    /**
     * Enables pending purchases.
     */
    public void b() {
    }

    public void a(K listener) {
        this.purchasesListener = listener;
    }

    public j a() {
        return new j(purchasesListener);
    }
}
