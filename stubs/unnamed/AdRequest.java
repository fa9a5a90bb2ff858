// Stand-in for the ads library's ad request: only the members the app's code uses.
package unnamed;

public final class AdRequest {
    public final Object requestData;

    public AdRequest(AdRequestBuilder builder) {
        this.requestData = builder;
    }
}
