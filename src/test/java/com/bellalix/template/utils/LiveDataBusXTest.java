/*
 * Checks that LiveDataBusX gives back one live-data object per channel name. A resumed activity's
 * observer must receive both setValue and a postValue from another thread, in order. A value set
 * on a different name must not reach it.
 */
package com.bellalix.template.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusXTest {
    @Test
    public void channelDeliversToActiveObserver() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveDataBusX.BusMutiableLiveData<String> channel = LiveDataBusX.getInstance().getChannel("bus-test", String.class);
        // A second lookup by the same name returns the same instance, which is how a publisher and
        // a subscriber meet by name alone.
        assertSame(channel, LiveDataBusX.getInstance().getChannel("bus-test", String.class));
        List<Object> got = new ArrayList<>();
        channel.observe(controller.get(), got::add);

        channel.setValue("a");
        // postValue from a background thread only queues the value on the main looper, so it
        // reaches the observer after idle() and not at join().
        Thread poster = new Thread(() -> channel.postValue("b"));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "b"), got);

        LiveDataBusX.getInstance().getChannel("bus-other", String.class).setValue("elsewhere");
        // setValue on a second channel name leaves the list as it was.
        assertEquals("other channels don't reach it", List.of("a", "b"), got);
    }
}
