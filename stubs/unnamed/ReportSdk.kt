// Stand-in for the report (attribution) SDK (that SDK is not served here): starts once and reports its start
// (see SdkInitRecord).
package unnamed

import android.app.Application

object ReportSdk {
    fun init(application: Application) {
        SdkInitRecord.start("report", application.packageName)
    }
}
