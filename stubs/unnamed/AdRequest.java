// Stand-in for the ad SDK's internal ad request handed to its network adapters (the ad SDK is not served here).
package unnamed;

public class AdRequest {
    private final String adId;

    public AdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
