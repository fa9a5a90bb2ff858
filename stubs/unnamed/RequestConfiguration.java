// Stand-in for the ads library's request configuration: only the members the app's code uses.
package unnamed;

import java.util.List;

public final class RequestConfiguration {
    public RequestConfiguration(List<String> testDeviceIds) {
    }
}
