package com.bellalix.template.router;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {
    @Test
    public void finishesOnBadOrMissingUri() {
        for (Intent intent : new Intent[] {
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellalix://")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellalix://host/nopath")),
                new Intent(Intent.ACTION_VIEW)}) {
            SchemeFilterActivity activity = Robolectric.buildActivity(SchemeFilterActivity.class, intent).setup().get();
            assertTrue(intent.toString(), activity.isFinishing());
            assertNull("nothing started", shadowOf(activity).getNextStartedActivity());
        }
    }
}
