// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class AdRequestInfo {
    public AdRequestInfo(AdResponseData response, String adUnit, SessionData session,
            ContextData context, String locale) {
    }
}
