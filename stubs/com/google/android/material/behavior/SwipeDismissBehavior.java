// Stand-in for the material library's swipe-to-dismiss behavior: only the members the app's code uses.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public byte swipeDirection;

    /**
     * This stub always returns false, so no view can be swiped away. The material class returns
     * true for any view unless a subclass overrides it.
     */
    public boolean canSwipeDismissView(View view) {
        return false;
    }
}
