// Stand-in for the ads library's data component: only the providers and bindings ServiceComponent reads.
package unnamed;

import android.content.Context;

public final class DataComponent {
    public DataConfig config;
    public final Provider contextProvider;
    public Provider sessionDataProvider;
    public Provider localeProvider;
    public Provider listenerProvider;
    public RequestInfoFactory requestInfoFactory;
    public Provider sourceConfigProvider;
    public Provider policyProvider;
    public Provider optionsProvider;
    public Provider bidRequestInfoFactory;
    public Provider sharedBinder;
    public Provider inputProvider;
    public Provider errorLogProvider;
    public Provider eventProvider;
    public Provider headerSetBindings;
    public Provider extraHeaderSetBindings;
    public Provider gateSetBindings;
    public Provider listBindings;
    public Provider extraListBindings;
    public Provider listSetBindings;
    public Provider extraListSetBindings;
    public Provider tokenSetBindings;
    public Provider authBindings;
    public Provider authSetBindings;
    public Provider extraAuthSetBindings;
    public Provider storageBindings;
    public Provider extraStorageBindings;
    public Provider storageSetBindings;
    public Provider extraStorageSetBindings;
    public Provider clockSetBindings;
    public Provider settingsSetBindings;
    public Provider resourceBindings;
    public Provider resourceSetBindings;
    public Provider localResourceBindings;
    public Provider remoteResourceBindings;
    public Provider localResourceSetBindings;
    public Provider remoteResourceSetBindings;
    public Provider cachedResourceSetBindings;
    public Provider cachedResourceBindings;
    public Provider bundledResourceBindings;
    public Provider reportSetBindings;
    public Provider flagSetBindings;
    public Provider sourceSetBindings;
    public Provider errorSetBindings;
    public Provider createSetBindings;

    public DataComponent(Context context) {
        contextProvider = () -> context;
    }
}
