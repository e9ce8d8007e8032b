// Stand-in for the ad SDK's internal ad slot handed to its network adapters (the ad SDK is not served here):
// how many ads one load asks for.
package unnamed;

public class AdSlot {
    private final int adCount;

    public AdSlot(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
