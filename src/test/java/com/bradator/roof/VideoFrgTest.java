/*
 * Drives VideoFrg inside a bare AppCompatActivity. The fragment hosts a VideoListFragment in its
 * child fragment manager, its list pages come from the BackendRule, and a playback listener writes
 * readable event strings. Each test starts with four videos loaded. Because the pager, adapter and
 * refresh fields point into the current view, bindList must run again whenever that view is
 * rebuilt. The tests cover paging and refresh, a fresh player after remounting, the quiz answer
 * flow, and tap-to-pause against a local HTTP server that serves a silent MP3. Helpers swipe one
 * page at a time and poll conditions for up to 5 s.
 */
package com.bradator.roof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bellalix.template.module.newuser.PageDriver;
import com.google.android.exoplayer2.Player;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;
import com.telravik.tool.videostream.VideoPlayerEngine;
import com.telravik.tool.videostream.bean.VideoBean;
import com.telravik.tool.videostream.view.VideoListFragment;
import com.telravik.tool.videostream.view.VideoPlayerAdapter;
import com.telravik.tool.videostream.view.VideoPlayerView;
import com.xmiles.videostream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class VideoFrgTest {
    /**
     * The rule serves the list pages; its baseUrl prefixes every expected source URL.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The listener below fills this list, and tests clear it just before the action they check, so
     * each assertion sees only that action's events.
     */
    private final List<String> events = new ArrayList<>();
    private ViewPager2 pager;
    private VideoPlayerAdapter adapter;
    private SmartRefreshLayout refresh;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private VideoFrg frg;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        showVideoFrg();
        // The listener is set through a static method on the engine class rather than on an
        // instance, so each setUp replaces the one from the previous test.
        VideoPlayerEngine.setPlaybackListener(new VideoPlayerEngine.PlaybackListener() {
            @Override public void onVideoPrepared(VideoBean v) { events.add("prepared " + v.getSourceUrl()); }
            @Override public void onVideoResumed(VideoBean v) { events.add("resumed " + v.getSourceUrl()); }
            @Override public void onVideoSwitched(VideoBean v) { events.add("switched " + v.getSourceUrl()); }
            @Override public void onPause() { events.add("pause"); }
            // Reset and completion record nothing, so no assertion can observe them.
            @Override public void onPlaybackReset() { }
            @Override public void onProgressChanged(int progress) { events.add("progress " + progress); }
            @Override public void onPlaybackCompleted() { }
        });
    }

    private void showVideoFrg() {
        frg = new VideoFrg();
        // commitNow runs the transaction synchronously, so frg has a view before bindList searches
        // its child fragments.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frg).commitNow();
        bindList();
    }

    private void bindList() {
        // Idling first runs any posted work, such as a pending child transaction, before the child
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        VideoListFragment list = null;
        for (Fragment f : frg.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) list = (VideoListFragment) f;
        }
        assertNotNull("VideoFrg shows the list in fl_fragment", list);
        pager = list.requireView().findViewById(R.id.view_pager);
        refresh = list.requireView().findViewById(R.id.smart_refresh);
        adapter = (VideoPlayerAdapter) pager.getAdapter();
        // The first page holds four items; waiting here means every test begins with page 1 fully
        // loaded.
        waitFor(() -> adapter.getItemCount() == 4);
    }

    @After
    public void tearDown() {
        // Running the activity through pause, stop and destroy gives the fragment and its players
        // their normal shutdown callbacks before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void firstPageThenLoadMoreAppends() {
        assertEquals(server.baseUrl() + "videos/city-night.mp4", adapter.get(0).getSourceUrl());
        assertEquals(server.baseUrl() + "videos/street-food.mp4", adapter.get(3).getSourceUrl());
        Player first = playerAt(0);
        assertEquals(adapter.get(0).getSourceUrl(), uriOf(first));
        assertTrue(first.getPlayWhenReady());

        VideoBean firstBean = adapter.get(0);
        // With four items per page, loading the next page brings the list from 4 to 8.
        refresh.autoLoadMore();
        waitFor(() -> adapter.getItemCount() == 8);
        assertTrue("load-more appends", adapter.get(0) == firstBean);
        // Position 4, the first item of page 2, has the same source URL as position 0.
        assertEquals(adapter.get(0).getSourceUrl(), adapter.get(4).getSourceUrl());

        // autoRefresh starts only from the idle state, so the test waits for the load-more to
        // settle before pulling to refresh.
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh()); // pull-to-refresh (at the top) replaces the list with page 1
        waitFor(() -> adapter.getItemCount() == 4);
        // Refresh rebuilds the beans: the URL is the same as before, but the object is new.
        assertNotSame(firstBean, adapter.get(0));
        assertEquals(firstBean.getSourceUrl(), adapter.get(0).getSourceUrl());

        // swiping to the last-but-one page fetches the next page ahead; the selected video is prepared and played
        Player selected = playerAt(2);
        waitFor(() -> adapter.getItemCount() == 8);
        assertEquals(adapter.get(2).getSourceUrl(), uriOf(selected));
        assertTrue(selected.getPlayWhenReady());
        // The player at position 0 before the refresh is not the one handed to position 2 now.
        assertNotSame("a new player for the new page", first, selected);
    }

    @Test
    public void shownAgainAfterItsViewIsDestroyed() {
        Player first = playerAt(0);
        VideoPlayerEngine.INSTANCE.setUserPaused(false); // as in a fresh process (other tests pause)
        // Removing the fragment ends that instance; showVideoFrg then adds a new VideoFrg and
        // rebinds the fields.
        activity.getSupportFragmentManager().beginTransaction().remove(frg).commitNow();
        showVideoFrg();
        Player second = playerAt(0);
        assertNotSame(first, second);
        assertTrue(second.getPlayWhenReady());

        // its view made again while it lives on: the list is shown a second time, and the new list plays
        activity.getSupportFragmentManager().beginTransaction().detach(frg).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(frg).commitNow();
        bindList();
        assertTrue(playerAt(0).getPlayWhenReady());
    }

    @Test
    public void quizTapMarksAndReportsRightOrWrong() {
        // Page 2 is loaded first because the items checked below sit at positions 2, 6 and 10.
        refresh.autoLoadMore();
        waitFor(() -> adapter.getItemCount() == 8);
        View quiz = itemView(2);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ll_answer).getVisibility());
        assertEquals(adapter.get(2).getQuestion(), ((TextView) quiz.findViewById(R.id.tv_title)).getText().toString());
        // Position 1 shows no answer panel, while the quiz item at position 2 does.
        assertEquals(View.GONE, itemView(1).findViewById(R.id.ll_answer).getVisibility());

        // the hidden separator is "", so option 1 shows "" (in every answer) and option 2 the first letter
        events.clear();
        quiz.findViewById(R.id.rl_option_1).performClick();
        // Tapping option 1 at position 2 marks it with the right-answer background and reports
        // progress 1.
        assertEquals(List.of("progress 1"), events);
        assertEquals(R.drawable.icon_option_right_v2, bgRes(quiz.findViewById(R.id.rl_option_1)));
        quiz.findViewById(R.id.rl_option_2).performClick(); // answered already: ignored
        assertEquals(List.of("progress 1"), events);

        View other = itemView(6);
        events.clear();
        other.findViewById(R.id.rl_option_2).performClick();
        // Option 2 at position 6 gets the wrong-answer background, reports progress 2 and sets the
        // engine's retry index to 6.
        assertEquals(List.of("progress 2"), events);
        assertEquals(R.drawable.icon_option_refuse_v2, bgRes(other.findViewById(R.id.rl_option_2)));
        assertEquals(6, VideoPlayerEngine.INSTANCE.getRetryIndex());
        // isAnswer now holds 1 for position 2 and 2 for position 6, matching both the option
        // tapped and the progress value reported.
        assertEquals(1, adapter.get(2).isAnswer());
        assertEquals(2, adapter.get(6).isAnswer());

        // a wrong option 1 (as the real separator shows it) is reported once, as option 2 is
        waitFor(() -> adapter.getItemCount() >= 12);
        View third = itemView(10);
        ((TextView) third.findViewById(R.id.tv_option_1)).setText("Mercury");
        events.clear();
        third.findViewById(R.id.rl_option_1).performClick();
        assertEquals(List.of("progress 2"), events);
        assertEquals(R.drawable.icon_option_refuse_v2, bgRes(third.findViewById(R.id.rl_option_1)));
    }

    @Test
    public void tapTogglesPlayAndPause() throws Exception {
        // Port 0 lets the system choose a free loopback port; the URL is then built from the port
        // that was actually bound.
        HttpServer media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] mp3 = silentMp3(400);
        // Every path answers with the whole clip in one response of known length.
        media.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
            ex.sendResponseHeaders(200, mp3.length);
            ex.getResponseBody().write(mp3);
            ex.close();
        });
        media.start();
        try {
            String url = "http://127.0.0.1:" + media.getAddress().getPort() + "/clip.mp3";
            // The source at position 1 is replaced before the swipe, so the engine prepares the
            // local clip instead of the backend URL.
            adapter.get(1).setSourceUrl(url);
            pager.setCurrentItem(1, false);
            idle(100);
            Player player = playerAt(1);
            assertEquals(url, uriOf(player));
            // isPlaying turns true only after the player has loaded the clip and is actually
            // playing, not just asked to play.
            waitFor(player::isPlaying);

            VideoPlayerView view = itemView(1).findViewById(R.id.video_player_view);
            events.clear();
            // A tap on the player view pauses playback, records the pause as the user's own and
            // reports a single pause event.
            view.performClick();
            assertEquals(List.of("pause"), events);
            assertFalse(player.getPlayWhenReady());
            assertTrue(VideoPlayerEngine.INSTANCE.isUserPaused());
            idle(100);
            // A second tap resumes the same player and reports resumed with the clip's URL.
            view.performClick();
            assertEquals(List.of("pause", "resumed " + url), events);
            assertTrue(player.getPlayWhenReady());
        } finally {
            media.stop(0);
        }
    }

    /** Swipes page by page (as a user does) to the position and returns its item view. */
    private View itemView(int position) {
        // Stepping one page at a time, with 100 ms of idle after each step, lets each selection
        // and any page-ahead fetch happen as with a real swipe; going from 0 to 2 takes two +1
        // steps.
        while (pager.getCurrentItem() != position) {
            pager.setCurrentItem(pager.getCurrentItem() + Integer.signum(position - pager.getCurrentItem()), false);
            idle(100);
        }
        // ViewPager2's first child is its internal RecyclerView, which holds the bound view
        // holders.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private Player playerAt(int position) {
        Player player = ((VideoPlayerView) itemView(position).findViewById(R.id.video_player_view)).getPlayer();
        assertNotNull("the engine hands its player to the selected item", player);
        return player;
    }

    private static String uriOf(Player player) {
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static int bgRes(View v) {
        // Compares resource ids rather than drawables: the shadow remembers which resource id the
        // background was created from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** MPEG-1 layer III frames, 32 kbit/s mono 44.1 kHz (104 bytes each, no payload): ~10 s, no decoder needed. */
    private static byte[] silentMp3(int frames) {
        // 400 frames take 41,600 bytes. Only the four header bytes of each frame are written, and
        // the rest stay zero from array creation.
        byte[] out = new byte[frames * 104];
        for (int i = 0; i < frames; i++) {
            out[i * 104] = (byte) 0xFF;
            out[i * 104 + 1] = (byte) 0xFB;
            out[i * 104 + 2] = (byte) 0x10;
            out[i * 104 + 3] = (byte) 0xC4;
        }
        return out;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) {
        try {
            // A false result from waitUntil means it timed out and fails the assertion;
            // InterruptedException is rethrown unchecked, so callers need no throws clause.
            assertTrue("timed out", PageDriver.waitUntil(done, 5000));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
