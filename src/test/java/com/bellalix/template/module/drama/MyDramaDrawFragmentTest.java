/*
 * Checks that MyDramaDrawFragment, with the SDK started, puts the draw widget fragment into
 * fl_container. It also checks that playback follows setUserVisibleHint, read from the button text
 * anywhere in the window: "Pause" while playing and "Play" while paused.
 */
package com.bellalix.template.module.drama;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bellalix.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bellalix.template.pangrowth.DramaTestKit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyDramaDrawFragmentTest {

    /** Tab 4422: with the SDK started, the draw widget plays in fl_container and follows the tab's visibility. */
    @Test
    public void drawWidgetAttachedAndFollowsVisibility() {
        startSdk();
        MyDramaDrawFragment tab = new MyDramaDrawFragment();
        AppCompatActivity activity = host(tab);
        // The widget must be a child fragment of the tab, found by its container id.
        Fragment widget = tab.getChildFragmentManager().findFragmentById(R.id.fl_container);
        assertNotNull(widget);
        View root = activity.getWindow().getDecorView();
        assertNotNull("playing", find(root, "Pause"));

        // Hiding the tab should pause playback. idle(100) lets that change run before the text is
        // searched.
        tab.setUserVisibleHint(false);
        idle(100);
        assertNotNull("paused", find(root, "Play"));
        tab.setUserVisibleHint(true);
        idle(100);
        assertNotNull("playing again", find(root, "Pause"));
    }
}
