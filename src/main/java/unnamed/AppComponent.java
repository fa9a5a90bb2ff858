/*
 * Builds, in its constructor, a fixed graph of Provider objects from two dependency graphs (deps
 * and sessionDeps) and two modules (session and hostConfig), and exposes twenty-two of those
 * providers as final fields. createPlaybackService then pulls values from these fields, the graphs
 * and the modules to assemble a PlaybackCore and a PlaybackService. Most intermediate providers
 * are wrapped with Provider.cached, and several are shared by many consumers, such as
 * playbackAssemblyProvider, extraLoggerProvider, bindingProvider and clockProvider. Grouped
 * providers are merged by SetProvider from a list of single providers and a list of collection
 * providers, and each merged set is usually wrapped in a SetBackedProvider. Statement order in the
 * constructor matters, because every provider is created after the providers it takes as inputs.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * All state lives in final fields that are set once in the constructor, so the provider graph of
 * an instance does not change after construction.
 */
public final class AppComponent extends ComponentBase {
    /**
     * deps supplies app-wide inputs such as executors, the time source, system managers, feature
     * flags and the metrics reporter, while sessionDeps supplies the context, session ids and the
     * handler and observer sets merged into each group below.
     */
    public final AppGraph deps;
    public final SessionGraph sessionDeps;
    /**
     * session and hostConfig are kept both as provider sources and for direct reads in
     * createPlaybackService, which casts their config, tracker, executor and settings values.
     */
    public final SessionModule session;
    public final HostModule hostConfig;
    /**
     * Each of these provider fields is assigned exactly once in the constructor; later constructor
     * statements and createPlaybackService read many of them, so each is assigned before its first
     * reader.
     */
    public final Provider trackProvider;
    public final Provider clockProvider;
    public final Provider volumeProvider;
    public final Provider routeProvider;
    public final Provider queueProvider;
    public final Provider playerProvider;
    public final Provider outputProvider;
    public final Provider sourceProvider;
    public final Provider controllerProvider;
    public final Provider listenerProvider;
    public final Provider eventProvider;
    public final Provider serviceProvider;
    public final Provider bufferProvider;
    public final Provider statusProvider;
    public final Provider metadataProvider;
    public final Provider decoderProvider;
    public final Provider rendererProvider;
    public final Provider sessionProvider;
    public final Provider timerProvider;
    public final Provider stateProvider;
    public final Provider graphProvider;
    public final Provider mainProvider;

    /**
     * Stores the four inputs, then creates and links provider objects in dependency order; no
     * get() call appears in the constructor itself.
     */
    public AppComponent(AppGraph deps, SessionGraph sessionDeps, SessionModule session, HostModule hostConfig) {
        this.deps = deps;
        this.sessionDeps = sessionDeps;
        this.session = session;
        this.hostConfig = hostConfig;
        // audioSinkFactoryProvider and audioSinkProvider, and the later sessionTrackerProvider and
        // sessionLoggerProvider, all read from the same session module, differ only in their byte
        // argument and are not wrapped with Provider.cached.
        SessionModuleProvider audioSinkFactoryProvider = new SessionModuleProvider(session, (byte) 0);
        // instanceIdProvider, and the later onErrorProvider and hostExecutorProvider, likewise
        // read hostConfig and are told apart only by the byte argument.
        HostModuleProvider instanceIdProvider = new HostModuleProvider(hostConfig, (byte) 2);
        SessionModuleProvider audioSinkProvider = new SessionModuleProvider(session, (byte) 3);
        Provider context = sessionDeps.context;
        Provider backgroundExecutor = deps.backgroundExecutor;
        Provider timeSource = deps.timeSource;
        FeatureFlags featureFlags = deps.featureFlags;
        // playerSetupProvider is shared: mediaDrmCallbackProvider, connectorProvider and
        // serviceSetupProvider are each a cached DerivedProvider over it, using byte arguments 18,
        // 17 and 19.
        Provider playerSetupProvider = Provider.cached(new CompositeProvider(context, audioSinkFactoryProvider, instanceIdProvider,
                audioSinkProvider, backgroundExecutor, timeSource, featureFlags));
        Provider mediaDrmCallbackProvider = Provider.cached(new DerivedProvider(playerSetupProvider, (byte) 18));
        Provider trackSelectorConfig = deps.trackSelectorConfig;
        Provider trackSelectionParametersProvider = Provider.cached(new MappedProvider(trackSelectorConfig, (byte) 13));
        // mediaSourceFactoryProvider is joined with bindingProvider four separate times, for the
        // track, queue, status and graph groups, with byte arguments 5, 4, 7 and 6.
        Provider mediaSourceFactoryProvider = Provider.cached(new SessionDerivedProvider(audioSinkFactoryProvider, (byte) 0));
        AndroidProvider mainLooper = deps.mainLooper;
        SessionValueProvider sessionId = sessionDeps.sessionId;
        Provider eventListenersFactoryProvider = Provider.cached(
                new CombinedProvider(mainLooper, mediaSourceFactoryProvider, sessionId, (byte) 1));
        AndroidProvider applicationContext = deps.applicationContext;
        Provider loadErrorHandlingPolicyProvider = Provider.cached(
                new PairedProvider(applicationContext, eventListenersFactoryProvider, (byte) 3));
        Provider datasourceFactoryProvider = Provider.cached(
                new JoinedProvider(eventListenersFactoryProvider, trackSelectionParametersProvider, (byte) 3));
        Provider bindingIoExecutor = deps.ioExecutor;
        // bindingProvider needs trackSelectionParametersProvider, loadErrorHandlingPolicyProvider
        // and datasourceFactoryProvider to exist first; GraphProvider also receives it directly,
        // besides the four joins with mediaSourceFactoryProvider.
        Provider bindingProvider = Provider.cached(
                new AssembledProvider(
                        trackSelectionParametersProvider,
                        loadErrorHandlingPolicyProvider,
                        bindingIoExecutor,
                        datasourceFactoryProvider,
                        backgroundExecutor,
                        (byte) 0));
        Provider audioOutputProvider = Provider.cached(
                new JoinedProvider(bindingProvider, mediaSourceFactoryProvider, (byte) 5));
        // A two-level wrap: hostWrapperViewProvider wraps hostWrapperProvider, which wraps
        // instanceIdProvider, and only the outer one enters the track group.
        WrappingProvider hostWrapperProvider = new WrappingProvider(instanceIdProvider, (byte) 18);
        WrappingProvider hostWrapperViewProvider = new WrappingProvider(hostWrapperProvider, (byte) 19);
        // First list: single providers, second list: providers of collections.
        List trackProviders = new ArrayList<>(2);
        List trackProviderSets = new ArrayList<>(3);
        trackProviderSets.add(sessionDeps.trackHandlerSet);
        trackProviderSets.add(sessionDeps.trackObserverSet);
        // The list capacities of 2 and 3 match the number of entries added to each list.
        trackProviders.add(mediaDrmCallbackProvider);
        trackProviderSets.add(audioOutputProvider);
        trackProviders.add(hostWrapperViewProvider);
        SetProvider trackSet = new SetProvider(trackProviders, trackProviderSets);
        // createPlaybackService casts the value of trackProvider to TrackManager, and
        // trackKeyProvider later keys off this field through the tracks alias.
        this.trackProvider = Provider.cached(new SetBackedProvider(trackSet, (byte) 3));
        // clockProvider must be assigned before the clock alias and every clock-based
        // JoinedProvider below read it; createPlaybackService casts its value to PlaybackClock.
        this.clockProvider = Provider.cached(ConstantProvider.DEFAULT);
        Provider ioExecutor = deps.ioExecutor;
        // clockProvider is joined with the io executor in seven separate providers, for the
        // source, playback, queue, controller, event, status and session groups, using byte
        // arguments 11, 16, 13, 10, 17, 15 and 12.
        Provider clockBoundProvider = Provider.cached(new JoinedProvider(this.clockProvider, ioExecutor, (byte) 11));
        SessionModuleProvider sessionTrackerProvider = new SessionModuleProvider(session, (byte) 2);
        AndroidProvider componentContext = deps.applicationContext;
        Provider clock = this.clockProvider;
        Provider packageDerivedProvider = Provider.cached(new ModuleDerivedProvider(componentContext, (byte) 18));
        Provider singletonProvider = Provider.cached(SingletonProvider.DEFAULT);
        MappedProvider packageInfo = deps.packageInfo;
        Provider preferences = deps.preferences;
        Provider lightweightExecutor = deps.lightweightExecutor;
        // componentProvider feeds sessionInitProvider and is also passed directly to
        // GraphProvider, so it is shared by the playback and graph branches.
        Provider componentProvider = Provider.cached(
                new GroupProvider(
                        componentContext,
                        packageInfo,
                        packageDerivedProvider,
                        singletonProvider,
                        preferences,
                        lightweightExecutor,
                        (byte) 0
                ));
        Provider audioManager = deps.audioManager;
        Provider powerManager = deps.powerManager;
        Provider sessionHandler = sessionDeps.sessionHandler;
        Provider tracks = this.trackProvider;
        // sessionInitProvider has a single consumer, playbackAssemblyProvider.
        Provider sessionInitProvider = Provider.cached(
                new GroupProvider(
                        audioManager,
                        powerManager,
                        audioSinkFactoryProvider,
                        sessionTrackerProvider,
                        componentProvider,
                        sessionHandler));
        HostModuleProvider onErrorProvider = new HostModuleProvider(hostConfig, (byte) 1);
        Provider clockDerivedProvider = Provider.cached(new JoinedProvider(clock, ioExecutor, (byte) 16));
        List playbackProviders = new ArrayList<>(1);
        List playbackProviderSets = new ArrayList<>(1);
        // The merged playback set goes into playbackExtrasProvider rather than into a
        // SetBackedProvider, and queueExtrasProvider later maps that same provider into the queue
        // group.
        playbackProviderSets.add(sessionDeps.playbackExtraSet);
        playbackProviders.add(clockDerivedProvider);
        SetProvider playbackSet = new SetProvider(playbackProviders, playbackProviderSets);
        Provider playbackExtrasProvider = Provider.cached(
                new CombinedProvider(playbackSet, audioSinkFactoryProvider, audioSinkProvider, (byte) 7));
        // volumeProvider is read through the volume alias by playbackAssemblyProvider and
        // GraphProvider, and createPlaybackService casts its value to VolumeController.
        this.volumeProvider = Provider.cached(
                new WrappingProvider(audioSinkProvider, (byte) 13));
        AndroidProvider playerContext = deps.applicationContext;
        Provider playerIoExecutor = deps.ioExecutor;
        Provider volume = this.volumeProvider;
        Provider playerLightweightExecutor = deps.lightweightExecutor;
        Provider queueSettings = sessionDeps.queueSettings;
        Provider analytics = deps.analytics;
        Provider renderSettings = sessionDeps.renderSettings;
        Provider playerSessionHandler = sessionDeps.sessionHandler;
        SessionEventProvider sessionEvents = sessionDeps.sessionEvents;
        SetProvider sessionDepsSet = sessionDeps.sessionSet;
        // playbackAssemblyProvider takes sixteen inputs. It is the common source of seven
        // DerivedProvider handoffs, for the source, queue, player, controller, listener, service
        // and session groups, with byte arguments 3, 5, 7, 2, 8, 6 and 4.
        Provider playbackAssemblyProvider = Provider.cached(
                new PlaybackAssemblyProvider(
                        playerContext,
                        playerIoExecutor,
                        playerLightweightExecutor,
                        audioSinkProvider,
                        audioSinkFactoryProvider,
                        queueSettings,
                        sessionInitProvider,
                        onErrorProvider,
                        instanceIdProvider,
                        analytics,
                        renderSettings,
                        playerSessionHandler,
                        sessionEvents,
                        playbackExtrasProvider,
                        volume,
                        sessionDepsSet)
        );
        // It is created here, but it only joins the source group's single-provider list much
        // later.
        DerivedProvider sourceHandoffProvider = new DerivedProvider(
                playbackAssemblyProvider,
                (byte) 3);
        MappedProvider contextName = deps.contextName;
        Provider focusProvider = Provider.cached(
                new LinkedProvider(
                        audioSinkFactoryProvider,
                        contextName,
                        (byte) 2));
        DerivedProvider focusDerivedProvider = new DerivedProvider(focusProvider, (byte) 24);
        Provider renderPriorityProvider = deps.renderPriority;
        Provider playerTimeSource = deps.timeSource;
        Provider mediaHandler = deps.mediaHandler;
        // extraLoggerProvider is read by five cached DerivedProviders, for the queue, player,
        // controller, decoder and session-extra groups, with byte arguments 15, 11, 14, 13 and 9.
        Provider extraLoggerProvider = Provider.cached(
                new CompositeProvider(
                        playerContext,
                        renderPriorityProvider,
                        playerTimeSource,
                        audioSinkProvider,
                        audioSinkFactoryProvider,
                        mediaHandler,
                        sessionId));
        Provider queueLoggerProvider = Provider.cached(new DerivedProvider(extraLoggerProvider, (byte) 15));
        Provider connectorProvider = Provider.cached(new DerivedProvider(playerSetupProvider, (byte) 17));
        Provider queueClockProvider = Provider.cached(
                new JoinedProvider(clock, playerIoExecutor, (byte) 13));

        Provider commandHandler = sessionDeps.commandHandler;
        Provider commandDerivedProvider = Provider.cached(new DerivedProvider(commandHandler, (byte) 16));
        MappedProvider queueExtrasProvider = new MappedProvider(playbackExtrasProvider, (byte) 21);
        DerivedProvider queueHandoffProvider = new DerivedProvider(playbackAssemblyProvider, (byte) 5);
        Provider queueBindingProvider = Provider.cached(
                new JoinedProvider(bindingProvider, mediaSourceFactoryProvider, (byte) 4));
        AndroidProvider playerMainLooper = deps.mainLooper;
        // The route provider is assigned to its field before routedOutputProvider is built, because
        // routedOutputProvider takes it as an input.
        this.routeProvider = Provider.cached(new ChainProvider(playerContext, playerMainLooper, audioSinkFactoryProvider, instanceIdProvider, playerTimeSource));
        // routedOutputProvider is consumed only through uncached KeyedProviders with byte
        // arguments 2, 3 and 4, in the queue, service and status groups.
        Provider routedOutputProvider = Provider.cached(
                new ChainProvider(playerContext, instanceIdProvider, audioSinkFactoryProvider, playerMainLooper, this.routeProvider, (byte) 4));
        KeyedProvider queueOutputProvider = new KeyedProvider(routedOutputProvider, (byte) 2);
        List queueProviders = new ArrayList<>(9);
        List queueProviderSets = new ArrayList<>(3);
        // The queue group mixes sessionDeps handler and observer entries with providers built
        // here; the capacities of 9 and 3 match the entries added.
        queueProviders.add(sessionDeps.queueHandlers);
        queueProviders.add(sessionDeps.queueObservers);
        queueProviderSets.add(sessionDeps.queueHandlerSet);
        queueProviderSets.add(sessionDeps.queueObserverSet);
        queueProviders.add(queueLoggerProvider);
        queueProviders.add(connectorProvider);
        queueProviders.add(queueClockProvider);
        queueProviders.add(commandDerivedProvider);
        queueProviders.add(queueExtrasProvider);
        queueProviders.add(queueHandoffProvider);
        queueProviderSets.add(queueBindingProvider);
        queueProviders.add(queueOutputProvider);
        SetProvider queueSet = new SetProvider(queueProviders, queueProviderSets);
        // queueProvider has to be assigned before playerChain, which takes this.queueProvider as
        // its first input. The queue alias is later passed to RootProvider.
        this.queueProvider = Provider.cached(new SetBackedProvider(queueSet, (byte) 2));

        SessionModuleProvider sessionLoggerProvider = new SessionModuleProvider(session, (byte) 1);
        Provider playerExtraProvider = Provider.cached(new DerivedProvider(extraLoggerProvider, (byte) 11));
        DerivedProvider playerHandoffProvider = new DerivedProvider(playbackAssemblyProvider, (byte) 7);
        List playerProviders = new ArrayList<>(2);
        List playerProviderSets = new ArrayList<>(1);
        playerProviderSets.add(sessionDeps.playerExtraSet);
        playerProviders.add(playerExtraProvider);
        playerProviders.add(playerHandoffProvider);
        SetProvider playerSet = new SetProvider(playerProviders, playerProviderSets);
        Provider playerSetProvider = Provider.cached(new SetBackedProvider(playerSet, (byte) 10));
        Provider queueLightweightExecutor = deps.lightweightExecutor;
        // playerChain depends on queueProvider and playerSetProvider, so the queue and player
        // groups are built first; the chain is then cached into playerProvider.
        ChainProvider playerChain = new ChainProvider(this.queueProvider, audioSinkFactoryProvider, queueLightweightExecutor,
                sessionLoggerProvider, playerSetProvider);
        Provider queue = this.queueProvider;
        this.playerProvider = Provider.cached(playerChain);
        // hostPlayerProvider binds hostConfig to playerProvider and enters the source group's
        // collection list, which makes the source group depend on the player chain.
        HostBoundProvider hostPlayerProvider = new HostBoundProvider(hostConfig, this.playerProvider, (byte) 0);
        AndroidProvider outputContext = deps.applicationContext;
        SessionEventProvider playerEvents = sessionDeps.playerEvents;
        EventBoundProvider eventBoundProvider = new EventBoundProvider(outputContext, playerEvents, (byte) 1);
        HostModuleProvider hostExecutorProvider = new HostModuleProvider(hostConfig, (byte) 0);
        Provider notificationManager = deps.notificationManager;
        SessionValueProvider outputId = sessionDeps.outputId;
        Provider player = this.playerProvider;
        // outputProvider reads playerEvents through eventBoundProvider. sourceOutputProvider keys
        // off it, and createPlaybackService casts its value to OutputHandle.
        this.outputProvider = Provider.cached(new GroupProvider(eventBoundProvider, outputContext, notificationManager,
                hostExecutorProvider, outputId, audioSinkFactoryProvider, (byte) 2));
        KeyedProvider sourceOutputProvider = new KeyedProvider(this.outputProvider, (byte) 8);
        List sourceProviders = new ArrayList<>(6);
        List sourceProviderSets = new ArrayList<>(3);
        // The source group's capacities of 6 and 3 match the entries added.
        sourceProviders.add(sessionDeps.sourceHandlers);
        sourceProviderSets.add(sessionDeps.sourceHandlerSet);
        sourceProviderSets.add(sessionDeps.sourceObserverSet);
        sourceProviders.add(sessionDeps.sourceObservers);
        sourceProviders.add(clockBoundProvider);
        sourceProviders.add(sourceHandoffProvider);
        sourceProviders.add(focusDerivedProvider);
        sourceProviderSets.add(hostPlayerProvider);
        sourceProviders.add(sourceOutputProvider);
        SetProvider sourceSet = new SetProvider(sourceProviders, sourceProviderSets);
        // sourceProvider is read through the source alias by bufferProvider, sourceCrossProvider,
        // GraphProvider and RootProvider, all of which are created after this assignment.
        this.sourceProvider = Provider.cached(new SetBackedProvider(sourceSet, (byte) 4));

        Provider controllerLoggerProvider = Provider.cached(new DerivedProvider(extraLoggerProvider, (byte) 14));
        Provider controllerClockProvider = Provider.cached(new JoinedProvider(clock, ioExecutor, (byte) 10));
        Provider bluetoothState = deps.bluetoothState;
        // The Bluetooth branch reaches the controller group only as a collection provider, through
        // bluetoothDerivedProvider.
        Provider bluetoothEventsProvider = Provider.cached(new EventLinkedProvider(bluetoothState, playerEvents));
        Provider bluetoothDerivedProvider = Provider.cached(new DerivedProvider(bluetoothEventsProvider, (byte) 12));
        DerivedProvider controllerHandoffProvider = new DerivedProvider(playbackAssemblyProvider, (byte) 2);
        Provider displayManager = deps.displayManager;
        Provider source = this.sourceProvider;
        // displayTrackerProvider is keyed twice: with byte 0 for the controller group and with
        // byte 1 for the status group.
        Provider displayTrackerProvider = Provider.cached(new LinkedProvider(displayManager, sessionTrackerProvider, (byte) 12));
        KeyedProvider displayKeyProvider = new KeyedProvider(displayTrackerProvider, (byte) 0);
        List controllerProviders = new ArrayList<>(6);
        List controllerProviderSets = new ArrayList<>(3);
        controllerProviders.add(sessionDeps.controllerHandlers);
        controllerProviders.add(sessionDeps.controllerObservers);
        controllerProviderSets.add(sessionDeps.controllerHandlerSet);
        controllerProviderSets.add(sessionDeps.controllerObserverSet);
        controllerProviders.add(controllerLoggerProvider);
        controllerProviders.add(controllerClockProvider);
        controllerProviderSets.add(bluetoothDerivedProvider);
        controllerProviders.add(controllerHandoffProvider);
        controllerProviders.add(displayKeyProvider);
        SetProvider controllerSet = new SetProvider(controllerProviders, controllerProviderSets);
        // The controller alias passes this field to GraphProvider and RootProvider.
        this.controllerProvider = Provider.cached(new SetBackedProvider(controllerSet, (byte) 0));

        DerivedProvider listenerHandoffProvider = new DerivedProvider(playbackAssemblyProvider, (byte) 8);
        List listenerProviders = new ArrayList<>(1);
        List listenerProviderSets = new ArrayList<>(1);
        listenerProviderSets.add(sessionDeps.listenerSet);
        listenerProviders.add(listenerHandoffProvider);
        SetProvider listenerSet = new SetProvider(listenerProviders, listenerProviderSets);
        // listenerProvider is read only in createPlaybackService, which casts its value to
        // SwitchStatus.
        this.listenerProvider = Provider.cached(new SetBackedProvider(listenerSet, (byte) 19));

        Provider auxAudioManager = deps.audioManager;
        Provider audioCrossProvider = Provider.cached(new CrossProvider(audioSinkFactoryProvider, auxAudioManager));
        DerivedProvider auxiliaryProvider = new DerivedProvider(audioCrossProvider, (byte) 1);
        List auxiliaryProviders = new ArrayList<>(1);
        new ArrayList<>(1).add(sessionDeps.auxiliarySet);
        auxiliaryProviders.add(auxiliaryProvider);
        Provider eventClockProvider = Provider.cached(new JoinedProvider(clock, ioExecutor, (byte) 17));
        List eventProviders = new ArrayList<>(1);
        List eventProviderSets = new ArrayList<>(1);
        eventProviderSets.add(sessionDeps.eventSet);
        eventProviders.add(eventClockProvider);
        SetProvider eventSet = new SetProvider(eventProviders, eventProviderSets);
        // Through the events alias, eventProvider goes to GraphProvider and RootProvider.
        this.eventProvider = Provider.cached(new SetBackedProvider(eventSet, (byte) 20));

        Provider serviceSetupProvider = Provider.cached(new DerivedProvider(playerSetupProvider, (byte) 19));
        DerivedProvider serviceHandoffProvider = new DerivedProvider(playbackAssemblyProvider, (byte) 6);
        KeyedProvider serviceOutputProvider = new KeyedProvider(routedOutputProvider, (byte) 3);
        Provider serviceContext = sessionDeps.context;
        Provider controller = this.controllerProvider;
        // videoProvider is built from the service context, the main looper,
        // audioSinkFactoryProvider and playerEvents, and it is added to the service group without
        // Provider.cached.
        AggregateProvider videoProvider = new AggregateProvider(serviceContext, mainLooper, audioSinkFactoryProvider, playerEvents);
        // The service group's capacities of 9 and 4 match the entries added; five of its single
        // entries and all four sessionDeps sets come from sessionDeps.
        List serviceProviders = new ArrayList<>(9);
        Provider events = this.eventProvider;
        List serviceProviderSets = new ArrayList<>(4);
        serviceProviders.add(sessionDeps.serviceHandlers);
        serviceProviderSets.add(sessionDeps.serviceHandlerSet);
        serviceProviders.add(sessionDeps.serviceObservers);
        serviceProviders.add(sessionDeps.serviceListeners);
        serviceProviderSets.add(sessionDeps.serviceObserverSet);
        serviceProviderSets.add(sessionDeps.serviceListenerSet);
        serviceProviderSets.add(sessionDeps.serviceCallbackSet);
        serviceProviders.add(sessionDeps.serviceCallbacks);
        serviceProviders.add(sessionDeps.serviceHooks);
        serviceProviders.add(serviceSetupProvider);
        serviceProviders.add(serviceHandoffProvider);
        serviceProviders.add(serviceOutputProvider);
        serviceProviders.add(videoProvider);
        SetProvider serviceSet = new SetProvider(serviceProviders, serviceProviderSets);
        // createPlaybackService casts the value of serviceProvider to ServiceManager, and the
        // service alias is passed to RootProvider.
        this.serviceProvider = Provider.cached(new SetBackedProvider(serviceSet, (byte) 5));

        // bufferProvider maps the source group, so it must follow the sourceProvider assignment;
        // its DerivedProvider joins the status group, and createPlaybackService casts its value to
        // BufferHandle.
        this.bufferProvider = Provider.cached(new MappedProvider(source, (byte) 20));
        DerivedProvider bufferDerivedProvider = new DerivedProvider(this.bufferProvider, (byte) 10);
        Provider statusClockProvider = Provider.cached(new JoinedProvider(clock, ioExecutor, (byte) 15));
        Provider service = this.serviceProvider;
        Provider statusBindingProvider = Provider.cached(new JoinedProvider(bindingProvider, mediaSourceFactoryProvider, (byte) 7));
        KeyedProvider statusOutputProvider = new KeyedProvider(routedOutputProvider, (byte) 4);
        KeyedProvider statusDisplayProvider = new KeyedProvider(displayTrackerProvider, (byte) 1);
        Provider statusExecutor = deps.backgroundExecutor;
        Provider statusTimeSource = deps.timeSource;
        Provider statusLightweightExecutor = deps.lightweightExecutor;
        Provider statusAudioManager = deps.audioManager;
        // audioStateProvider is shared: the status group gets it through audioStateKeyProvider,
        // and GraphProvider receives it directly.
        Provider audioStateProvider = Provider.cached(new GroupProvider(audioSinkProvider, audioSinkFactoryProvider, statusExecutor,
                statusTimeSource, statusLightweightExecutor, statusAudioManager, (byte) 1));
        KeyedProvider audioStateKeyProvider = new KeyedProvider(audioStateProvider, (byte) 7);
        List statusProviders = new ArrayList<>(5);
        List statusProviderSets = new ArrayList<>(2);
        statusProviderSets.add(sessionDeps.statusSet);
        statusProviders.add(bufferDerivedProvider);
        statusProviders.add(statusClockProvider);
        statusProviderSets.add(statusBindingProvider);
        statusProviders.add(statusOutputProvider);
        statusProviders.add(statusDisplayProvider);
        statusProviders.add(audioStateKeyProvider);
        SetProvider statusSet = new SetProvider(statusProviders, statusProviderSets);
        // statusProvider is assigned before timerProvider, GraphProvider and RootProvider, all of
        // which read it.
        this.statusProvider = Provider.cached(new SetBackedProvider(statusSet, (byte) 9));

        // The metadata group has no single providers, so Collections.EMPTY_LIST is passed for that
        // side and only sessionDeps.metadataSet contributes.
        List metadataProviders = Collections.EMPTY_LIST;
        List metadataProviderSets = new ArrayList<>(1);
        metadataProviderSets.add(sessionDeps.metadataSet);
        SetProvider metadataSet = new SetProvider(metadataProviders, metadataProviderSets);
        this.metadataProvider = Provider.cached(new SetBackedProvider(metadataSet, (byte) 24));

        Provider decoderLoggerProvider = Provider.cached(new DerivedProvider(extraLoggerProvider, (byte) 13));
        // decoderPlayerProvider derives from playerProvider and enters the decoder group's
        // collection list; sessionPlayerProvider does the same for the session group.
        DerivedProvider decoderPlayerProvider = new DerivedProvider(player, (byte) 29);
        List decoderProviders = new ArrayList<>(1);
        List decoderProviderSets = new ArrayList<>(1);
        decoderProviders.add(decoderLoggerProvider);
        decoderProviderSets.add(decoderPlayerProvider);
        SetProvider decoderSet = new SetProvider(decoderProviders, decoderProviderSets);
        this.decoderProvider = Provider.cached(new SetBackedProvider(decoderSet, (byte) 13));

        Provider sessionClockProvider = Provider.cached(new JoinedProvider(clock, ioExecutor, (byte) 12));
        DerivedProvider sessionHandoffProvider = new DerivedProvider(playbackAssemblyProvider, (byte) 4);
        DerivedProvider sessionPlayerProvider = new DerivedProvider(player, (byte) 26);
        Provider rendererSessionHandler = sessionDeps.sessionHandler;
        Provider metadata = this.metadataProvider;
        // rendererProvider pairs applicationContext with the session handler. Two DerivedProviders
        // read it, with byte 27 for the session group and byte 28 for the timer group, and
        // createPlaybackService casts its value to RendererHandle.
        this.rendererProvider = Provider.cached(new PairedProvider(applicationContext, rendererSessionHandler, (byte) 9));
        DerivedProvider rendererDerivedProvider = new DerivedProvider(this.rendererProvider, (byte) 27);
        List sessionProviders = new ArrayList<>(3);
        Provider decoder = this.decoderProvider;
        List sessionProviderSets = new ArrayList<>(2);
        sessionProviderSets.add(sessionDeps.sessionHandlerSet);
        sessionProviders.add(sessionClockProvider);
        sessionProviders.add(sessionHandoffProvider);
        sessionProviderSets.add(sessionPlayerProvider);
        sessionProviders.add(rendererDerivedProvider);
        SetProvider sessionHandlerSet = new SetProvider(sessionProviders, sessionProviderSets);
        // sessionSetProvider is not cached on its own; the cached sessionProvider combines it with
        // the session-extra set and the lightweight executor.
        SetBackedProvider sessionSetProvider = new SetBackedProvider(sessionHandlerSet, (byte) 1);
        Provider sessionLoggerSetupProvider = Provider.cached(new DerivedProvider(extraLoggerProvider, (byte) 9));
        List sessionExtraProviders = new ArrayList<>(1);
        List sessionExtraProviderSets = Collections.EMPTY_LIST;
        sessionExtraProviders.add(sessionLoggerSetupProvider);
        SetProvider sessionExtraSet = new SetProvider(sessionExtraProviders, sessionExtraProviderSets);
        Provider sessionLightweightExecutor = deps.lightweightExecutor;
        // RootProvider reads this field, and createPlaybackService casts its value to
        // SessionHandle.
        this.sessionProvider = Provider.cached(new CombinedProvider(sessionSetProvider, sessionExtraSet, sessionLightweightExecutor, (byte) 6));

        // trackProvider is keyed twice in a row, with bytes 11 and then 9, and the outer key
        // enters the timer set's collection list.
        Provider trackKeyProvider = Provider.cached(new KeyedProvider(tracks, (byte) 11));
        KeyedProvider trackKeyDerivedProvider = new KeyedProvider(trackKeyProvider, (byte) 9);
        DerivedProvider rendererPlayerProvider = new DerivedProvider(this.rendererProvider, (byte) 28);
        List timerProviders = new ArrayList<>(1);
        List timerProviderSets = new ArrayList<>(1);
        timerProviderSets.add(trackKeyDerivedProvider);
        timerProviders.add(rendererPlayerProvider);
        SetProvider timerSet = new SetProvider(timerProviders, timerProviderSets);
        Provider timerSetProvider = Provider.cached(new SetBackedProvider(timerSet, (byte) 18));
        // timerProvider joins the status group with the timer set, which relies on statusProvider
        // being assigned above.
        this.timerProvider = Provider.cached(new JoinedProvider(this.statusProvider, timerSetProvider, (byte) 18));

        // The state group holds a single keyed entry derived from the source group and
        // audioSinkFactoryProvider, with no collection providers.
        Provider sourceCrossProvider = Provider.cached(new CrossProvider(source, audioSinkFactoryProvider, (byte) 2));
        KeyedProvider stateKeyProvider = new KeyedProvider(sourceCrossProvider, (byte) 5);
        List stateProviders = new ArrayList<>(1);
        List stateProviderSets = Collections.EMPTY_LIST;
        stateProviders.add(stateKeyProvider);
        SetProvider stateSet = new SetProvider(stateProviders, stateProviderSets);
        this.stateProvider = Provider.cached(new SetBackedProvider(stateSet, (byte) 22));

        Provider graphBindingProvider = Provider.cached(new JoinedProvider(bindingProvider, mediaSourceFactoryProvider, (byte) 6));
        KeyedProvider graphPlayerProvider = new KeyedProvider(player, (byte) 6);
        // The graph group has only collection providers: the sessionDeps graph set, another
        // binding join, and the player keyed with byte 6.
        List graphProviders = Collections.EMPTY_LIST;
        List graphProviderSets = new ArrayList<>(3);
        graphProviderSets.add(sessionDeps.graphSet);
        graphProviderSets.add(graphBindingProvider);
        graphProviderSets.add(graphPlayerProvider);
        SetProvider graphSet = new SetProvider(graphProviders, graphProviderSets);
        Provider graphSetupProvider = Provider.cached(new CombinedProvider(serviceContext, graphSet, audioSinkFactoryProvider, (byte) 8));
        // graphLooperProvider feeds graphJoinedProvider and is also passed directly to
        // GraphProvider.
        Provider graphLooperProvider = Provider.cached(new CombinedProvider(serviceContext, mainLooper, audioSinkFactoryProvider, (byte) 5));
        Provider graphJoinedProvider = Provider.cached(new JoinedProvider(serviceContext, graphLooperProvider, (byte) 9));
        // hostIoProvider binds hostConfig to the io executor and is the only single provider in
        // the graph-extra set.
        HostBoundProvider hostIoProvider = new HostBoundProvider(hostConfig, ioExecutor, (byte) 1);
        List graphExtraProviders = new ArrayList<>(1);
        List graphExtraProviderSets = new ArrayList<>(1);
        graphExtraProviderSets.add(sessionDeps.graphExtraSet);
        graphExtraProviders.add(hostIoProvider);
        SetProvider graphExtraSet = new SetProvider(graphExtraProviders, graphExtraProviderSets);
        Provider graphExtraProvider = Provider.cached(new SetBackedProvider(graphExtraSet, (byte) 12));
        Provider contentWatcher = sessionDeps.contentWatcher;
        Provider graphConfig = sessionDeps.graphConfig;
        Provider graphIoExecutor = deps.ioExecutor;
        Provider graphAnalytics = deps.analytics;
        Provider graphMediaHandler = deps.mediaHandler;
        Provider graphAudioManager = deps.audioManager;
        Provider graphTimeSource = deps.timeSource;
        Provider status = this.statusProvider;
        Provider metricsReporter = deps.metricsReporter;
        FeatureFlags graphFeatureFlags = deps.featureFlags;
        // GraphProvider takes twenty-two inputs, mixing group providers (controller, source,
        // status, events) with shared pieces such as bindingProvider, componentProvider,
        // singletonProvider, audioStateProvider and volume.
        this.graphProvider = Provider.cached(new GraphProvider(controller, source, contentWatcher, status, graphConfig, graphIoExecutor,
                graphSetupProvider, bindingProvider, graphJoinedProvider, graphLooperProvider, graphAnalytics, graphExtraProvider,
                graphMediaHandler, graphAudioManager, graphTimeSource, events, componentProvider, singletonProvider, metricsReporter,
                audioStateProvider, volume, graphFeatureFlags));
        // mainProvider comes last because it reads ten providers assigned above: controller,
        // events, queue, source, service, sessionProvider, metadata, status, stateProvider and
        // decoder, plus graphConfig.
        this.mainProvider = Provider.cached(new RootProvider(controller, events, queue, source, service, this.sessionProvider,
                graphConfig, metadata, status, this.stateProvider, decoder, (byte) 6));
    }

    /**
     * Calls get() on the providers and graph entries each time it runs, builds a PlaybackCore
     * first and then wraps it in a PlaybackService with the host-side handles.
     */
    public final PlaybackService createPlaybackService() {
        SessionModule session = this.session;
        // session.config and session.tracker are cast to their expected types, so a value of
        // another type throws ClassCastException; CommonUtils.checkNotNull is applied to both
        // before they are used.
        SessionConfig sessionConfig = (SessionConfig) session.config;
        CommonUtils.checkNotNull(sessionConfig);
        SessionTracker tracker = (SessionTracker) session.tracker;
        CommonUtils.checkNotNull(tracker);
        TrackManager trackManager = (TrackManager) this.trackProvider.get();
        ServiceManager serviceManager = (ServiceManager) serviceProvider.get();
        SessionGraph sessionDeps = this.sessionDeps;
        SessionOptions options = sessionDeps.config.options;
        String moduleTag = (String) session.tag;
        MethodRegistry methodRegistry = (MethodRegistry) sessionDeps.methodRegistry.get();
        SessionLogger logger = session.logger();
        String sessionTag = (String) sessionDeps.sessionTag.get();
        // The descriptor combines the tracker, the session module's tag, the method registry, the
        // module's logger and the sessionDeps session tag.
        SessionDescriptor descriptor = new SessionDescriptor(tracker, moduleTag, methodRegistry, logger, sessionTag);
        PlaybackClock playbackClock = (PlaybackClock) clockProvider.get();
        SessionConfigSet configSet = sessionDeps.config;
        FrozenSetBuilder listenersBuilder = FrozenSet.builderWithCapacity(2);
        // The configured listeners go in first, and the session listener is then appended with
        // Priorities.PRIMARY, which is null-checked before use.
        listenersBuilder.addAll(configSet.listeners);
        SessionListener sessionListener = (SessionListener) sessionDeps.sessionListener.get();
        Priority primary = Priorities.PRIMARY;
        CommonUtils.checkNotNull(primary);
        listenersBuilder.add(new PrioritizedEntry(sessionListener, primary));
        FrozenSet listeners = listenersBuilder.build();
        ListenerGroup listenerGroup = new ListenerGroup(listeners);
        SwitchStatus switchStatus = (SwitchStatus) listenerProvider.get();
        VolumeController volumeController = (VolumeController) this.volumeProvider.get();
        AppGraph deps = this.deps;
        MetricsReporter metricsReporter = (MetricsReporter) deps.metricsReporter.get();
        // PlaybackCore receives eleven values gathered above, including the same tracker instance
        // that is later passed to PlaybackService.
        PlaybackCore playbackCore = new PlaybackCore(sessionConfig, tracker, trackManager, serviceManager, options, descriptor,
                playbackClock, listenerGroup, switchStatus, volumeController, metricsReporter);
        Context context = (Context) sessionDeps.context.get();
        HostModule host = this.hostConfig;
        HostExecutor hostExecutor = (HostExecutor) host.executor;
        HostSettings hostSettings = (HostSettings) host.settings;
        FrozenSetBuilder handlesBuilder = FrozenSet.builderWithCapacity(3);
        // The host's handlers are chosen for the current player value and null-checked before
        // being copied in; the output and renderer handles are then added with
        // Priorities.SECONDARY.
        Set handlers = host.handlersFor((PlayerHandle) playerProvider.get());
        CommonUtils.checkNotNull(handlers);
        handlesBuilder.addAll(handlers);
        OutputHandle outputHandle = (OutputHandle) this.outputProvider.get();
        Priority secondary = Priorities.SECONDARY;
        handlesBuilder.add(new PrioritizedEntry(outputHandle, secondary));
        RendererHandle rendererHandle = (RendererHandle) rendererProvider.get();
        handlesBuilder.add(new PrioritizedEntry(rendererHandle, secondary));
        FrozenSet handles = handlesBuilder.build();
        HandleGroup handleGroup = new HandleGroup(handles);
        SessionHandle sessionHandle = (SessionHandle) sessionProvider.get();
        ContentWatcher contentWatcher = (ContentWatcher) sessionDeps.contentWatcher.get();
        BufferHandle bufferHandle = (BufferHandle) bufferProvider.get();
        StateMonitor stateMonitor = (StateMonitor) deps.stateMonitor.get();
        DisplayHelper displayHelper = (DisplayHelper) sessionDeps.displayHelper.get();
        TimeSource timeSource = (TimeSource) deps.timeSource.get();
        // PlaybackService receives twelve arguments and reuses the tracker obtained at the start
        // of this method.
        return new PlaybackService(playbackCore, context, hostExecutor, hostSettings, handleGroup, sessionHandle,
                contentWatcher, bufferHandle, tracker, stateMonitor, displayHelper, timeSource);
    }
}
