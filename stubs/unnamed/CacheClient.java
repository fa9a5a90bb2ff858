// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class CacheClient {
    public final Object lock = new Object();
    public Object client;
    public CacheService service;

    public void disconnect() {
    }
}
