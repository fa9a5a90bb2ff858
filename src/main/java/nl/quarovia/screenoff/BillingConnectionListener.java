package nl.quarovia.screenoff;

import com.android.billingclient.api.H;
import com.android.billingclient.api.g;

/**
 * Listens to BillingActivity's billing connection; once it is set up, the app's one in-app product
 * is fetched and stored in the activity for its purchase button.
 */
public class BillingConnectionListener implements g {
    /**
     * The single product id that is fetched once billing is set up.
     */
    public static final String PRODUCT_ID = "premium";

    public final BillingActivity activity;
    public final boolean serviceEnabled;

    public BillingConnectionListener(final BillingActivity activity, final boolean serviceEnabled) {
        this.activity = activity;
        this.serviceEnabled = serviceEnabled;
    }

    @Override
    public final void a(final H billingResult) {
        // Any response other than 0 leaves the screen as it is.
        if (billingResult.a() != 0) {
            return;
        }
        activity.billingClient.f(PRODUCT_ID, (productResult, product) -> {
            // A failed lookup leaves activity.product as it was, which is null unless an earlier
            // lookup stored a product.
            if (productResult.a() == 0) {
                activity.product = product;
            }
        });
    }
}
