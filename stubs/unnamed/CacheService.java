// Stand-in for part of the ads library the app bundles: only the type the app's code uses.
package unnamed;

public interface CacheService {
}
