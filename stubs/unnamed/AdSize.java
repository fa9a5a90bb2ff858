// Stand-in for the ads library's ad size: only the members the app's code uses.
package unnamed;

public final class AdSize {
    public int maxHeight;
    public boolean inlineAdaptive;

    public AdSize(int width, int height) {
    }
}
