// Stand-in for the consent library's provider constants: only the members the app's code uses.
package unnamed;

public final class Constants {
    /**
     * Makes the consent information of the process-wide component.
     */
    public static final Provider SESSION_INFO_FACTORY = () -> new DownloadSession(ServiceComponent.instance);
}
