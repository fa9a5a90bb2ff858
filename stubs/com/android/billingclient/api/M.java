// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * A product's details.
 */
public final class M {
    public final String productId;

    public M(String productId) {
        this.productId = productId;
    }
}
