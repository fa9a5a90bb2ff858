/*
 * Turns one bid response into a rendered ad in two calls: loadAd hands the response to the
 * network's adapter, and createAdView wires the outcome into an ad graph and returns the built ad.
 * The type byte fixed by the constructor picks the branch in both methods, and data, config and
 * listener hold different objects per branch, so each branch casts them to what it expects. In
 * branches 0 and 2, createAdView reads config, and in branch 0 listener, which those constructors
 * leave null, so these fields must be set before it runs. Each createAdView branch sets a
 * forwarder over the ad's emitters on the callbacks' event listener before returning.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * Loads ads through a bidding adapter and builds the rendered ad;
 * {@link #type} selects the banner (0), delegated (1) or native (2) path.
 */
public final class AdRendererAdapter
        implements AdHandler {

    /**
     * Final, so loadAd and createAdView always take matching branches for one instance; both
     * default branches serve 2, the only other value the constructors set.
     */
    public final byte type;
    /**
     * Used only by loadAd, wrapped in a new WrappedObject for each adapter call.
     */
    public final Context context;
    /**
     * The component given to the constructor: BannerAdComponent for 0, DelegatedAdComponent for 1,
     * NativeAdComponent for 2; createAdView takes its sdkComponent and component to build the
     * graph.
     */
    public final Object data;
    /**
     * Set only by the delegated constructor, to its AdapterInfo, which that branch never reads;
     * createAdView reads it as the banner View (type 0 without interscroller) and as a
     * NativeMapper (type 2), so it must be assigned before createAdView on those paths.
     */
    public       Object config;
    /**
     * NavigationTracker for type 1, AdapterInfo for type 2, null for type 0; loadAd reads the
     * native adapter version from it, and the banner interscroller path in createAdView casts it
     * to InterscrollerAdapter.
     */
    public       Object listener;

    /**
     * Delegated path: the parameter named config is stored in config and webViewClientFactory in
     * listener, where createAdView reads it as a NavigationTracker.
     */
    public AdRendererAdapter(Context context,
                             AdapterInfo config,
                             DelegatedAdComponent dexData,
                             NavigationTracker webViewClientFactory) {
        type = 1;
        this.context = context;
        this.config = config;
        this.data = dexData;
        this.listener = webViewClientFactory;
    }

    /**
     * Native path: the AdapterInfo goes to listener, not config, because loadAd reads its version
     * from listener; config stays null here.
     */
    public AdRendererAdapter(Context context,
                             NativeAdComponent binaryData,
                             AdapterInfo config) {
        type = 2;
        this.context = context;
        this.data = binaryData;
        this.listener = config;
    }

    /**
     * Banner path: only context and data are set; config and listener start null.
     */
    public AdRendererAdapter(Context context,
                             BannerAdComponent nativeData) {
        type = 0;
        this.context = context;
        this.data = nativeData;
    }

    @Override
    public final void loadAd(
            final AdRequestContext requestContext,
            final AdResponseData responseData,
            final AdCallbacks adCallbacks)
            throws AdException {
        // Every branch turns adapter failures into AdException, so callers handle one checked
        // type; the branches differ in which adapter call they make and which callback they pass.
        switch (type) {
            case 0:
                try {
                    ((RtbAdapter) adCallbacks.adapter).setAdapterId(responseData.adapterId);
                    // Both conditions must hold, and the flag is read first, so isInterscroller is
                    // not consulted when the flag is off; createAdView repeats this exact test, so
                    // both methods agree on interscroller versus plain banner.
                    if ((Boolean) SettingsHolder.instance.flagReader.get(Flags.interscrollerBanners)
                            && responseData.isInterscroller) {
                        ((RtbAdapter) adCallbacks.adapter).loadInterscrollerBanner(
                                responseData.responseContent, responseData.serverParameters.toString(),
                                ((AdRequestDetails) requestContext.request.details).adRequest,
                                new WrappedObject(context),
                                new BannerLoadCallback(this, adCallbacks),
                                (AdLoadListener) adCallbacks.eventListener,
                                ((AdRequestDetails) requestContext.request.details).bannerFormat);
                    } else {
                        ((RtbAdapter) adCallbacks.adapter).loadBanner(
                                responseData.responseContent, responseData.serverParameters.toString(),
                                ((AdRequestDetails) requestContext.request.details).adRequest,
                                new WrappedObject(context),
                                new BannerLoadCallback(this, adCallbacks),
                                (AdLoadListener) adCallbacks.eventListener,
                                ((AdRequestDetails) requestContext.request.details).bannerFormat);
                    }
                } catch (RemoteException e) {
                    // Only RemoteException is wrapped here; a ClassCastException from the adapter
                    // or request casts propagates as it is.
                    throw new AdException(e);
                }
                break;
            case 1:
                // Unlike the other branches, no adapter id is set, and the casts and serialization
                // below run before the try, so their exceptions reach the caller unwrapped.
                final AdapterHolder adapterHolder = (AdapterHolder) adCallbacks.adapter;
                final AdRequestDetails nativeRequestData = (AdRequestDetails) requestContext.request.details;
                final String networkExtrasJson = responseData.serverParameters.toString();
                // The rendering options travel as a serialized string next to the JSON server
                // parameters.
                final String ampRendering = AdUtils.serialize(responseData.renderingOptions);
                final AdLoadListener adData = (AdLoadListener) adCallbacks.eventListener;
                final AdRequestParcel adRequest = nativeRequestData.adRequest;

                try {
                    // Throwable is caught, so any error from the delegate, checked or unchecked,
                    // reaches the caller as AdException.
                    adapterHolder.delegate.loadAd(new WrappedObject(context), adRequest,
                            networkExtrasJson, ampRendering, adData);
                } catch (Throwable e) {
                    throw new AdException(e);
                }
                break;
            default:
                // Serves type 2, the native path.
                try {
                    final Object binaryData = adCallbacks.adapter;
                    final JSONObject serverParameters = responseData.serverParameters;
                    ((RtbAdapter) binaryData).setAdapterId(responseData.adapterId);
                    // The version comes from the AdapterInfo the native constructor stored in
                    // listener.
                    final int adapterVersion = ((AdapterInfo) listener).version;
                    // The comparison below is strict: with a threshold of 5, an adapter at version
                    // 4 gets loadNative, while one at version 5 gets loadNativeWithOptions, which
                    // also passes the request's nativeOptions.
                    final Flag flag = Flags.nativeAdapterVersionThreshold;
                    // Older adapters get the load call without native options.
                    if (adapterVersion < (Integer) SettingsHolder.instance.flagReader.get(flag)) {
                        ((RtbAdapter) binaryData).loadNative(
                                responseData.responseContent, serverParameters.toString(),
                                ((AdRequestDetails) requestContext.request.details).adRequest,
                                new WrappedObject(context),
                                new NativeLoadCallback(this, adCallbacks),
                                (AdLoadListener) adCallbacks.eventListener);
                    } else {
                        ((RtbAdapter) binaryData).loadNativeWithOptions(
                                responseData.responseContent, serverParameters.toString(),
                                ((AdRequestDetails) requestContext.request.details).adRequest,
                                new WrappedObject(context),
                                new NativeLoadCallback(this, adCallbacks),
                                (AdLoadListener) adCallbacks.eventListener,
                                ((AdRequestDetails) requestContext.request.details).nativeOptions);
                    }
                } catch (RemoteException e) {
                    throw new AdException(e);
                }
                break;
        }
    }

    @Override
    public final Object createAdView(
            final AdRequestContext requestContext,
            final AdResponseData responseData,
            final AdCallbacks adCallbacks)
            throws AdLoadException, AdException {

        // Each branch builds its ad graph, sets a forwarder on adCallbacks.eventListener, and only
        // then returns the built ad.
        switch (type) {
            case 0: {
                View view;
                // Same test as in loadAd, so a banner loaded through loadInterscrollerBanner is
                // rendered from the interscroller view rather than from config.
                if ((Boolean) SettingsHolder.instance.flagReader.get(Flags.interscrollerBanners)
                        && responseData.isInterscroller) {
                    boolean postProcess;
                    try {
                        // The adapter returns its view wrapped; it is unwrapped here, and a null
                        // result is rejected just below instead of being bound.
                        view = (View) WrappedObject.unwrap(
                                ((InterscrollerAdapter) listener).getInterscrollerView());
                        postProcess = ((InterscrollerAdapter) listener).shouldPostProcess();
                    } catch (RemoteException e) {
                        throw new AdException(e);
                    }
                    if (view == null) {
                        throw new AdException(new Exception(
                                "BannerRtbAdapterWrapper interscrollerView should not be null"));
                    }
                    if (postProcess) {
                        // Use the processed view in place of the adapter's one.
                        final AdFuture future = FutureUtils.transform(ImmediateFutures.empty,
                                new ViewPostProcessor(this, view, responseData, (byte) 7),
                                AdExecutors.background);
                        // The transform starts from an already completed empty future, so
                        // ViewPostProcessor runs on AdExecutors.background at once; get() then
                        // blocks this thread until it finishes, and an interruption or a failure
                        // inside the processor becomes AdException.
                        try {
                            view = (View) future.get();
                        } catch (InterruptedException | ExecutionException e) {
                            throw new AdException(e);
                        }
                    }
                } else {
                    // Plain banners use the View held in config, so config must already hold a
                    // View by this point.
                    view = (View) config;
                }
                final BannerAdComponent bannerComponent = (BannerAdComponent) data;
                final String adUnitId = adCallbacks.adUnitId;
                final AdLoadSpec adSpecs = new AdLoadSpec(requestContext, responseData, adUnitId);
                final BannerAdapterListener adapterListener = new BannerAdapterListener(adCallbacks);
                // Only the first creative in the response is bound to the view.
                final Creative creative = (Creative) responseData.creatives.get(0);
                final BannerViewBinding viewBinding =
                        new BannerViewBinding(view, null, adapterListener, creative);
                final SdkComponent sdkComponent = bannerComponent.sdkComponent;
                final BannerAdComponent component = bannerComponent.component;
                // The graph combines the shared SDK component, the banner component, and this
                // request's spec and view binding.
                final BannerAdGraph graph = new BannerAdGraph(sdkComponent, component, adSpecs, viewBinding);
                ((ViewTracker) graph.viewTrackerProvider.get()).trackView(view);

                final EventForwarderSink forwarderSink = (EventForwarderSink) adCallbacks.eventListener;
                final ClickEmitter clickEmitter = (ClickEmitter) graph.clickEmitterProvider.get();
                final ImpressionEmitter impressionEmitter =
                        (ImpressionEmitter) graph.impressionEmitterProvider.get();
                final OverlayEmitter overlayEmitter = (OverlayEmitter) graph.overlayEmitterProvider.get();
                final LoadEmitter loadEmitter = (LoadEmitter) graph.loadEmitterProvider.get();
                // This emitter comes from a graph method rather than a provider, unlike the others
                // here.
                final ErrorEmitter errorEmitter = graph.errorEmitter();
                // The app event emitter comes from the banner component, not from the per-request
                // graph.
                final AppEventEmitter appEventEmitter =
                        (AppEventEmitter) component.appEventEmitterProvider.get();
                final VideoEmitter videoEmitter = (VideoEmitter) graph.videoEmitterProvider.get();
                final RewardEmitter rewardEmitter = (RewardEmitter) graph.rewardEmitterProvider.get();
                final CloseEmitter closeEmitter = (CloseEmitter) graph.closeEmitterProvider.get();
                final AdapterEventEmitter adapterEventEmitter =
                        (AdapterEventEmitter) graph.adapterEventEmitterProvider.get();
                // The forwarder is in place before build() runs, so the returned ad already has
                // its events routed.
                forwarderSink.setForwarder(new EventForwarder(clickEmitter, impressionEmitter,
                        overlayEmitter, loadEmitter, errorEmitter, appEventEmitter,
                        videoEmitter, rewardEmitter, closeEmitter, adapterEventEmitter));
                return graph.build();
            }

            case 1: {
                final String adUnitId2 = adCallbacks.adUnitId;
                final AdLoadSpec adSpecsDmo = new AdLoadSpec(requestContext, responseData, adUnitId2);

                // The load callbacks tie this adapter, the callbacks and the response together;
                // they are wrapped into the ContextHolder that the delegated graph receives.
                final LoadCallbackBinding loadCallbacks =
                        new LoadCallbackBinding(this, adCallbacks, responseData, (byte) 16, false);

                final ContextHolder mainDexFile = new ContextHolder(loadCallbacks, null, (byte) 22);
                final DelegatedAdComponent dexAds = (DelegatedAdComponent) data;

                final SdkComponent sdks = dexAds.sdkComponent;
                final DelegatedAdComponent dexComponent = dexAds.component;

                final DelegatedAdGraph extraParams =
                        new DelegatedAdGraph(sdks, dexComponent, adSpecsDmo, mainDexFile);
                // The provider's object is cast to DelegatedLoadHandler; the assignment compiles
                // only because DelegatedLoadHandler is an RtbLoadHandler.
                final RtbLoadHandler loadHandler =
                        (DelegatedLoadHandler) extraParams.loadHandlerProvider.get();

                final AdapterHolder adapterHolder =
                        (AdapterHolder) adCallbacks.adapter;

                // attach joins a bridge over the adapter holder with the NavigationTracker the
                // delegated constructor stored in listener; it runs before the forwarder is set
                // and the graph is built.
                loadHandler.attach(new AdapterListenerBridge(adapterHolder, (byte) 0),
                        (NavigationTracker) listener);

                final EventForwarderSink forwarderSink = (EventForwarderSink) adCallbacks.eventListener;
                final ClickEmitter clickEmitter = (ClickEmitter) extraParams.clickEmitterProvider.get();
                final ImpressionEmitter impressionEmitter =
                        (ImpressionEmitter) extraParams.impressionEmitterProvider.get();
                final OverlayEmitter overlayEmitter =
                        (OverlayEmitter) extraParams.overlayEmitterProvider.get();
                final LoadEmitter loadEmitter = (LoadEmitter) extraParams.loadEmitterProvider.get();
                // Here the error emitter comes from a provider, unlike the banner branch's
                // errorEmitter() call.
                final ErrorEmitter errorEmitter = (ErrorEmitter) extraParams.errorEmitterProvider.get();
                final AppEventEmitter appEventEmitter =
                        (AppEventEmitter) dexComponent.appEventEmitterProvider.get();
                final VideoEmitter videoEmitter = (VideoEmitter) extraParams.videoEmitterProvider.get();
                final RewardEmitter rewardEmitter = (RewardEmitter) extraParams.rewardEmitterProvider.get();
                final CloseEmitter closeEmitter = (CloseEmitter) extraParams.closeEmitterProvider.get();
                final AdapterEventEmitter adapterEventEmitter =
                        (AdapterEventEmitter) extraParams.adapterEventEmitterProvider.get();

                // This branch uses DelegatedEventForwarder; the banner and native branches use
                // EventForwarder.
                forwarderSink.setForwarder(
                        new DelegatedEventForwarder(clickEmitter, impressionEmitter, overlayEmitter,
                                loadEmitter, errorEmitter, appEventEmitter,
                                videoEmitter, rewardEmitter, closeEmitter, adapterEventEmitter));
                return extraParams.build();
            }

            default: {
                // The request lists its allowed native templates as strings; both checks below
                // look up ids in this list.
                final List<String> availableAssets =
                        ((AdRequestDetails) requestContext.request.details).nativeTemplates;
                // Checked first and regardless of the adapter's own template: if the list lacks
                // "6", the load fails with code 2.
                if (!availableAssets.contains("6")) {
                    throw
                            new AdLoadException(
                                    "Unified must be used for RTB.",
                                    2);
                }

                // config must hold the NativeMapper by now; its templateId is turned into a string
                // for the lookup. Example: with templates ["6", "3"], templateId 3 passes, while
                // templateId 7 fails with code 1.
                final NativeAdSpec adapter = NativeAdSpec.from((NativeMapper) config);
                if (!availableAssets.contains(Integer.toString(adapter.templateId()))) {
                    throw
                            new AdLoadException(
                                    "No corresponding native ad listener",
                                    1);
                }
                final NativeAdComponent nativeAdRenderer = (NativeAdComponent) data;
                final String adUnitId = adCallbacks.adUnitId;
                // adSpecs feeds the four SpecFactory bindings below, which many factories in this
                // graph share.
                final AdLoadSpec adSpecs = new AdLoadSpec(requestContext, responseData, adUnitId);
                // The adapter's native spec is wrapped once here and reached later only through
                // mapperSource.
                final NativeMapperSource adapterWrapperForRtb = new NativeMapperSource(adapter, (byte) 26);

                // A second spec built from the mapper alone, with no request or response; it feeds
                // only the three MapperFactory bindings that rendererFactory takes.
                final AdLoadSpec nativeAdMapper =
                        new AdLoadSpec(null, null, (NativeMapper) config);

                // Wire the native ad graph from the component's providers.
                final SdkComponent binarySdkComponentParams = nativeAdRenderer.sdkComponent;
                final NativeAdComponent binaryBindingsComponentParams = nativeAdRenderer.component;
                // specSource, specTracker, specContext and specBinding all read the same adSpecs
                // and differ only by their selector byte.
                final SpecFactory specSource = new SpecFactory(adSpecs, (byte) 0);
                final ConstantFactory hostConstant = new ConstantFactory((byte) 3);
                final SpecFactory specTracker = new SpecFactory(adSpecs, (byte) 3);
                // SingletonProvider makes each binding once per graph, so providers shared below,
                // such as hostFactory and nativeAssetFactory, give the same instance to every user.
                final SingletonProvider hostFactory =
                        SingletonProvider.of(new HostFactory(binaryBindingsComponentParams.hostProvider,
                                specSource, hostConstant, specTracker,
                                binarySdkComponentParams.contextProvider,
                                binarySdkComponentParams.executorProvider,
                                binarySdkComponentParams.flagsProvider));
                // hostFactory is read again by the overlay (17) and error (19) bindings, so those
                // two and this host listener binding derive from one host binding.
                final SingletonProvider hostListenerFactory =
                        SingletonProvider.of(new DerivedFactory(hostFactory, (byte) 18));
                // The event channels below share one pattern: a list of single providers, a list
                // of provider sets, a ProviderSet over both, and a SetBackedFactory, usually
                // wrapped in SingletonProvider. The ArrayList sizes are only initial capacities
                // that match the entries added, so adding entries still works.
                final List hostProviders = new ArrayList<>(1);
                final List hostProviderSets = new ArrayList<>(2);
                hostProviderSets.add(binaryBindingsComponentParams.adHostListeners);
                hostProviderSets.add(binaryBindingsComponentParams.adHostListenerSet);
                hostProviders.add(hostListenerFactory);
                final ProviderSet hostSet = new ProviderSet(hostProviders, hostProviderSets);
                final SingletonProvider hostSetFactory =
                        SingletonProvider.of(new SetBackedFactory(hostSet, (byte) 3));
                // sessionFactory and appProvider are paired by seven PairFactory bindings, one
                // each for the load (11), config (16), click (10), overlay (13), impression (17),
                // video (15) and adapter event (12) channels.
                final SingletonProvider sessionFactory = SingletonProvider.of(SessionFactories.INSTANCE);
                final SingletonProvider appProvider = binarySdkComponentParams.applicationProvider;
                final SingletonProvider loadPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 11));

                final SpecFactory specContext = new SpecFactory(adSpecs, (byte) 2);
                final ContextProvider appContext = binarySdkComponentParams.appContextProvider;
                final SingletonProvider contextFactory =
                        SingletonProvider.of(new ContextFactory(appContext, (byte) 18));
                final SingletonProvider timerFactory = SingletonProvider.of(TimerFactories.INSTANCE);

                // Built from clock, context, timer, storage and background executor; its only
                // consumer is compositeFactory, which in turn feeds only nativeAssetFactory.
                final SingletonProvider storageFactory =
                        SingletonProvider.of(new CompositeFactory(appContext,
                                binarySdkComponentParams.clockProvider, contextFactory, timerFactory,
                                binarySdkComponentParams.storageProvider,
                                binarySdkComponentParams.backgroundExecutorProvider, (byte) 0));
                // A second CompositeFactory with a different argument list, adding network, cache,
                // spec and session inputs to the storage binding.
                final SingletonProvider compositeFactory =
                        SingletonProvider.of(new CompositeFactory(binarySdkComponentParams.networkProvider,
                                binarySdkComponentParams.cacheProvider,
                                specSource, specContext, storageFactory, binaryBindingsComponentParams.sessionProvider));
                final ConstantFactory assetFactoryConstant =
                        new ConstantFactory((byte) 5);

                final SingletonProvider configPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 16));
                // configFactory is shared by the config listener channel and, at the end, by
                // NativeAdFactory.
                final SingletonProvider configFactory =
                        SingletonProvider.of(AdUtils.CONFIG_FACTORY);
                final ListenerFactory configListenerFactory =
                        new ListenerFactory(configFactory, (byte) 15);
                final List configProviders = new ArrayList<>(2);
                final List configProviderSets = new ArrayList<>(1);
                configProviderSets.add(binaryBindingsComponentParams.configListeners);
                configProviders.add(configPairFactory);
                configProviders.add(configListenerFactory);
                final ProviderSet configSet = new ProviderSet(configProviders, configProviderSets);
                // configSetFactory feeds nativeAssetFactory and, through configOverlayFactory, the
                // overlay channel.
                final SingletonProvider configSetFactory =
                        SingletonProvider.of(new TripleFactory(configSet, specSource, specTracker, (byte) 7));
                // customAssets goes both to nativeAssetFactory and to the nativeRenderer factory
                // built later.
                final SingletonProvider customAssets =
                        SingletonProvider.of(new WrappingFactory(specTracker, (byte) 13));
                // Seven channels draw on nativeAssetFactory through DerivedFactory with selectors
                // 3, 2, 5, 8, 6, 7 and 4: load, click, overlay, mediation, error, gesture and
                // adapter event, so a change to its inputs reaches all of them.
                final SingletonProvider nativeAssetFactory =
                        SingletonProvider.of(new NativeAssetFactory(binarySdkComponentParams.appContextProvider,
                                binarySdkComponentParams.applicationProvider,
                                binarySdkComponentParams.backgroundExecutorProvider, specTracker, specSource,
                                binaryBindingsComponentParams.mediaProvider, compositeFactory, assetFactoryConstant, hostConstant,
                                binarySdkComponentParams.scheduledExecutorProvider,
                                binaryBindingsComponentParams.assetProvider,
                                binaryBindingsComponentParams.sessionProvider,
                                binaryBindingsComponentParams.viewParams, configSetFactory,
                                customAssets, binaryBindingsComponentParams.nativeAssetSet));

                final DerivedFactory assetLoadFactory =
                        new DerivedFactory(nativeAssetFactory, (byte) 3);
                final MappingFactory imageLoader =
                        binarySdkComponentParams.imageLoaderProvider;
                // The image loader binding reaches the load channel through imageLoadFactory (24).
                final SingletonProvider imageFactory =
                        SingletonProvider.of(new LinkedFactory(specSource, imageLoader, (byte) 2));
                final DerivedFactory imageLoadFactory =
                        new DerivedFactory(imageFactory, (byte) 24);

                final List loadProviders = new ArrayList<>(4);
                final List loadProviderSets = new ArrayList<>(2);
                loadProviders.add(binaryBindingsComponentParams.loadListener);
                loadProviderSets.add(binaryBindingsComponentParams.loadListeners);
                loadProviderSets.add(binaryBindingsComponentParams.loadListenerSet);
                loadProviders.add(loadPairFactory);
                loadProviders.add(assetLoadFactory);
                loadProviders.add(imageLoadFactory);
                final ProviderSet loadSet = new ProviderSet(loadProviders, loadProviderSets);
                final SingletonProvider loadSetFactory =
                        SingletonProvider.of(new SetBackedFactory(loadSet, (byte) 4));

                // hostViewFactory, a second HostFactory built from the web view, executor and
                // version providers, backs the click (14), overlay (15), close (13), gesture (11)
                // and host event (9) bindings.
                final SingletonProvider hostViewFactory =
                        SingletonProvider.of(new HostFactory(binarySdkComponentParams.appContextProvider,
                                binarySdkComponentParams.webViewProvider,
                                binarySdkComponentParams.executorProvider, specTracker, specSource,
                                binarySdkComponentParams.versionProvider, DefaultFactories.CONSTANT));
                final SingletonProvider hostViewClickFactory =
                        SingletonProvider.of(new DerivedFactory(hostViewFactory, (byte) 14));
                final SingletonProvider clickPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 10));
                final AdParams adParams = binaryBindingsComponentParams.adParams;
                // trackerFactory combines the tracker provider with adParams; its derived click
                // binding joins the click channel as a set.
                final SingletonProvider trackerFactory =
                        SingletonProvider.of(new TrackerFactory(binarySdkComponentParams.trackerProvider, adParams));
                final SingletonProvider trackerClickFactory =
                        SingletonProvider.of(new DerivedFactory(trackerFactory, (byte) 12));
                final DerivedFactory assetClickFactory =
                        new DerivedFactory(nativeAssetFactory, (byte) 2);

                // Click listeners mix single providers with set providers such as trackerClickFactory; the set
                // list takes whole sets.
                final List clickProviders = new ArrayList<>(5);
                final List clickProviderSets = new ArrayList<>(3);
                clickProviders.add(binaryBindingsComponentParams.clickListener);
                clickProviders.add(binaryBindingsComponentParams.clickTracker);
                clickProviderSets.add(binaryBindingsComponentParams.clickListeners);
                clickProviderSets.add(binaryBindingsComponentParams.clickListenerSet);
                clickProviders.add(hostViewClickFactory);
                clickProviders.add(clickPairFactory);
                clickProviderSets.add(trackerClickFactory);
                clickProviders.add(assetClickFactory);
                final ProviderSet clickSet = new ProviderSet(clickProviders, clickProviderSets);
                final SingletonProvider clickSetFactory =
                        SingletonProvider.of(new SetBackedFactory(clickSet, (byte) 0));

                final SingletonProvider hostViewOverlayFactory =
                        SingletonProvider.of(new DerivedFactory(hostViewFactory, (byte) 15));
                final SingletonProvider hostOverlayFactory =
                        SingletonProvider.of(new DerivedFactory(hostFactory, (byte) 17));
                final SingletonProvider overlayPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 13));
                // Derived from the component's settings provider rather than from a factory built
                // here.
                final SingletonProvider settingsOverlayFactory =
                        SingletonProvider.of(new DerivedFactory(binaryBindingsComponentParams.settingsProvider,
                                (byte) 16));
                // Not wrapped in SingletonProvider, unlike the other overlay bindings built in
                // this method.
                final MappingFactory configOverlayFactory =
                        new MappingFactory(configSetFactory, (byte) 21);
                final DerivedFactory assetOverlayFactory =
                        new DerivedFactory(nativeAssetFactory, (byte) 5);

                final List overlayProviders = new ArrayList<>(8);
                final List overlayProviderSets = new ArrayList<>(2);
                overlayProviders.add(binaryBindingsComponentParams.overlayListener);
                overlayProviders.add(binaryBindingsComponentParams.overlayTracker);
                overlayProviderSets.add(binaryBindingsComponentParams.overlayListeners);
                overlayProviderSets.add(binaryBindingsComponentParams.overlayListenerSet);
                overlayProviders.add(hostViewOverlayFactory);
                overlayProviders.add(hostOverlayFactory);
                overlayProviders.add(overlayPairFactory);
                overlayProviders.add(settingsOverlayFactory);
                overlayProviders.add(configOverlayFactory);
                overlayProviders.add(assetOverlayFactory);
                final ProviderSet overlaySet = new ProviderSet(overlayProviders, overlayProviderSets);
                final SingletonProvider overlaySetFactory =
                        SingletonProvider.of(new SetBackedFactory(overlaySet, (byte) 2));

                // The mediation set built from this goes only to nativeRenderer, not to the
                // forwarder.
                final DerivedFactory assetMediationFactory =
                        new DerivedFactory(nativeAssetFactory, (byte) 8);
                final List mediationProviders = new ArrayList<>(1);
                final List mediationProviderSets = new ArrayList<>(1);
                mediationProviderSets.add(binaryBindingsComponentParams.mediationListeners);
                mediationProviders.add(assetMediationFactory);
                final ProviderSet mediationSet = new ProviderSet(mediationProviders, mediationProviderSets);
                final SingletonProvider mediationSetFactory =
                        SingletonProvider.of(new SetBackedFactory(mediationSet, (byte) 19));

                final SingletonProvider networkFactory =
                        SingletonProvider.of(new NetworkFactory(specSource, binarySdkComponentParams.networkProvider));
                final DerivedFactory networkLayoutFactory = new DerivedFactory(networkFactory, (byte) 1);
                final List layoutProviders = new ArrayList<>(1);
                new ArrayList<>(1).add(binaryBindingsComponentParams.layoutListeners);
                layoutProviders.add(networkLayoutFactory);

                // The impression set feeds both the forwarder and rendererFactory.
                final SingletonProvider impressionPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 17));
                final List impressionProviders = new ArrayList<>(1);
                final List impressionProviderSets = new ArrayList<>(1);
                impressionProviderSets.add(binaryBindingsComponentParams.impressionListeners);
                impressionProviders.add(impressionPairFactory);
                final ProviderSet impressionSet = new ProviderSet(impressionProviders, impressionProviderSets);
                final SingletonProvider impressionSetFactory =
                        SingletonProvider.of(new SetBackedFactory(impressionSet, (byte) 20));

                // The error set feeds both nativeRenderer and the forwarder.
                final SingletonProvider hostErrorFactory =
                        SingletonProvider.of(new DerivedFactory(hostFactory, (byte) 19));
                final DerivedFactory assetErrorFactory = new DerivedFactory(nativeAssetFactory, (byte) 6);
                final List errorProviders = new ArrayList<>(7);
                final List errorProviderSets = new ArrayList<>(4);
                errorProviders.add(binaryBindingsComponentParams.errorListener);
                errorProviderSets.add(binaryBindingsComponentParams.errorListeners);
                errorProviders.add(binaryBindingsComponentParams.errorTracker);
                errorProviders.add(binaryBindingsComponentParams.errorLogger);
                errorProviderSets.add(binaryBindingsComponentParams.errorListenerSet);
                errorProviderSets.add(binaryBindingsComponentParams.errorTrackers);
                errorProviderSets.add(binaryBindingsComponentParams.errorLoggers);
                errorProviders.add(binaryBindingsComponentParams.errorReporter);
                errorProviders.add(binaryBindingsComponentParams.errorMonitor);
                errorProviders.add(hostErrorFactory);
                errorProviders.add(assetErrorFactory);
                final ProviderSet errorSet = new ProviderSet(errorProviders, errorProviderSets);
                final SingletonProvider errorSetFactory = SingletonProvider.of(new SetBackedFactory(errorSet, (byte) 5));

                // The video channel reads the load set: loadSetFactory is mapped (20) and then
                // derived (10) into one of the two video providers, so the load set must be built
                // first.
                final SingletonProvider loadMappingFactory = SingletonProvider.of(new MappingFactory(loadSetFactory, (byte) 20));
                final DerivedFactory loadVideoFactory =
                        new DerivedFactory(loadMappingFactory, (byte) 10);

                final SingletonProvider videoPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 15));
                final List videoProviders = new ArrayList<>(2);
                final List videoProviderSets = new ArrayList<>(1);
                videoProviderSets.add(binaryBindingsComponentParams.videoListeners);
                videoProviders.add(loadVideoFactory);
                videoProviders.add(videoPairFactory);
                final ProviderSet videoSet = new ProviderSet(videoProviders, videoProviderSets);
                final SingletonProvider videoSetFactory = SingletonProvider.of(new SetBackedFactory(videoSet, (byte) 9));

                // mapperSource wraps the adapter's native spec and is the only route to it for the
                // reward channel, the asset loader, the view binders and NativeAdFactory.
                final WrappingFactory mapperSource =
                        new WrappingFactory(adapterWrapperForRtb, (byte) 17);
                // Selector 1 here; sourceFactory further down reads the same mapperSource with
                // selector 0.
                final SourceFactory rewardSourceFactory = new SourceFactory(mapperSource, (byte) 1);
                final LinkedFactory rewardFactory = new LinkedFactory(rewardSourceFactory, appProvider, (byte) 14);
                final List rewardProviders = new ArrayList<>(1);
                final List rewardProviderSets = new ArrayList<>(1);
                rewardProviderSets.add(binaryBindingsComponentParams.rewardListeners);
                rewardProviders.add(rewardFactory);
                final ProviderSet rewardSet = new ProviderSet(rewardProviders, rewardProviderSets);

                final SingletonProvider rewardSetFactory =
                        SingletonProvider.of(new SetBackedFactory(rewardSet, (byte) 24));

                final SingletonProvider closeFactory =
                        SingletonProvider.of(new DerivedFactory(hostViewFactory, (byte) 13));
                // The three mapper factories read nativeAdMapper and differ only by selector;
                // rendererFactory takes them in order 0, 1, 2.
                final MapperFactory firstMapperFactory = new MapperFactory(nativeAdMapper, (byte) 0);
                final MapperFactory secondMapperFactory = new MapperFactory(nativeAdMapper, (byte) 1);
                final MapperFactory thirdMapperFactory = new MapperFactory(nativeAdMapper, (byte) 2);
                final SingletonProvider hostViewGestureFactory =
                        SingletonProvider.of(new DerivedFactory(hostViewFactory, (byte) 11));
                final DerivedFactory assetGestureFactory = new DerivedFactory(nativeAssetFactory, (byte) 7);
                final List gestureProviders = new ArrayList<>(2);
                final List gestureProviderSets = new ArrayList<>(1);
                gestureProviderSets.add(binaryBindingsComponentParams.gestureListeners);
                gestureProviders.add(hostViewGestureFactory);
                gestureProviders.add(assetGestureFactory);
                final ProviderSet gestureSet = new ProviderSet(gestureProviders, gestureProviderSets);

                final SingletonProvider gestureSetFactory =
                        SingletonProvider.of(new SetBackedFactory(gestureSet, (byte) 10));


                // ton is the same hostProvider that hostFactory was built from; ber is the device
                // info provider that NativeAdFactory also receives.
                final SingletonProvider ton = binaryBindingsComponentParams.hostProvider;
                final ContextProvider ber = binarySdkComponentParams.deviceInfoProvider;
                // rendererFactory consumes the overlay, gesture, click and impression sets, which
                // is why those channels are built above it; it is reached through two
                // ListenerFactory views, manual (18) for the close channel and
                // rendererListenerFactory (17) for NativeAdFactory.
                final SingletonProvider rendererFactory =
                        SingletonProvider.of(new NativeRendererFactory(firstMapperFactory, secondMapperFactory, thirdMapperFactory, overlaySetFactory,
                                gestureSetFactory, clickSetFactory, impressionSetFactory, ton, specSource, ber, adParams));

                final ListenerFactory manual =
                        new ListenerFactory(rendererFactory, (byte) 18);
                final List closeProviders = new ArrayList<>(1);
                final List closeProviderSets = new ArrayList<>(1);
                closeProviders.add(closeFactory);
                // The renderer view joins the close channel through its set list, not its
                // single-provider list.
                closeProviderSets.add(manual);
                final ProviderSet closeSet = new ProviderSet(closeProviders, closeProviderSets);
                final SingletonProvider closeSetFactory =
                        SingletonProvider.of(new SetBackedFactory(closeSet, (byte) 13));

                final SingletonProvider adapterPairFactory =
                        SingletonProvider.of(new PairFactory(sessionFactory, appProvider, (byte) 12));
                final DerivedFactory assetAdapterEventFactory = new DerivedFactory(nativeAssetFactory, (byte) 4);
                final List adapterEventProviders = new ArrayList<>(2);
                final List adapterEventProviderSets = new ArrayList<>(1);
                adapterEventProviderSets.add(binaryBindingsComponentParams.adapterEventListeners);
                adapterEventProviders.add(adapterPairFactory);
                adapterEventProviders.add(assetAdapterEventFactory);
                final ProviderSet adapterEventSet = new ProviderSet(adapterEventProviders, adapterEventProviderSets);
                // Not wrapped in SingletonProvider; its only consumer, adapterEventEmitterFactory,
                // is.
                final SetBackedFactory adapterEventSetFactory = new SetBackedFactory(adapterEventSet, (byte) 1);

                final SingletonProvider adapterEventFactory =
                        SingletonProvider.of(new DerivedFactory(hostViewFactory, (byte) 9));
                final List hostEventProviders = new ArrayList<>(1);
                // The host event set has one provider and no provider sets; Collections.EMPTY_LIST
                // is immutable, so nothing can be added to this list.
                final List hostEventProviderSets = Collections.EMPTY_LIST;
                hostEventProviders.add(adapterEventFactory);
                final ProviderSet hostEventSet = new ProviderSet(hostEventProviders, hostEventProviderSets);
                // The adapter event emitter combines the adapter event set, the host event set and
                // the background executor.
                final SingletonProvider adapterEventEmitterFactory =
                        SingletonProvider.of(new TripleFactory(adapterEventSetFactory, hostEventSet,
                                binarySdkComponentParams.backgroundExecutorProvider, (byte) 6));
                final SpecFactory specBinding = new SpecFactory(adSpecs, (byte) 1);
                final SingletonProvider urlProvider = binaryBindingsComponentParams.urlProvider;
                final SingletonProvider requestProvider = binaryBindingsComponentParams.requestProvider;
                // urlFactory combines three spec bindings with the component's url and request
                // providers; its only consumer is nativeRenderer.
                final UrlFactory urlFactory = new UrlFactory(specSource, specBinding, urlProvider, specContext,
                        requestProvider);
                final List appEventProviders = new ArrayList<>(1);
                final List appEventProviderSets = new ArrayList<>(1);
                appEventProviderSets.add(binaryBindingsComponentParams.appEventListeners);
                appEventProviders.add(binaryBindingsComponentParams.appEventListener);
                final ProviderSet appEventSet = new ProviderSet(appEventProviders, appEventProviderSets);
                // This app event set goes only to nativeRenderer; the forwarder's app event
                // emitter comes from the component's provider instead.
                final SetBackedFactory appEventFactory = new SetBackedFactory(appEventSet, (byte) 6);
                // nativeRenderer, the second NativeRendererFactory, gathers the host, error and
                // mediation sets, the URL, session and app event factories and the reporter;
                // NativeAdFactory takes it as its first argument.
                final NativeRendererFactory nativeRenderer = new NativeRendererFactory(specTracker, specSource,
                        hostSetFactory, errorSetFactory, binaryBindingsComponentParams.adConfigSource, urlFactory,
                        sessionFactory, appEventFactory, mediationSetFactory, customAssets,
                        binarySdkComponentParams.reporterProvider);
                final ListenerFactory rendererListenerFactory = new ListenerFactory(rendererFactory, (byte) 17);
                // Shared by assetLoaderFactory and NativeAdFactory, as is wrappedSource below.
                final SingletonProvider specValueFactory =
                        SingletonProvider.of(new SpecDerivedFactory(specSource, (byte) 1));
                final ConstantFactory assetConstant = new ConstantFactory((byte) 6);
                final ConstantFactory imageConstant = new ConstantFactory((byte) 7);
                final SourceFactory sourceFactory = new SourceFactory(mapperSource, (byte) 0);
                final SingletonProvider wrappedSource =
                        SingletonProvider.of(new WrappingFactory(sourceFactory, (byte) 16));
                final SingletonProvider adAppProvider = binarySdkComponentParams.applicationProvider;
                // assetLoaderFactory feeds assetBinder and NativeAdFactory.
                final AssetLoaderFactory assetLoaderFactory = new AssetLoaderFactory(
                        binarySdkComponentParams.clockProvider, adParams, specValueFactory, mapperSource,
                        assetConstant, imageConstant, adAppProvider, wrappedSource);

                // Resolved lazily: the binders below need the ad before it is built.
                final DelegatingProvider nativeAdProvider = new DelegatingProvider();
                // Five binders, primary (1), secondary (0), executor (9), linked (17) and asset
                // (8), capture nativeAdProvider while it still has no delegate.
                final SingletonProvider primaryBinder =
                        SingletonProvider.of(new ViewBinderFactory(specBinding, nativeAdProvider, mapperSource, (byte) 1));
                final SingletonProvider secondaryBinder =
                        SingletonProvider.of(new ViewBinderFactory(specBinding, nativeAdProvider, mapperSource, (byte) 0));
                final SingletonProvider executorBinder =
                        SingletonProvider.of(new QuadFactory(specBinding, nativeAdProvider, mapperSource,
                                binarySdkComponentParams.executorProvider, (byte) 9));
                final SingletonProvider linkedBinder =
                        SingletonProvider.of(new LinkedFactory(nativeAdProvider, mapperSource, (byte) 17));
                final ContextProvider adContext = binarySdkComponentParams.appContextProvider;
                final SingletonProvider assetBinder =
                        SingletonProvider.of(new QuadFactory(adContext, mapperSource, assetLoaderFactory,
                                nativeAdProvider, (byte) 8));
                final ParamsFactory paramsFactory = new ParamsFactory(adContext, adParams, (byte) 2);
                // The delegate is installed after every binder exists, since NativeAdFactory takes
                // them all, and before any get call below; the emitter reads and the final get
                // must stay after this line.
                DelegatingProvider.setDelegate(nativeAdProvider,
                        SingletonProvider.of(new NativeAdFactory(nativeRenderer, adAppProvider, mapperSource,
                                rendererListenerFactory, assetLoaderFactory, specValueFactory,
                                binaryBindingsComponentParams.viewFactory, primaryBinder, secondaryBinder,
                                executorBinder, linkedBinder, assetBinder, paramsFactory,
                                binarySdkComponentParams.scheduledExecutorProvider,
                                binarySdkComponentParams.deviceInfoProvider, adContext,
                                wrappedSource, configFactory, binarySdkComponentParams.consentProvider)));

                // The click, impression and overlay emitters come from the same set factories that
                // rendererFactory received, and the error emitter from the one nativeRenderer
                // received; the app event emitter comes from the component.
                final EventForwarderSink forwarderSink = (EventForwarderSink) adCallbacks.eventListener;
                final ClickEmitter clickEmitter = (ClickEmitter) clickSetFactory.get();
                final ImpressionEmitter impressionEmitter = (ImpressionEmitter) impressionSetFactory.get();
                final OverlayEmitter overlayEmitter = (OverlayEmitter) overlaySetFactory.get();
                final LoadEmitter loadEmitter = (LoadEmitter) loadSetFactory.get();
                final ErrorEmitter errorEmitter = (ErrorEmitter) errorSetFactory.get();
                final AppEventEmitter appEventEmitter =
                        (AppEventEmitter) binaryBindingsComponentParams.appEventEmitterProvider.get();
                final VideoEmitter videoEmitter = (VideoEmitter) videoSetFactory.get();
                final RewardEmitter rewardEmitter = (RewardEmitter) rewardSetFactory.get();
                final CloseEmitter closeEmitter = (CloseEmitter) closeSetFactory.get();
                final AdapterEventEmitter adapterEventEmitter = (AdapterEventEmitter) adapterEventEmitterFactory.get();
                forwarderSink.setForwarder(new EventForwarder(clickEmitter, impressionEmitter, overlayEmitter,
                        loadEmitter, errorEmitter, appEventEmitter, videoEmitter, rewardEmitter,
                        closeEmitter, adapterEventEmitter));

                // Resolving nativeAdProvider runs NativeAdFactory through its SingletonProvider;
                // the forwarder is already set when the ad is returned.
                return (NativeAd) nativeAdProvider.get();
            }
        }
    }
}
