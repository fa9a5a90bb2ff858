// Stand-in for part of the play services client code the app bundles: only the members the app's code uses.
package unnamed;

public interface ConnectionListener {
    void connectCacheService();

    void notifyIndex(int index);
}
