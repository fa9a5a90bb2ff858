// Stand-in for part of the WebView support library the app bundles: only the member the app's code uses.
package unnamed;

import java.lang.reflect.InvocationHandler;

public final class BoundaryInterfaceCaster {
    public static Object castTo(Class boundaryInterface, InvocationHandler handler) {
        return null;
    }
}
