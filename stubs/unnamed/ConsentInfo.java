// Stand-in for the consent library's consent information: 0 unknown, 1 not required, 2 required, 3 obtained.
package unnamed;

public interface ConsentInfo {
    boolean canRequestAds();

    int getConsentStatus();
}
