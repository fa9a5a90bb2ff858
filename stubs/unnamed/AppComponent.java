// Stand-in for the ads library's app-wide component: only the providers ServiceComponent reads.
package unnamed;

public final class AppComponent {
    public Provider featureProvider;
    public Provider connectionProvider;
    public TimeSource timeSource;
    public Provider valueSourceProvider;
    public AdServerProvider fallbackServerProvider;
    public AdServerProvider adServerProvider;
    public Provider coreProvider;
    public Provider idValueFactory;
    public Provider overridesProvider;
    public Provider engineProvider;
    public Provider eventBaseProvider;
    public Provider namesProvider;
    public Provider uriConfigProvider;
    public Provider bidValueFactory;
    public Provider sessionStoreProvider;
    public Provider uriBaseProvider;
    public Provider preferencesProvider;
    public Provider dispatchProvider;
    public Provider optionProvider;
    public Provider loggerProvider;
    public Provider dispatchHolderProvider;
}
