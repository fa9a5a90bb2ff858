// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.os.RemoteException;

public interface NativeAdContent {
    void getHeadline() throws RemoteException;

    Object getImages() throws RemoteException;
}
