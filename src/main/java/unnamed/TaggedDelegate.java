/*
 * One class stands in for many callback interfaces. A byte type picks the behaviour and a payload
 * object holds what that behaviour works on. Constructors fix both, and some of them probe remote
 * ad objects, logging any RemoteException. Methods that switch on type choose a branch; the others
 * cast payload to the one class they expect, so a delegate works only for the methods that match
 * how it was built. A static instance caches one type-0 delegate whose payload is the shared
 * AdIdStore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class TaggedDelegate implements MenuPresenterCallback, MenuItemCallback, ViewActionCommand,
        TimedDataConsumer, WebViewProviderFactoryAdapter, TrackInfoFactory, SubtitleParser, FailureCallback,
        FileSupplier, LatencyReporter, ListenerEvent, ServiceConnectionCallbacks, MessageConsumer, AdResultCallback {
    /**
     * Branch selector: 1 against others in the menu methods, 9 against others in the cache
     * methods, 19/23/24/25 in dispatchEvent and 27/28 in dispatchMessage.
     */
    public final byte type;
    /**
     * Cast unchecked by each method, so a payload of the wrong class fails with
     * ClassCastException.
     */
    public final Object payload;

    public static TaggedDelegate instance;
    public static TaggedDelegate secondaryInstance;

    /**
     * Each getter has its own try, so one RemoteException is logged and the later getters still
     * run. The returned values are discarded.
     */
    public TaggedDelegate(NativeAdImage target) {
        type = 21;
        payload = target;
        try {
            WrappedObject icon = target.getDrawable();
            if (icon != null) {
                ObjectUnwrapper.unwrap(icon);
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try { ((NativeAdImage)payload).getUri(); } catch (RemoteException e) { AdLog.error("", e); }
        try { ((NativeAdImage)payload).getScale(); } catch (RemoteException e) { AdLog.error("", e); }
        try { ((NativeAdImage)payload).getWidth(); } catch (RemoteException e) { AdLog.error("", e); }
        try { ((NativeAdImage)payload).getHeight(); } catch (RemoteException e) { AdLog.error("", e); }
        if ((Boolean) AdServices.instance.flags.get(AdFlags.imageInfoFlag)) {
            // Only called when the flag is on, and a failure here is dropped without logging.
            try { ((NativeAdImage)payload).getImageInfo(); } catch (RemoteException e) {
            }
        }
    }

    /**
     * Builds the payload as a list of image wrappers. A RemoteException is logged and leaves the
     * list with whatever was added before it.
     */
    public TaggedDelegate(NativeAdContent target) {
        type = 18;
        payload = new ArrayList();
        try { target.getHeadline(); } catch (RemoteException e) { AdLog.error("", e); }
        try {
            for (Object obj : (ArrayList<?>) target.getImages()) {
                NativeAdImage image;
                if (obj instanceof IBinder) {
                    IBinder binder = (IBinder) obj;
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    // An object in the same process is used directly; otherwise the binder is
                    // wrapped in a proxy. Entries that are not binders are skipped.
                    image = local instanceof NativeAdImage
                            ? (NativeAdImage) local : new NativeAdImageProxy(binder);
                } else {
                    image = null;
                }
                if (image != null) {
                    ((ArrayList<NativeAdImageWrapper>) payload).add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    public TaggedDelegate(byte type) {
        this.type = type;
        // Type 13 gets a ByteReader for parseWebvttSegment; any other type gets an
        // insertion-ordered map for putEntry and combineEntries.
        switch (type) {
            case 13:
                payload = new ByteReader();
                return;
            default:
                payload = new LinkedHashMap();
                return;
        }
    }

    public TaggedDelegate(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 3:
                // Type 3 takes the download session that enqueueRequest and enqueueDownload
                // expect.
                payload = (DownloadSession) ((LazyProvider) ServiceComponent.from(context).sessionProvider).get();
                return;
            default: {
                // The shared store is created on first use and published through
                // AdIdStore.instance; getInstance reaches this under the class lock.
                AdIdStore store = AdIdStore.instance;
                if (store == null) {
                    store = new AdIdStore(context);
                    AdIdStore.instance = store;
                }
                payload = store;
                return;
            }
        }
    }

    public TaggedDelegate(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    public TaggedDelegate(Object outer, Object value, byte type) {
        this.type = type;
        payload = value;
    }

    public TaggedDelegate(JsEngineFactory factory, JsEngineHolder holder) {
        type = 19;
        payload = holder;
        // The factory is only null-checked, so a null factory throws before the object is
        // returned.
        Objects.requireNonNull(factory);
    }

    public TaggedDelegate(JsMessageSource source, Map message) {
        type = 27;
        payload = message;
        // The source is only null-checked; the message map becomes the payload that
        // dispatchMessage sends for type 27.
        Objects.requireNonNull(source);
    }

    private final void onFailure(Throwable error) {
        // intentionally empty
    }

public final void recordLatency(int code, long startTime) {
        // Latency is wall-clock milliseconds since startTime.
        long latency = System.currentTimeMillis() - startTime;
        ((TransportCloseEvent) payload).logLatency(code, latency);
    }

    @Override
public final void onError(Throwable error) {
    }

    @Override
public final void connectCacheService() {
        switch (this.type) {
            case 9: {
                ((ConnectionListener) this.payload).connectCacheService();
                return;
            }
            default: {
                CacheClient cache = (CacheClient) this.payload;
                synchronized (cache.lock) {
                    try {
                        // Only fetches the service when a client exists; otherwise the service
                        // field is left as it was.
                        RemoteClient client = (CacheServiceClient) cache.client;
                        if (client != null) {
                            cache.service = (CacheService) client.getService();
                        }
                    } catch (DeadObjectException e) {
                        // The remote process is gone, so the client disconnects instead of keeping
                        // a dead link.
                        AdLog.error("Unable to obtain a cache service instance.", e);
                        cache.disconnect();
                    }
                    // Runs on every path through the lock, waking threads waiting for the service
                    // whether it was set or not.
                    cache.lock.notifyAll();
                }
            }
        }
    }

    @Override
public final File getFile() {
        return (File) payload;
    }

    @Override
public final void dispatchPanel(MenuModel menu, boolean closeAll) {
        switch (this.type) {
            case 1: {
                // Closing a submenu closes the whole root menu before the presenter's callback, if
                // any, is told.
                if (menu instanceof SubMenuModel) {
                    ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
                }
                MenuPresenterCallback callback = ((OverflowMenuPresenter) payload).callback;
                if (callback != null) {
                    callback.dispatchPanel(menu, closeAll);
                    return;
                }
                return;
            }
            default: {
                ((CompatDelegate) payload).checkCloseActionMenu(menu);
                return;
            }
        }
    }

    @Override
    public final boolean hideSwipeView(View child) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.payload;
        // Refused views are left untouched and false is returned.
        if (!swipeDismissBehavior.canSwipeDismissView(child)) {
            return false;
        }
        boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        byte swipeDirection = swipeDismissBehavior.swipeDirection;
        // Slides left for direction 0 in right-to-left or direction 1 in left-to-right, otherwise
        // right. Example: width 300, direction 0, left-to-right gives +300.
        int offset = swipeDirection == 0 && rtl || swipeDirection == 1 && !rtl ? -child.getWidth() : child.getWidth();
        child.offsetLeftAndRight(offset);
        child.setAlpha(0.0f);
        return true;
    }

    @Override
public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The factory returns an untyped boundary object, which is then cast to the provider
        // interface.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceCaster.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).createWebView(webView));
    }

    @Override
    public final String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) payload).getSupportedFeatures();
    }

    @Override
    public final void processFrame(long timeUs, ByteReader reader) {
        SeiDecoder.consume(timeUs, reader, (SampleOutput[]) ((SeiReaderState) payload).outputs);
    }

    @Override
    public final void onMenuShown(MenuModel menu) {
        ToolbarActionBarImpl actionBar = (ToolbarActionBarImpl) this.payload;
        // If the overflow menu is not showing, the window callback opens it only when it agrees to
        // prepare the panel; if it is showing, the panel is reported closed.
        if (!actionBar.decorToolbar.toolbar.isOverflowMenuShowing()) {
            WindowCallbackWrapper windowCallback = actionBar.windowCallback;
            if (windowCallback.onPreparePanel(0, null, menu)) {
                windowCallback.onMenuOpened(108, menu);
                return;
            }
            return;
        }
        actionBar.windowCallback.onPanelClosed(108, menu);
    }

    @Override
    public final void onAdRequest(AdResult result) {
        try {
            ((AdResultSink) this.payload).deliver(result.getValue());
            return;
        } catch (RemoteException e) {
            AdLog.error("", e);
            return;
        }
    }

    @Override
    public final void dispatchEvent(Object listener) {
        switch (this.type) {
            case 19: {
                // For type 19 the argument is the engine, and a new session for it is queued in
                // the holder's session queue.
                JsEngine engine = (JsEngine) listener;
                AdLog.debug("Getting a new session for JS Engine.");
                Objects.requireNonNull(engine);
                JsEngineSession session = new JsEngineSession(engine);
                ((SessionQueue) ((JsEngineHolder) payload).sessionQueue).add(session);
                return;
            }
            case 23: {
                ((NativeEventListener) listener).onNativeEvent((NativeEvent) this.payload);
                return;
            }
            case 24: {
                ((ResponseListener) listener).onResponse((ResponseInfo) this.payload);
                return;
            }
            case 25: {
                ((ImpressionListener) listener).onImpression((ImpressionData) this.payload);
                return;
            }
            default: {
                ((ErrorListener) listener).onAdError((AdErrorInfo) this.payload);
            }
        }
    }

public static void loadWithRequest(Context context, AdRequest request, LoadCallback callback) {
        // Flags must be initialised before both flag reads that follow.
        AdFlags.initialize(context);
        // Background loading needs both the remote flag and the local flag to be true; otherwise
        // AdLoader is called directly.
        if (((Boolean) RemoteFlags.backgroundLoading.get()).booleanValue() && ((Boolean) AdServices.instance.flags.get(AdFlags.backgroundLoadFlag)).booleanValue()) {
            AdExecutors.background.execute(new LoadRunnable(context, request, callback, (byte)8));
            return;
        }
        new AdLoader(context, request.requestData, (byte)0).load(callback);
    }

    @Override
public final void dispatchMessage(Object target) {
        switch (this.type) {
            case 27: {
                ((JsBridge) target).sendMessage("sendMessageToNativeJs", (Map) this.payload);
                return;
            }
            case 28: {
                AdWebView webView = (AdWebView) target;
                // The view is marked loaded before the listener runs, so the listener sees it as
                // loaded.
                webView.loaded = true;
                ((AdWebViewClient) payload).listener.onLoaded();
                return;
            }
            default: {
                ((AdSession) this.payload).listener.onRequest((AdRequestContext) target);
            }
        }
    }

    @Override
public final void recordEvent(int code, long startTime, String message) {
        // Measures the same latency as recordLatency but logs it as an error, with the message and
        // two null fields.
        long latency = System.currentTimeMillis() - startTime;
        ((TransportCloseEvent) payload).logError(code, latency, null, null, message);
    }

    @Override
public void notifyIndex(int index) {
        switch (this.type) {
            case 9: {
                ((ConnectionListener) this.payload).notifyIndex(index);
                return;
            }
            default: {
                // The index argument is not read on this path; the service is cleared and waiters
                // are woken so they see it is gone.
                CacheClient cache = (CacheClient) this.payload;
                synchronized (cache.lock) {
                    cache.service = null;
                    cache.lock.notifyAll();
                }
                return;
            }
        }
    }

    @Override
public final FrozenSequence buildList(int rendererIndex, TrackSet group, int[] support) {
        // Starts with room for 4 and grows through expandedCapacity when more are needed. The
        // support array must have an entry for every track in the group.
        ArgChecks.checkNonnegative("initialCapacity", 4);
        Object[] elements = new Object[4];
        int count = 0;
        for (int i = 0; i < group.length; i++) {
            TrackInfo info = new TrackInfo(rendererIndex, group, i, (TrackSelectorConfig) this.payload, support[i]);
            int length = elements.length;
            int newCount = count + 1;
            int capacity = CollectionBuilder.expandedCapacity(length, newCount);
            if (capacity > length) {
                elements = Arrays.copyOf(elements, capacity);
            }
            elements[count] = info;
            count = newCount;
        }
        // The list covers only the first count slots; an empty group yields an empty list.
        return FrozenList.asList(elements, count);
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        // Both getters cast the factory's untyped result to the wanted boundary interface.
        return (ProfileStoreBoundaryInterface) BoundaryInterfaceCaster.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceCaster.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).getStatics());
    }

    @Override
    public final void parseWebvttSegment(byte[] data, int offset, int length, CueConsumer output) {
        SubtitleCue cue;
        ByteReader reader = (ByteReader)this.payload;
        // The limit is offset plus length, so parsing stays inside the given slice.
        reader.reset(offset + length, data);
        reader.setPosition(offset);
        ArrayList cues = new ArrayList();
        while (reader.bytesLeft() > 0) {
            // Each top-level box needs an 8-byte header of size then type; anything shorter
            // throws.
            Checks.checkParse("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8);
            int remaining = reader.readInt() - 8;
            // Boxes of any other type are skipped whole. Example: size 20 leaves 12 bytes to skip.
            if (reader.readInt() != 1987343459) {
                reader.skip(remaining);
                continue;
            }
            CueBuilder builder = null;
            CharSequence cueText = null;
            // Each child consumes its 8-byte header plus its payload from remaining; a 16-byte
            // child uses 16.
            while (remaining > 0) {
                Checks.checkParse("Incomplete vtt cue box header found.", remaining >= 8);
                int boxSize = reader.readInt();
                int boxType = reader.readInt();
                remaining -= 8;
                int payloadSize = boxSize - 8;
                // The text is read from the backing array before the skip moves past it.
                String boxText = new String(reader.data, reader.position, payloadSize, StandardCharsets.UTF_8);
                reader.skip(payloadSize);
                remaining -= payloadSize;
                // A child of the first type is parsed as settings and starts a new builder; if
                // several appear, the last one wins.
                if (boxType == 1937011815) {
                    VttCueInfo info = new VttCueInfo();
                    VttCueParser.parseSettings(boxText, info);
                    builder = info.toBuilder();
                    continue;
                }
                // Children of other types are ignored. A child of the second type has its trimmed
                // text parsed, replacing any earlier text.
                if (boxType != 1885436268) continue;
                cueText = VttCueParser.parseText(null, boxText.trim(), Collections.EMPTY_LIST);
            }
            // A cue box without text still yields a cue, with empty text.
            if (cueText == null) {
                cueText = "";
            }
            if (builder != null) {
                builder.text = cueText;
                builder.alignment = null;
                cue = builder.build();
            } else {
                VttCueInfo info = new VttCueInfo();
                info.text = cueText;
                cue = info.toBuilder().build();
            }
            cues.add(cue);
        }
        // All cues go out together in one batch, with the same fixed value in both time fields.
        output.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }

    private final void onDismissFailure(Throwable error) {
    }

    private final void onCleanupFailure(Throwable error) {
    }

    public final void setPaidEnabled(boolean enabled) {
        // Shares the class lock with getInstance, so updates to the shared store do not
        // interleave.
        synchronized (TaggedDelegate.class) {
            AdIdStore store = (AdIdStore)this.payload;
            store.putBoolean(enabled, "paidv2_publisher_option");
            // Turning the option off also removes the stored ids and their creation times.
            if (!enabled) {
                store.remove("paidv2_creation_time");
                store.remove("paidv2_id");
                store.remove("vendor_scoped_gpid_v2_id");
                store.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    /**
     * Gathers consent: requests the status, shows the consent form when the status asks for one,
     * then tells the callback, with the error if there was one.
     */
    public final void enqueueRequest(Activity activity, DownloadCallback callback) {
        enqueueDownload(new DownloadRequest(activity), error -> {
            DownloadSession session = (DownloadSession) this.payload;
            // The form is shown only when there is no error and the status is 2; the callback is
            // told after that either way.
            if (error == null && session.getConsentStatus() == 2) {
                session.showConsentForm(activity);
            }
            callback.onComplete(error);
        });
    }

    public final void enqueueDownload(DownloadRequest request, DownloadCallback callback) {
        RequestMonitor monitor = new RequestMonitor((byte)24);
        DownloadSession session = (DownloadSession)this.payload;
        DownloadSuccessHandler successHandler = new DownloadSuccessHandler(request, callback);
        DownloadErrorHandler errorHandler = new DownloadErrorHandler(callback);
        // The session is marked active under its lock before the monitor and timestamp are
        // recorded.
        synchronized (session.lock) {
            session.active = true;
        }
        session.monitor = monitor;
        ((Queue)session.stats.timestamps.get()).add(System.currentTimeMillis());
        ServiceComponent component = session.component;
        // Both handlers wrap the same callback, and the task runs on the component's executor.
        DownloadTask task = new DownloadTask(component, request, monitor, successHandler, errorHandler, (byte)7, false);
        ((TaskExecutor)component.executor).execute(task);
    }

    public final void putEntry(SegmentIndex index) {
        long[] times = index.times;
        // Indexes are keyed by their first time. An empty index is ignored, and a later index with
        // the same first time is dropped, so the first one is kept.
        if (times.length > 0 && !((LinkedHashMap)this.payload).containsKey(times[0])) {
            ((LinkedHashMap)this.payload).put(index.times[0], index);
        }
    }

    public final SegmentIndex combineEntries() {
        ArrayList sizes = new ArrayList();
        ArrayList offsets = new ArrayList();
        ArrayList durations = new ArrayList();
        ArrayList times = new ArrayList();
        // Values come out in insertion order, so the merged arrays follow the order of putEntry
        // calls.
        for (SegmentIndex index : (Collection<SegmentIndex>) ((LinkedHashMap)this.payload).values()) {
            sizes.add(index.sizes);
            offsets.add(index.offsets);
            durations.add(index.durations);
            times.add(index.times);
        }
        int[][] sizeArrays = (int[][])sizes.toArray(new int[sizes.size()][]);
        long total = 0L;
        for (int[] array : sizeArrays) {
            total += (long)array.length;
        }
        int count = (int)total;
        // Casting to int cuts off high bits, so the equality fails when the total is beyond int
        // range and checkArgument throws. Example: sizes of lengths 3 and 2 give 5.
        boolean fits = total == (long)count;
        Checks.checkArgument(fits, "the total number of elements (%s) in the arrays must fit in an int", total);
        int[] allSizes = new int[count];
        int position = 0;
        for (int[] array : sizeArrays) {
            int length = array.length;
            System.arraycopy(array, 0, allSizes, position, length);
            position += length;
        }
        long[][] offsetArrays = (long[][])offsets.toArray(new long[offsets.size()][]);
        long[] allOffsets = LongArrayUtil.concat(offsetArrays);
        long[][] durationArrays = (long[][])durations.toArray(new long[durations.size()][]);
        // An empty map yields empty arrays for all four fields.
        long[] allDurations = LongArrayUtil.concat(durationArrays);
        long[][] timeArrays = (long[][])times.toArray(new long[times.size()][]);
        long[] allTimes = LongArrayUtil.concat(timeArrays);
        return new SegmentIndex(allSizes, allOffsets, allDurations, allTimes);
    }

    public static final TaggedDelegate getInstance(Context context) {
        // Creates the delegate once under the class lock; type 0 gives it the shared AdIdStore as
        // payload.
        synchronized (TaggedDelegate.class) {
            TaggedDelegate delegate = instance;
            if (delegate == null) {
                delegate = new TaggedDelegate(context, (byte) 0);
                instance = delegate;
            }
            return delegate;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    @Override
    public final boolean onPreparePanel(MenuModel menu) {
        switch (this.type) {
            case 1: {
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.payload;
                // The presenter's own menu is never forwarded. It, or a missing callback, yields
                // false.
                if (menu != presenter.menu) {
                    MenuPresenterCallback callback = presenter.callback;
                    if (callback != null) {
                        return callback.onPreparePanel(menu);
                    }
                }
                return false;
            }
            default: {
                // Opening is reported when a window callback exists, and true is returned either
                // way.
                Window.Callback callback = ((CompatDelegate) this.payload).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
            }
        }
    }
}
