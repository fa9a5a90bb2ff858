// Stand-in for the appcompat toolbar action bar under the name the activity uses; the work is in ToolbarActionBarImpl.
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionBar extends ToolbarActionBarImpl {
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallbackWrapper windowCallback) {
        super(toolbar, title, windowCallback);
    }
}
