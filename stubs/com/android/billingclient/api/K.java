// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

import java.util.List;

/**
 * Listener for purchase updates; purchases is null when there are none.
 */
public interface K {
    void a(H billingResult, List purchases);
}
