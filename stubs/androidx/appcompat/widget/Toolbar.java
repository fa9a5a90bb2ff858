// Stand-in for the appcompat Toolbar: the platform Toolbar plus the member the app's code uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The back callback would collapse an expanded action view; the app's menus have none, so
     * there is nothing to register.
     */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
