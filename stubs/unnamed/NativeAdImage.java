// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.os.RemoteException;

public interface NativeAdImage {
    WrappedObject getDrawable() throws RemoteException;

    void getUri() throws RemoteException;

    void getScale() throws RemoteException;

    void getWidth() throws RemoteException;

    void getHeight() throws RemoteException;

    void getImageInfo() throws RemoteException;
}
