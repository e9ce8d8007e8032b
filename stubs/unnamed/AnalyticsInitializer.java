// Stand-in for the analytics SDK's initialiser (that SDK is not served here):
// starts once and reports its start (see SdkInitRecord).
package unnamed;

import android.app.Application;

public final class AnalyticsInitializer {
    private AnalyticsInitializer() {
    }

    public static void init(Application application) {
        SdkInitRecord.start("analytics", application == null ? "" : application.getPackageName());
    }
}
