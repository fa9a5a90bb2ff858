// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class TransportCloseEvent {
    public void logLatency(int code, long latency) {
    }

    public void logError(int code, long latency, Object detail, Object cause, String message) {
    }
}
