// Stand-in for the statistics SDK's initialiser (that SDK is not served here):
// starts once and reports its start (see SdkInitRecord).
package unnamed;

import android.app.Application;

public final class StatsInitializer {
    private StatsInitializer() {
    }

    public static void init(Application application) {
        SdkInitRecord.start("stats", application == null ? "" : application.getPackageName());
    }
}
