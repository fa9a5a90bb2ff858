// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class RequestQueue {
    public RequestQueue(AdRequestContext request, AdResponseData response, HeaderData headers, ResourceData resources,
            Executor executor, AdRequestInfo requestInfo, SessionInfo sessionInfo, Pipeline pipeline, Clock clock,
            CookieStore cookieStore, Logger logger) {
    }
}
