// Stand-in for the androidx activity-result registry: the registered keys and their lifecycle containers; nothing launches.
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class ActivityResultRegistry {
    public final LinkedHashMap<String, LifecycleEntry> keyToLifecycleContainers = new LinkedHashMap<>();
    public final HashSet<String> keys = new HashSet<>();

    public void registerKey(String key) {
        keys.add(key);
    }

    public void unregister(String key) {
        keys.remove(key);
        keyToLifecycleContainers.remove(key);
    }
}
