// Stand-in for the WebView support library's statics boundary interface: only the type the app's code uses.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
