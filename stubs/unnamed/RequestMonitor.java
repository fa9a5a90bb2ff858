// Stand-in for the consent library's request monitor: keeps the times of the consent requests.
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class RequestMonitor {
    public final Provider timestamps = Provider.scoped(ConcurrentLinkedQueue::new);

    public RequestMonitor(byte type) {
    }
}
