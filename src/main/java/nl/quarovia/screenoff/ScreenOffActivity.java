package nl.quarovia.screenoff;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AndroidUtils;

public class ScreenOffActivity extends Activity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen, then finishes immediately so no window stays visible.
        AndroidUtils.lockScreen(this);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

}
