// Shared part of the stand-ins for the third-party SDK initialisers (StatsInitializer, AnalyticsInitializer,
// ReportSdk, VendorInitializer, SessionManager; those SDKs are not served here): each SDK starts once, and its
// start is reported as an "sdk_init" event to the analytics stand-in EventSender.
package unnamed;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class SdkInitRecord {
    private static final Set<String> STARTED = new HashSet<>();

    private SdkInitRecord() {
    }

    /** Marks the SDK as started; false when it had been started already. */
    static boolean start(String sdk, String packageName) {
        synchronized (STARTED) {
            if (!STARTED.add(sdk)) {
                return false;
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("sdk", sdk);
            json.put("package", packageName);
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("sdk_init", json);
        return true;
    }
}
