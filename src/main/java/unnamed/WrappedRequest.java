/*
 * Passes its event action to BaseWrapper and adds nothing else.
 */
package unnamed;

public final class WrappedRequest extends BaseWrapper {

    public WrappedRequest(EventAction eventAction) {
        super(eventAction);
    }
}
