// Stand-in for the OPPO/vivo vendor push initialiser (that SDK is not served here):
// starts once and reports its start (see SdkInitRecord).
package unnamed;

import android.app.Application;

public final class VendorInitializer {
    private VendorInitializer() {
    }

    public static void init(Application application) {
        SdkInitRecord.start("vendor", application == null ? "" : application.getPackageName());
    }
}
