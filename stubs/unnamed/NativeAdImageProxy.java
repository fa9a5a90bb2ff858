// Stand-in for part of the ads library the app bundles: a native ad image across a binder; its getters give nothing.
package unnamed;

import android.os.IBinder;

public final class NativeAdImageProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder binder) {
    }

    @Override
    public WrappedObject getDrawable() {
        return null;
    }

    @Override
    public void getUri() {
    }

    @Override
    public void getScale() {
    }

    @Override
    public void getWidth() {
    }

    @Override
    public void getHeight() {
    }

    @Override
    public void getImageInfo() {
    }
}
