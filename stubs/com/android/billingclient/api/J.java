// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * A purchase.
 */
public final class J {
    public final String purchaseToken;
    public final boolean acknowledged;

    public J(String purchaseToken, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public String a() {
        return purchaseToken;
    }

    public boolean b() {
        return acknowledged;
    }
}
