// Stand-in for part of the androidx core code the app bundles: only the member the app's code uses.
package unnamed;

import android.view.View;

public interface ViewActionCommand {
    boolean hideSwipeView(View view);
}
