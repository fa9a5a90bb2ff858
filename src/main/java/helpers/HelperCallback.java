package helpers;

/**
 * Called by ForegroundHelper once its ad is done, or at once when it had none to show.
 */
public class HelperCallback {
    /**
     * Only stored here. onDone reads neither field, so every type behaves alike.
     */
    public final int type;
    public final ForegroundHelper helper;

    public HelperCallback(final int type, final ForegroundHelper helper) {
        this.type = type;
        this.helper = helper;
    }

    /**
     * Type 1 is MyApplication's return to the foreground: nothing more happens once the ad is done.
     */
    public final void onDone() {
    }
}
