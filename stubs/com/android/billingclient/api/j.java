// Stand-in for part of the billing library the app bundles: only the members the app's code uses.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

/**
 * The billing client. It reaches no store: it connects at once, finds every product asked for, and
 * a purchase flow ends unpaid (cancelled, no purchase) unless a test set the next answer.
 */
public final class j {
    private static int nextFlowResponseCode = 1;
    private static J nextFlowPurchase;

    public final K purchasesListener;

    public j(K purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static i a(Context context) {
        return new i();
    }

    /**
     * Connects; the listener hears response 0.
     */
    public void a(g listener) {
        listener.a(new H(0));
    }

    /**
     * Product query: answers with one product for the id asked.
     */
    public void f(String productId, l callback) {
        callback.a(new H(0), new M(productId));
    }

    /**
     * Launches the purchase flow; the purchases listener hears the answer set for it, then the
     * answer goes back to cancelled with no purchase.
     */
    public void a(Activity activity, E params) {
        final int responseCode = nextFlowResponseCode;
        final J purchase = nextFlowPurchase;
        nextFlowResponseCode = 1;
        nextFlowPurchase = null;
        purchasesListener.a(new H(responseCode), purchase == null ? null : Collections.singletonList(purchase));
    }

    /**
     * Consumes the purchase; the listener hears response 0.
     */
    public void a(c params, d listener) {
        listener.a(new H(0));
    }

    /**
     * For tests only: the answer of the next purchase flow, e.g. (0, a purchase) or (7, null) for
     * "already owned".
     */
    public static void answerNextFlow(int responseCode, J purchase) {
        nextFlowResponseCode = responseCode;
        nextFlowPurchase = purchase;
    }
}
