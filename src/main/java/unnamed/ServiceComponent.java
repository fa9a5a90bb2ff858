/*
 * Builds one process-wide object graph from five sub-components and hands out ServiceRunner
 * objects built from it. The constructor builds factories in dependency order, wraps most of them
 * with Provider.scoped, and stores the final providers in public fields. Repeated blocks put
 * several providers into two lists, combine those lists in a Multibinder, and wrap that in a
 * ListFactory. createSession then calls get() on these providers and on the sub-components and
 * assembles a RequestQueue and a ServiceRunner. from() must be used to obtain the shared instance,
 * and a component must be fully constructed before createSession is called.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ServiceComponent extends ComponentBase {

    public final AppComponent appComponent;
    public final DataComponent dataComponent;
    public final AccountComponent accountComponent;
    public final ContextHolder sessionScope;
    public final CacheStore cacheStore;
    public final Provider headerProvider;
    public final Provider sessionProvider;
    public final Provider cookieProvider;
    public final Provider actionProvider;
    public final Provider listProvider;
    public final Provider tokenProvider;
    public final Provider stateProvider;
    public final Provider authProvider;
    public final Provider storageProvider;
    public final Provider clockProvider;
    public final Provider settingsProvider;
    public final Provider resourceProvider;
    public final Provider reportProvider;
    public final Provider flagProvider;
    public final Provider optionProvider;
    public final Provider sourceProvider;
    public final Provider loggerProvider;
    public final Provider engineProvider;
    public final Provider dispatchProvider;

    /**
     * Set only inside the synchronized from(). Code that reads this public field directly skips
     * the lock and sees null until from() has run once.
     */
    public static ServiceComponent instance;

    /**
     * Each component creates its own TaskExecutor when it is built. createSession takes its
     * executor from dataComponent.config instead.
     */
    public final Executor executor = new TaskExecutor();

    /**
     * One component for the process, built from the application context.
     */
    public static synchronized ServiceComponent from(Context context) {
        // The first call builds the graph with the application context, so the singleton never
        // keeps a shorter-lived context. Later calls ignore their argument, and a null context
        // fails only on the first call.
        if (instance == null) {
            instance = new ServiceComponent(new AppComponent(), new DataComponent(context.getApplicationContext()), new AccountComponent(), new ContextHolder(), new CacheStore());
        }
        return instance;
    }

    /**
     * Statements must stay in dependency order: each provider has to exist before a later factory
     * receives it. Most arguments share the type Provider, so the compiler will not catch two
     * arguments in swapped positions.
     */
    public ServiceComponent(AppComponent appComponent, DataComponent dataComponent, AccountComponent accountComponent, ContextHolder sessionScope, CacheStore cacheStore) {
        this.appComponent = appComponent;
        this.dataComponent = dataComponent;
        this.accountComponent = accountComponent;
        this.sessionScope = sessionScope;
        this.cacheStore = cacheStore;

        // Wires the provider graph of this component.
        AccountFactory accountFactory = new AccountFactory(accountComponent, (byte) 0);
        // The AccountFactory objects (bytes 0 to 3) and SessionFactory objects (bytes 0 to 2) all
        // share accountComponent or sessionScope. They are passed on without a Provider.scoped
        // wrapper, so every consumer holds the same factory object.
        SessionFactory sessionFactory = new SessionFactory(sessionScope, (byte) 2);
        AccountFactory accountFactory3 = new AccountFactory(accountComponent, (byte) 3);
        Provider appContextProvider = dataComponent.contextProvider;
        Provider featureProvider = appComponent.featureProvider;
        Provider connectionProvider = appComponent.connectionProvider;
        TimeSource clock = appComponent.timeSource;
        // contextProvider feeds three MapFactory wrappers with bytes 18, 17 and 19.
        Provider contextProvider = Provider.scoped(new CombinedFactory(appContextProvider, accountFactory, sessionFactory, accountFactory3, featureProvider, connectionProvider, clock));

        Provider contextMapProvider = Provider.scoped(new MapFactory(contextProvider, (byte) 18));
        Provider valueProvider = Provider.scoped(new ValueFactory(appComponent.valueSourceProvider, (byte) 13));
        Provider stateSourceProvider = Provider.scoped(new StateFactory(accountFactory, (byte) 0));
        AdServerProvider fallbackServerProvider = appComponent.fallbackServerProvider;
        Source defaultSource = Sources.DEFAULT;
        // bigProvider combines the fallback server, the state source and Sources.DEFAULT, and it
        // feeds both sessionRunnerProvider and filterProvider.
        Provider bigProvider = Provider.scoped(new SelectFactory(fallbackServerProvider, stateSourceProvider, defaultSource, (byte) 1));
        AdServerProvider adServerProvider = appComponent.adServerProvider;
        Provider sessionRunnerProvider = Provider.scoped(new WrapFactory(adServerProvider, bigProvider, (byte) 3));
        Provider filterProvider = Provider.scoped(new DelegateFactory(bigProvider, valueProvider, (byte) 3));
        Provider coreProvider = appComponent.coreProvider;
        // injectorProvider is shared by three DelegateFactory wrappers (bytes 5, 4 and 6) and by
        // engineProvider.
        Provider injectorProvider = Provider.scoped(new InjectorFactory(valueProvider, sessionRunnerProvider, coreProvider, filterProvider, featureProvider, (byte) 0));
        Provider cacheFilterProvider4 = Provider.scoped(new DelegateFactory(injectorProvider, stateSourceProvider, (byte) 5));

        // Each block fills two lists, passes them as the first and second Multibinder arguments,
        // and wraps the result in a ListFactory with its own byte. The order of add calls on each
        // list fixes the element order. Capacities are hints that match the counts, for example 1
        // item and 3 sets here, and an ArrayList grows if more are added.
        List headerItems = new ArrayList<>(1);
        List headerSets = new ArrayList<>(3);
        headerSets.add(dataComponent.headerSetBindings);
        headerSets.add(dataComponent.extraHeaderSetBindings);
        headerItems.add(contextMapProvider);
        headerSets.add(cacheFilterProvider4);
        Multibinder headerBinder = new Multibinder(headerItems, headerSets);
        // Assigned here because coreConfigProvider near the end of the constructor wraps it.
        headerProvider = Provider.scoped(new ListFactory(headerBinder, (byte) 3));

        // sessionProvider must be assigned before the seven DelegateFactory wrappers that pair it
        // with coreProvider, using bytes 11, 16, 13, 10, 17, 15 and 12.
        sessionProvider = Provider.scoped(Constants.SESSION_INFO_FACTORY);

        Provider cacheFilterProvider = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 11));
        AccountFactory accountFactory2 = new AccountFactory(accountComponent, (byte) 2);
        Provider idProvider = Provider.scoped(new IdFactory(adServerProvider, (byte) 18));
        Provider defaultsProvider = Provider.scoped(Defaults.FACTORY);
        // scopeProvider2 feeds both scopeProvider on the next line and engineProvider.
        Provider scopeProvider2 = Provider.scoped(new ScopedFactory(adServerProvider, appComponent.idValueFactory, idProvider, defaultsProvider, appComponent.overridesProvider, appComponent.engineProvider, (byte) 0));
        Provider scopeProvider = Provider.scoped(new ScopedFactory(appComponent.eventBaseProvider, appComponent.namesProvider, accountFactory, accountFactory2, scopeProvider2, dataComponent.sourceConfigProvider));
        SessionFactory sessionFactory2 = new SessionFactory(sessionScope, (byte) 1);
        Provider filterProvider2 = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 16));

        List gateItems = new ArrayList<>(1);
        List gateSets = new ArrayList<>(1);
        gateSets.add(dataComponent.gateSetBindings);
        gateItems.add(filterProvider2);
        Multibinder gateBinder = new Multibinder(gateItems, gateSets);
        // gateProvider is passed to wideProvider and also to an unscoped ValueFactory that is
        // added to listItems.
        Provider gateProvider = Provider.scoped(new SelectFactory(gateBinder, accountFactory, accountFactory3, (byte) 7));

        // cookieProvider feeds wideProvider and engineProvider, and createSession also reads it
        // directly.
        cookieProvider = Provider.scoped(new SimpleFactory(accountFactory3, (byte) 13));
        // wideProvider is the source for seven unscoped MapFactory wrappers (bytes 3, 5, 7, 2, 8,
        // 6 and 4), each added straight to a binder list.
        Provider wideProvider = Provider.scoped(new WideFactory(adServerProvider, coreProvider, appComponent.engineProvider, accountFactory3, accountFactory, dataComponent.policyProvider, scopeProvider, sessionFactory2, sessionFactory, appComponent.uriConfigProvider, dataComponent.optionsProvider, dataComponent.sourceConfigProvider, dataComponent.bidRequestInfoFactory, gateProvider, cookieProvider, dataComponent.sharedBinder));

        MapFactory otherMapProvider = new MapFactory(wideProvider, (byte) 3);
        Provider bProvider = Provider.scoped(new ChoiceFactory(accountFactory, appComponent.bidValueFactory, (byte) 2));
        MapFactory remoteCacheProvider = new MapFactory(bProvider, (byte) 24);

        // sessionDataProvider feeds five scoped MapFactory wrappers with bytes 15, 11, 14, 13 and
        // 9.
        Provider sessionDataProvider = Provider.scoped(new CombinedFactory(adServerProvider, appComponent.sessionStoreProvider, connectionProvider, accountFactory3, accountFactory, appComponent.uriBaseProvider, defaultSource));
        Provider sessionMapProvider = Provider.scoped(new MapFactory(sessionDataProvider, (byte) 15));

        Provider sessionContextMapProvider = Provider.scoped(new MapFactory(contextProvider, (byte) 17));
        Provider engineByteProvider = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 13));

        Provider valueByteProvider3 = Provider.scoped(new MapFactory(dataComponent.inputProvider, (byte) 16));
        ValueFactory valueMapProvider = new ValueFactory(gateProvider, (byte) 21);
        MapFactory engineMapProvider = new MapFactory(wideProvider, (byte) 5);
        Provider tokenBytesProvider = Provider.scoped(new DelegateFactory(injectorProvider, stateSourceProvider, (byte) 4));

        // actionProvider is assigned before pairProvider because pairProvider takes it.
        // pairProvider then backs three KeyFactory objects with bytes 2, 3 and 4.
        actionProvider = Provider.scoped(new PairFactory(adServerProvider, fallbackServerProvider, accountFactory, sessionFactory, connectionProvider));
        Provider pairProvider = Provider.scoped(new PairFactory(adServerProvider, sessionFactory, accountFactory, fallbackServerProvider, actionProvider, (byte) 4));
        KeyFactory keyFactory = new KeyFactory(pairProvider, (byte) 2);

        // listItems gets 9 entries and listSets gets 3, matching the capacities.
        List listItems = new ArrayList<>(9);
        List listSets = new ArrayList<>(3);
        listItems.add(dataComponent.listBindings);
        listItems.add(dataComponent.extraListBindings);
        listSets.add(dataComponent.listSetBindings);
        listSets.add(dataComponent.extraListSetBindings);
        listItems.add(sessionMapProvider);
        listItems.add(sessionContextMapProvider);
        listItems.add(engineByteProvider);
        listItems.add(valueByteProvider3);
        listItems.add(valueMapProvider);
        listItems.add(engineMapProvider);
        listSets.add(tokenBytesProvider);
        listItems.add(keyFactory);
        Multibinder listBinder = new Multibinder(listItems, listSets);
        // listProvider must be assigned before tokenProvider below, which takes it as its first
        // argument.
        listProvider = Provider.scoped(new ListFactory(listBinder, (byte) 2));

        AccountFactory accountFactory1 = new AccountFactory(accountComponent, (byte) 1);
        Provider sessionByteProvider = Provider.scoped(new MapFactory(sessionDataProvider, (byte) 11));
        MapFactory valueByteProvider2 = new MapFactory(wideProvider, (byte) 7);

        List tokenItems = new ArrayList<>(2);
        List tokenSets = new ArrayList<>(1);
        tokenSets.add(dataComponent.tokenSetBindings);
        tokenItems.add(sessionByteProvider);
        tokenItems.add(valueByteProvider2);
        Multibinder tokenBinder = new Multibinder(tokenItems, tokenSets);
        Provider tokenListProvider = Provider.scoped(new ListFactory(tokenBinder, (byte) 10));
        // tokenProvider feeds dataStoreProvider, two MapFactory wrappers (bytes 29 and 26) and a
        // KeyFactory (byte 6), and createSession also reads it.
        tokenProvider = Provider.scoped(new PairFactory(listProvider, accountFactory, appComponent.engineProvider, accountFactory1, tokenListProvider));

        DataFactory dataStoreProvider = new DataFactory(sessionScope, tokenProvider, (byte) 0);
        RequestInfoFactory requestInfoFactory = dataComponent.requestInfoFactory;
        RequestScopeFactory scopeProvider1 = new RequestScopeFactory(adServerProvider, requestInfoFactory, (byte) 1);
        SessionFactory sessionFactory1 = new SessionFactory(sessionScope, (byte) 0);
        Provider preferencesProvider = appComponent.preferencesProvider;
        Source eventSource = EventSource.DEFAULT;
        // stateProvider is built from a RequestScopeFactory, the ad server, preferences,
        // sessionFactory1, EventSource.DEFAULT and accountFactory. KeyFactory byte 8 wraps it for
        // the auth list, and createSession reads it.
        stateProvider = Provider.scoped(new ScopedFactory(scopeProvider1, adServerProvider, preferencesProvider, sessionFactory1, eventSource, accountFactory, (byte) 2));

        KeyFactory keyFactory1 = new KeyFactory(stateProvider, (byte) 8);

        List authItems = new ArrayList<>(5);
        List authSets = new ArrayList<>(3);
        authItems.add(dataComponent.authBindings);
        authSets.add(dataComponent.authSetBindings);
        authSets.add(dataComponent.extraAuthSetBindings);
        authItems.add(cacheFilterProvider);
        authItems.add(otherMapProvider);
        authItems.add(remoteCacheProvider);
        authSets.add(dataStoreProvider);
        authItems.add(keyFactory1);
        Multibinder authBinder = new Multibinder(authItems, authSets);
        // authProvider is read again by authValueProvider for the report list and by
        // engineProvider, so it must stay above both.
        authProvider = Provider.scoped(new ListFactory(authBinder, (byte) 4));

        Provider sessionEngineMapProvider = Provider.scoped(new MapFactory(sessionDataProvider, (byte) 14));
        Provider cacheProvider = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 10));
        Provider dataProvider = Provider.scoped(new BindingFactory(appComponent.dispatchProvider, requestInfoFactory));

        Provider bindingMapProvider = Provider.scoped(new MapFactory(dataProvider, (byte) 12));
        MapFactory dataMapProvider = new MapFactory(wideProvider, (byte) 2);
        Provider choiceProvider = Provider.scoped(new ChoiceFactory(appComponent.optionProvider, accountFactory2, (byte) 12));
        KeyFactory keyFactory2 = new KeyFactory(choiceProvider, (byte) 0);

        List storageItems = new ArrayList<>(6);
        List storageSets = new ArrayList<>(3);
        storageItems.add(dataComponent.storageBindings);
        storageItems.add(dataComponent.extraStorageBindings);
        storageSets.add(dataComponent.storageSetBindings);
        storageSets.add(dataComponent.extraStorageSetBindings);
        storageItems.add(sessionEngineMapProvider);
        storageItems.add(cacheProvider);
        storageSets.add(bindingMapProvider);
        storageItems.add(dataMapProvider);
        storageItems.add(keyFactory2);
        Multibinder storageBinder = new Multibinder(storageItems, storageSets);
        // storageProvider is only consumed by engineProvider, which is the first argument there.
        storageProvider = Provider.scoped(new ListFactory(storageBinder, (byte) 0));

        MapFactory timeProvider = new MapFactory(wideProvider, (byte) 8);
        List clockItems = new ArrayList<>(1);
        List clockSets = new ArrayList<>(1);
        clockSets.add(dataComponent.clockSetBindings);
        clockItems.add(timeProvider);
        Multibinder clockBinder = new Multibinder(clockItems, clockSets);
        // clockProvider combines clockSetBindings with one MapFactory over wideProvider, and
        // createSession reads it.
        clockProvider = Provider.scoped(new ListFactory(clockBinder, (byte) 19));

        Provider engineByteProvider2 = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 17));
        List settingsItems = new ArrayList<>(1);
        List settingsSets = new ArrayList<>(1);
        settingsSets.add(dataComponent.settingsSetBindings);
        settingsItems.add(engineByteProvider2);
        Multibinder settingsBinder = new Multibinder(settingsItems, settingsSets);
        settingsProvider = Provider.scoped(new ListFactory(settingsBinder, (byte) 20));

        Provider engineMapProvider2 = Provider.scoped(new MapFactory(contextProvider, (byte) 19));
        MapFactory sessionByteProvider2 = new MapFactory(wideProvider, (byte) 6);
        KeyFactory coreKeyFactory = new KeyFactory(pairProvider, (byte) 3);
        // validatorFactory is added directly, without a scoped wrapper, as the ninth resource
        // item.
        ValidatorFactory validatorFactory = new ValidatorFactory(appContextProvider, fallbackServerProvider, accountFactory, requestInfoFactory);

        List resourceItems = new ArrayList<>(9);
        List resourceSets = new ArrayList<>(4);
        resourceItems.add(dataComponent.resourceBindings);
        resourceSets.add(dataComponent.resourceSetBindings);
        resourceItems.add(dataComponent.localResourceBindings);
        resourceItems.add(dataComponent.remoteResourceBindings);
        resourceSets.add(dataComponent.localResourceSetBindings);
        resourceSets.add(dataComponent.remoteResourceSetBindings);
        resourceSets.add(dataComponent.cachedResourceSetBindings);
        resourceItems.add(dataComponent.cachedResourceBindings);
        resourceItems.add(dataComponent.bundledResourceBindings);
        resourceItems.add(engineMapProvider2);
        resourceItems.add(sessionByteProvider2);
        resourceItems.add(coreKeyFactory);
        resourceItems.add(validatorFactory);
        Multibinder resourceBinder = new Multibinder(resourceItems, resourceSets);
        // createSession reads resourceProvider, which combines 9 item entries and 4 set entries.
        resourceProvider = Provider.scoped(new ListFactory(resourceBinder, (byte) 5));

        Provider authValueProvider = Provider.scoped(new ValueFactory(authProvider, (byte) 20));
        MapFactory errorMapProvider = new MapFactory(authValueProvider, (byte) 10);
        Provider networkProvider = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 15));
        KeyFactory errorKeyFactory = new KeyFactory(pairProvider, (byte) 4);
        KeyFactory imageKeyFactory = new KeyFactory(choiceProvider, (byte) 1);
        Provider appBuilderProvider = Provider.scoped(new ScopedFactory(accountFactory3, accountFactory, featureProvider, connectionProvider, appComponent.engineProvider, appComponent.eventBaseProvider, (byte) 1));
        KeyFactory userKeyFactory = new KeyFactory(appBuilderProvider, (byte) 7);

        List reportItems = new ArrayList<>(5);
        List reportSets = new ArrayList<>(1);
        reportSets.add(dataComponent.reportSetBindings);
        reportItems.add(errorMapProvider);
        reportItems.add(networkProvider);
        reportItems.add(errorKeyFactory);
        reportItems.add(imageKeyFactory);
        reportItems.add(userKeyFactory);
        Multibinder reportBinder = new Multibinder(reportItems, reportSets);
        // reportProvider feeds both engineProvider and dispatchProvider.
        reportProvider = Provider.scoped(new ListFactory(reportBinder, (byte) 9));

        // Collections.EMPTY_LIST is the shared immutable empty list, so this binder receives only
        // flagSetBindings.
        List flagItems = Collections.EMPTY_LIST;
        List flagSets = new ArrayList<>(1);
        flagSets.add(dataComponent.flagSetBindings);
        Multibinder flagBinder = new Multibinder(flagItems, flagSets);
        flagProvider = Provider.scoped(new ListFactory(flagBinder, (byte) 24));

        Provider engineMapProvider5 = Provider.scoped(new MapFactory(sessionDataProvider, (byte) 13));
        // The MapFactory over tokenProvider goes into the set list here, while the MapFactory over
        // sessionDataProvider goes into the item list.
        MapFactory remoteCacheProvider2 = new MapFactory(tokenProvider, (byte) 29);
        List optionItems = new ArrayList<>(1);
        List optionSets = new ArrayList<>(1);
        optionItems.add(engineMapProvider5);
        optionSets.add(remoteCacheProvider2);
        Multibinder optionBinder = new Multibinder(optionItems, optionSets);
        optionProvider = Provider.scoped(new ListFactory(optionBinder, (byte) 13));

        Provider adServerEngineProvider = Provider.scoped(new DelegateFactory(sessionProvider, coreProvider, (byte) 12));
        MapFactory wideMapProvider = new MapFactory(wideProvider, (byte) 4);
        MapFactory sessionEngineProvider = new MapFactory(tokenProvider, (byte) 26);
        // sourceProvider is assigned before the MapFactory wrappers with bytes 27 and 28 that read
        // it, and createSession also reads it.
        sourceProvider = Provider.scoped(new WrapFactory(adServerProvider, dataComponent.sourceConfigProvider, (byte) 9));
        MapFactory sourceMapProvider = new MapFactory(sourceProvider, (byte) 27);

        List sourceItems = new ArrayList<>(3);
        List sourceSets = new ArrayList<>(2);
        sourceSets.add(dataComponent.sourceSetBindings);
        sourceItems.add(adServerEngineProvider);
        sourceItems.add(wideMapProvider);
        sourceSets.add(sessionEngineProvider);
        sourceItems.add(sourceMapProvider);
        Multibinder sourceBinder = new Multibinder(sourceItems, sourceSets);
        // Left unscoped and passed whole into the SelectFactory for loggerProvider, together with
        // a binder whose set list is empty.
        ListFactory sourceListProvider = new ListFactory(sourceBinder, (byte) 1);
        Provider coreDataProvider = Provider.scoped(new MapFactory(sessionDataProvider, (byte) 9));
        List requestItems = new ArrayList<>(1);
        List requestSets = Collections.EMPTY_LIST;
        requestItems.add(coreDataProvider);
        Multibinder requestBinder = new Multibinder(requestItems, requestSets);
        loggerProvider = Provider.scoped(new SelectFactory(sourceListProvider, requestBinder, appComponent.engineProvider, (byte) 6));

        Provider errorFilterProvider = Provider.scoped(new DelegateFactory(injectorProvider, stateSourceProvider, (byte) 6));
        KeyFactory stateKeyFactory = new KeyFactory(tokenProvider, (byte) 6);
        // The error binder gets no items and three set entries: errorSetBindings, a
        // DelegateFactory over injectorProvider, and a KeyFactory over tokenProvider.
        List errorItems = Collections.EMPTY_LIST;
        List errorSets = new ArrayList<>(3);
        errorSets.add(dataComponent.errorSetBindings);
        errorSets.add(errorFilterProvider);
        errorSets.add(stateKeyFactory);
        Multibinder errorBinder = new Multibinder(errorItems, errorSets);
        Provider errorConfigProvider = Provider.scoped(new SelectFactory(appContextProvider, errorBinder, accountFactory, (byte) 8));
        // errorRegistryProvider must exist before errorSeenProvider, which wraps it, and both go
        // into engineProvider.
        Provider errorRegistryProvider = Provider.scoped(new SelectFactory(appContextProvider, fallbackServerProvider, accountFactory, (byte) 5));
        Provider errorSeenProvider = Provider.scoped(new DelegateFactory(appContextProvider, errorRegistryProvider, (byte) 9));

        DataFactory coreCreateProvider = new DataFactory(sessionScope, coreProvider, (byte) 1);
        List createItems = new ArrayList<>(1);
        List createSets = new ArrayList<>(1);
        createSets.add(dataComponent.createSetBindings);
        createItems.add(coreCreateProvider);
        Multibinder createBinder = new Multibinder(createItems, createSets);
        Provider createMapProvider = Provider.scoped(new ListFactory(createBinder, (byte) 12));
        // BigFactory receives this long argument list positionally, so inserting or moving one
        // argument rewires every one after it.
        engineProvider = Provider.scoped(new BigFactory(storageProvider, authProvider, dataComponent.errorLogProvider, reportProvider, dataComponent.eventProvider, coreProvider, errorConfigProvider, injectorProvider, errorSeenProvider, errorRegistryProvider, appComponent.uriConfigProvider, createMapProvider, appComponent.uriBaseProvider, appComponent.eventBaseProvider, connectionProvider, settingsProvider, scopeProvider2, defaultsProvider, appComponent.loggerProvider, appBuilderProvider, cookieProvider, clock));

        // headerProvider is wrapped twice: first in a scoped KeyFactory with byte 11, then in an
        // unscoped KeyFactory with byte 9 that is added to coreSets.
        Provider coreConfigProvider = Provider.scoped(new KeyFactory(headerProvider, (byte) 11));
        KeyFactory coreKeyFactory2 = new KeyFactory(coreConfigProvider, (byte) 9);
        MapFactory coreFilterProvider = new MapFactory(sourceProvider, (byte) 28);
        List coreItems = new ArrayList<>(1);
        List coreSets = new ArrayList<>(1);
        coreSets.add(coreKeyFactory2);
        coreItems.add(coreFilterProvider);
        Multibinder coreBinder = new Multibinder(coreItems, coreSets);
        Provider coreMapProvider = Provider.scoped(new ListFactory(coreBinder, (byte) 18));

        // Built last because it needs both reportProvider and coreMapProvider.
        dispatchProvider = Provider.scoped(new DelegateFactory(reportProvider, coreMapProvider, (byte) 18));
    }

    /**
     * Each call assembles a new ServiceRunner from values fetched at call time, so it sees the
     * current request, response and provider results.
     */
    public final ServiceRunner createSession() {
        AccountComponent accountComponent = this.accountComponent;
        // The casts throw ClassCastException if accountComponent holds other types, and both
        // values then go to Checks.checkNotNull before any provider is read.
        AdRequestContext adRequestContext = (AdRequestContext) accountComponent.request;
        Checks.checkNotNull(adRequestContext);
        AdResponseData adResponse = (AdResponseData) accountComponent.response;
        Checks.checkNotNull(adResponse);
        HeaderData headers = (HeaderData) headerProvider.get();
        ResourceData resources = (ResourceData) resourceProvider.get();

        DataComponent dataComponent = this.dataComponent;
        // The executor comes from dataComponent.config, not from this component's executor field.
        Executor executor = dataComponent.config.executor;

        String adUnit = (String) accountComponent.adUnit;
        SessionData session = (SessionData) dataComponent.sessionDataProvider.get();
        ContextData context = accountComponent.buildContext();
        String locale = (String) dataComponent.localeProvider.get();
        // AdRequestInfo takes the response, the ad unit, the session data, a freshly built context
        // and the locale, in that order.
        AdRequestInfo requestInfo = new AdRequestInfo(adResponse, adUnit, session, context, locale);
        SessionInfo sessionInfo = (SessionInfo) this.sessionProvider.get();

        DataConfig config = dataComponent.config;
        // The pipeline set holds the config.headers entries followed by one listener entry under
        // Keys.DEFAULT.
        ItemSetBuilder builder = ItemSet.builderWithCapacity(2);
        builder.addAll(config.headers);
        Listener listener = (Listener) dataComponent.listenerProvider.get();
        Key key = Keys.DEFAULT;
        Checks.checkNotNull(key);
        builder.add(new Entry(listener, key));
        ItemSet list = builder.build();
        Pipeline pipeline = new Pipeline(list);

        Clock clock = (Clock) this.clockProvider.get();
        CookieStore cookieStore = (CookieStore) this.cookieProvider.get();
        AppComponent appComponent = this.appComponent;
        Logger logger = (Logger) appComponent.loggerProvider.get();
        RequestQueue requestQueue = new RequestQueue(adRequestContext, adResponse, headers, resources, executor, requestInfo, sessionInfo, pipeline, clock, cookieStore, logger);
        Context appContext = (Context) dataComponent.contextProvider.get();
        ContextHolder sessionScope = this.sessionScope;
        Dispatcher dispatcher = (Dispatcher) sessionScope.dispatcher;
        // limit is copied as an int here, so later changes to cacheStore do not reach this runner.
        int limit = cacheStore.limit;
        Provider connectionProvider = appComponent.connectionProvider;
        // connectionProvider.get() is called here and again for the runner, so the validator and
        // the runner each use their own get() result.
        Connection connectivity = (Connection) connectionProvider.get();
        // adRequestContext goes to Checks.checkNotNull again just before the validator receives
        // it.
        Checks.checkNotNull(adRequestContext);
        RequestValidator validator = new RequestValidator(connectivity, adRequestContext, (byte) 19);
        Scheduler scheduler = (Scheduler) sessionScope.scheduler;
        ItemSetBuilder builder2 = ItemSet.builderWithCapacity(3);
        // The token set comes from sessionScope resolving the current tokenProvider request. State
        // and sourceInfo then both join it under the same Keys.ACTIVE key.
        Set tokens = sessionScope.resolveTokens((TokenRequest) this.tokenProvider.get());
        Checks.checkNotNull(tokens);
        builder2.addAll(tokens);
        State state = (State) this.stateProvider.get();
        Key activeKey = Keys.ACTIVE;
        builder2.add(new Entry(state, activeKey));
        SourceInfo sourceInfo = (SourceInfo) this.sourceProvider.get();
        builder2.add(new Entry(sourceInfo, activeKey));
        ItemSet items = builder2.build();
        SetHolder setHolder = new SetHolder(items);
        LoggerData loggerData = (LoggerData) this.loggerProvider.get();
        // dispatch is read from appComponent's holder, not from this component's dispatchProvider.
        Dispatch dispatch = ((DispatchHolder) appComponent.dispatchHolderProvider.get()).dispatch;
        Connection connection = (Connection) connectionProvider.get();
        // ServiceRunner takes these ten values positionally, and both connectivity values came
        // from separate get() calls.
        return new ServiceRunner(requestQueue, appContext, dispatcher, limit, validator, scheduler, setHolder, loggerData, dispatch, connection);
    }
}
