// Stand-in for the material library's swipe-to-dismiss behavior: only the members the app's code uses.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public byte d;

    public boolean s() {
        return false;
    }
}
