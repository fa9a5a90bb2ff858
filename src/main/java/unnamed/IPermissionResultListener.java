/*
 * Binder interface relaying a permission request's lifecycle: start, stop, request start with
 * options, permission results and delivered intents.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

public interface IPermissionResultListener extends IInterface {
    void onStart(StatusCallback status);

    void onStop();

    void onPermissionResult(String[] permissions, int[] grantResults, StatusCallback status);
    void startRequest(StatusCallback status, RequestOptions options);

    void onIntent(Intent data);
}
