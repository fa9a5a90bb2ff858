// Stand-in for the ads library's ad request builder: only the members the app's code uses.
package unnamed;

public final class AdRequestBuilder {
    public AdRequestBuilder(byte type) {
    }
}
