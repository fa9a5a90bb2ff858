/*
 * Keeps one RequestQueue in a static field for every instance: the first constructor builds it
 * under a lock, picking the factory queue or a hand-built started queue by flag, and later
 * constructors reuse it. sendRequest wraps each call in a NetworkRequest bound to a new
 * PendingResult, reports it to a RequestTracker when tracking is on, queues it and returns the
 * PendingResult.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends network requests over a shared {@link RequestQueue}.
 */
public final class NetworkRequestSender {

    public static final Object lock = new Object();
    /**
     * Written only under lock in the constructor; sendRequest reads it without the lock.
     */
    public static RequestQueue requestQueue;

    public NetworkRequestSender(Context context) {
        // The application context is preferred because the static queue outlives any single
        // caller.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }

        // Only initialize if not already created.
        synchronized (lock) {
            if (requestQueue == null) {
                // Flags are initialized before the queue flag below is read.
                Flags.init(context);

                final Flag queueFlag = Flags.useFactoryQueue;
                RequestQueue queue;
                if ((Boolean) SettingsHolder.instance.flagReader.get(queueFlag)) {
                    queue = QueueFactory.newQueue(context);
                } else {
                    RetryPolicy retryPolicy =
                            new RetryPolicy(new RetryConfig((byte) 11));
                    queue = new RequestQueue(
                            new CacheDelegate(
                                    new ContextHolder(context.getApplicationContext())),
                            retryPolicy);
                    // Only the hand-built queue is started here, before it is published to
                    // requestQueue.
                    queue.start();
                }
                requestQueue = queue;
            }
        }
    }

    public final PendingResult sendRequest(
            final int method, final String url,
            final HashMap params, final byte[] postData) {

        PendingResult pendingResult = new PendingResult();
        ResponseListener listener = new ResponseListener(this, url, pendingResult, (byte) 14);
        RequestTracker tracker = new RequestTracker();
        NetworkRequest request = new NetworkRequest(
                this, method, url, pendingResult, listener, postData, params, tracker);

        // Report the request to the tracker when tracking is on.
        if (RequestTracker.isEnabled()) {
            try {
                Map requestParams = request.getParams();

                if (RequestTracker.isEnabled()) {
                    tracker.track("onNetworkRequest",
                            new RequestEvent(url, "GET", requestParams, postData));
                }
            } catch (NetworkException e) {
                // A failure to read the params is only logged; the request is still queued below.
                AdLog.logError(e.getMessage());
            }
        }


        // Non-null here, because no instance exists until a constructor has set it.
        requestQueue.add(request);
        return pendingResult;
    }

}
