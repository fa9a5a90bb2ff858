// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Listener for a consume call's result.
 */
public interface d {
    void a(H billingResult);
}
