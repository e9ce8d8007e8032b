// Stand-in for the ad SDK's description of a shown ad (the ad SDK is not served here).
package unnamed;

public class AdInfo {
    private final String adId;
    private final double ecpm;

    public AdInfo(String adId, double ecpm) {
        this.adId = adId;
        this.ecpm = ecpm;
    }

    public String getAdId() {
        return adId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
