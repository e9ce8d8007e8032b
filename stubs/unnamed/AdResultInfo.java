// Stand-in for the ad SDK's result of a loaded/shown ad (the ad SDK is not served here).
// b()/e()/f()/g() are the SDK's short names for adId/ecpm/requestId/sessionId.
package unnamed;

public class AdResultInfo {
    private final String adId;
    private final String positionId;
    private String requestId = "";
    private String sessionId = "";
    private double ecpm;

    public AdResultInfo(String adId, String positionId) {
        this.adId = adId;
        this.positionId = positionId;
    }

    public String getAdId() {
        return adId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String b() {
        return getAdId();
    }

    public double e() {
        return getEcpm();
    }

    public String f() {
        return getRequestId();
    }

    public String g() {
        return getSessionId();
    }
}
