// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.Context;

public final class ServiceRunner {
    public ServiceRunner(RequestQueue queue, Context context, Dispatcher dispatcher, int limit,
            RequestValidator validator, Scheduler scheduler, SetHolder setHolder, LoggerData loggerData,
            Dispatch dispatch, Connection connection) {
    }
}
