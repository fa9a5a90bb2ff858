// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Callback of a product query.
 */
public interface l {
    void a(H billingResult, M product);
}
