// Stand-in for the activity library's dark-mode test of a system bar style; the app makes only type 1, the automatic one.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ColorProvider {
    public ColorProvider(byte type) {
    }

    /**
     * Dark when the resources are in night mode.
     */
    public boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
