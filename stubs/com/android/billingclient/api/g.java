// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

/**
 * Listener for the billing client's connection.
 */
public interface g {
    void a(H billingResult);
}
