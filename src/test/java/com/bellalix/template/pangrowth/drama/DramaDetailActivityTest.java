/*
 * Builds the drama detail screen from the intent that DramaDetailActivity.start fires, then checks
 * its title, its episode label and the history entry. It then opens the episode picker, taps the
 * third grid cell, and follows the choice to the player widget, the stored last episode, the
 * on-screen label and the closed dialog. Helpers such as startSdk, nextStarted, idle and find come
 * from the static DramaTestKit import.
 */
package com.bellalix.template.pangrowth.drama;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalix.template.R;
import com.bellalix.template.pangrowth.DramaApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DramaHistoryCache;

import static com.bellalix.template.pangrowth.DramaTestKit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DramaDetailActivityTest {

    /** The drama page plays the drama it is given; a tap in the episode grid moves the player to that episode. */
    @Test
    public void episodeGridSelectionMovesThePlayer() {
        startSdk();
        DramaDetailActivity.start(RuntimeEnvironment.getApplication(), 1001L);
        // The activity is built from the intent that start() sent, not from a hand-made one, so
        // the screen reads exactly the drama id that start() was given.
        Intent intent = nextStarted();
        DramaDetailActivity activity = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup().get();
        idle(1000);
        assertEquals("Autumn Letters", activity.binding.dramaTitleText.getText().toString());
        assertNotNull(find(activity.getWindow().getDecorView(), "Episode 1 / 24"));
        // Opening the page records a history entry: the first entry in the cache belongs to drama
        // 1001.
        assertEquals(1001L, DramaHistoryCache.INSTANCE.loadBeans().get(0).getDrama().id);

        activity.binding.selectEpisodeLayout.performClick();
        idle(500);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("drama_episodes");
        RecyclerView grid = dialog.requireDialog().findViewById(R.id.recycler_view);
        assertEquals(24, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // RecyclerView binds no view holders until it is measured and laid out, so without this
        // step findViewHolderForAdapterPosition would return null below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        // Episode 1, the one now playing, starts as the selected cell.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.isSelected());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(500);
        // Grid position 2 is episode 3: the player's index and the stored last episode both count
        // from 1, one more than the adapter position.
        assertEquals(3, DramaApiHelper.INSTANCE.getDjxWidget().getCurrentDramaIndex());
        assertEquals(3, DramaApiHelper.INSTANCE.lastEpisodeOf(1001L));
        assertEquals("Episode 3", activity.binding.currentEpisodeText.getText().toString());
        assertNotNull(find(activity.getWindow().getDecorView(), "Episode 3 / 24 (locked)"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("drama_episodes"));
    }
}
