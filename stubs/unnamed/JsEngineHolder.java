// Stand-in for part of the ads library the app bundles: only the member the app's code uses.
package unnamed;

public final class JsEngineHolder {
    public Object sessionQueue;
}
