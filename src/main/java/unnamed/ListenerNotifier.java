/*
 * Resolves a value only once and notifies each registered listener, passing the listener itself to
 * its onUpdate; later completions are ignored. The type is 2 for horizontal runs and 3 otherwise.
 */
package unnamed;

import java.util.ArrayList;

public class ListenerNotifier extends BaseNotifier {
    public int pendingCount;

    @Override
    public final void onComplete(int newValue) {
        if (!resolved) {
            resolved = true;
            value = newValue;
            ArrayList listenerList = listeners;
            int size = listenerList.size();
            for (int index = 0; index < size; index++) {
                Listener listener = (Listener) listenerList.get(index);
                listener.onUpdate(listener);
            }
        }
    }

    public ListenerNotifier(LayoutRun run) {
        super(run);
        if (run instanceof HorizontalRun) {
            type = 2;
        } else {
            type = 3;
        }
    }
}
