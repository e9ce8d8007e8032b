/*
 * Takes the URI from the launching intent, hands it to ARouter to open the matching route, and
 * closes itself straight away, so it acts only as a pass-through for incoming links.
 */
package com.bellalix.template.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.StringDecoder;

public class SchemeFilterActivity extends Activity {
    @Override public void onCreate(Bundle savedInstanceState) {
        // getData() may be null for an intent without data; any exception from building or
        // navigating the route is caught and printed, and finish() still runs either way.
        super.onCreate(savedInstanceState); Uri uri = getIntent().getData();
        try { ARouter.getInstance().build(uri).navigation();
        } catch (Exception exception) { exception.printStackTrace(); } finish();
        if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }
    }
    /**
     * Only reports the new intent to the analytics push helper; unlike onCreate, it does not route
     * the new intent's URI.
     */
    @Override @SensorsDataInstrumented public void onNewIntent(Intent intent) {
        super.onNewIntent(intent); PushAutoTrackHelper.onNewIntent(this, intent);
        if (Build.BRAND.equals(StringDecoder.decode(""))) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); } }
    }
}
