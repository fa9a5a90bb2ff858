/*
 * Wraps one JavaScript reply proxy, fixed at construction and exposed as a final field.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxyHolder {
    public final JsReplyProxyBoundaryInterface replyProxy;
    public ReplyProxyHolder(JsReplyProxyBoundaryInterface proxy) {
        replyProxy = proxy;
    }
}
