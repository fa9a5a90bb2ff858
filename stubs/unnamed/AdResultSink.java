// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.os.RemoteException;

public interface AdResultSink {
    void deliver(Object value) throws RemoteException;
}
