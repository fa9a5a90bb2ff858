// Stand-in for part of the play services client code the app bundles: only the members the app's code uses.
package unnamed;

import android.os.DeadObjectException;

public interface RemoteClient {
    Object getService() throws DeadObjectException;
}
