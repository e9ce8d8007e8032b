// Part of the drama content SDK stand-in (the SDK is not served here): the player page of its draw-feed and
// detail widgets. It plays no video: it shows the current drama's cover (Glide), title and episode on the drama's
// colour, runs the episode's time with a main-thread Handler while the page is visible, and reports play / pause /
// continue / progress / seek / completion to the host's listeners. Buttons: play-pause, complete (seek to the end),
// next or previous episode; in the feed: next drama, open the drama, close; in the detail: unlock a locked episode.
package com.bytedance.sdk.djx.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaEnterDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DJXPlayerFragment extends Fragment {
    private static final long TICK_MS = 1000L;
    private static final int FALLBACK_COLOR = 0xFF455A64;

    static final class Setup {
        boolean draw;
        final List<DramaCatalog.Entry> feed = new ArrayList<>();
        int startEpisode = 1;
        long startPositionMs;
        IDJXDrawListener drawListener;
        IDJXDramaListener dramaListener;
        IDJXDramaUnlockListener unlockListener;
        int freeSet;
        int dramaFree;
        boolean hideDramaInfo;
        boolean hideDramaEnter;
        boolean hideClose = true;
        View.OnClickListener closeListener;
        IDJXDramaEnterDelegate enterDelegate;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final Set<String> unlocked = new HashSet<>();
    private Setup setup;
    private int feedPosition;
    private int episode = 1;
    private long positionMs;
    private boolean started;
    private boolean finished;
    private boolean userPaused;
    private boolean ticking;
    private boolean resumed;
    private boolean hiddenByHost;
    private boolean requested;
    private boolean released;

    private FrameLayout root;
    private FrameLayout customContainer;
    private ImageView coverView;
    private TextView titleView;
    private TextView episodeView;
    private TextView descView;
    private TextView timeView;
    private ProgressBar progressBar;
    private Button playPauseButton;
    private Button completeButton;
    private Button nextEpisodeButton;
    private Button previousEpisodeButton;
    private Button unlockButton;
    private Button nextDramaButton;
    private Button enterButton;
    private Button closeButton;

    void setup(Setup s) {
        setup = s;
        episode = s.feed.isEmpty() ? 1 : clampEpisode(s.startEpisode);
        positionMs = Math.max(0L, s.startPositionMs);
    }

    int getEpisode() {
        return episode;
    }

    void selectEpisode(int index) {
        goToEpisode(index);
    }

    void release() {
        stopTicking();
        released = true;
    }

    // ---- lifecycle -----------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = requireContext();
        root = new FrameLayout(c);
        if (setup == null || setup.feed.isEmpty()) {
            root.setBackgroundColor(FALLBACK_COLOR);
            TextView empty = text(c, 16, false);
            empty.setText("No drama to play");
            root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return root;
        }
        customContainer = new FrameLayout(c);
        root.addView(customContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new ImageView(c);
        root.addView(coverView, new FrameLayout.LayoutParams(dp(90), dp(120), Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        LinearLayout panel = new LinearLayout(c);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        panel.setPadding(pad, pad, pad, pad);
        titleView = text(c, 20, true);
        episodeView = text(c, 15, false);
        descView = text(c, 13, false);
        progressBar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
        timeView = text(c, 13, false);
        panel.addView(titleView);
        panel.addView(episodeView);
        panel.addView(descView);
        panel.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(timeView);

        LinearLayout row1 = row(c);
        playPauseButton = button(c, row1, "Play", v -> togglePlayPause());
        completeButton = button(c, row1, "Complete", v -> completeNow());
        nextEpisodeButton = button(c, row1, "Next episode", v -> goToEpisode(episode + 1));
        panel.addView(row1);
        LinearLayout row2 = row(c);
        if (setup.draw) {
            nextDramaButton = button(c, row2, "Next drama", v -> nextDrama());
            enterButton = button(c, row2, "Open drama", v -> enterDrama());
            closeButton = button(c, row2, "Close", this::close);
        } else {
            previousEpisodeButton = button(c, row2, "Previous episode", v -> goToEpisode(episode - 1));
            unlockButton = button(c, row2, "Unlock", v -> unlock());
        }
        panel.addView(row2);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (setup == null) {
            return;
        }
        if (setup.draw && !requested) {
            requested = true;
            emitRequest();
        }
        bindCustomView();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenByHost = hidden;
        refresh();
    }

    @Override
    public void onDestroyView() {
        if (ticking) {
            stopTicking();
            emitPause();
        }
        root = null;
        customContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        stopTicking();
        super.onDestroy();
    }

    // ---- playback ------------------------------------------------------------------------------------------

    private boolean shouldPlay() {
        return setup != null && !released && root != null && !setup.feed.isEmpty() && resumed
                && getUserVisibleHint() && !isHidden() && !hiddenByHost && !userPaused && !finished
                && !isLocked(episode);
    }

    private void refresh() {
        boolean play = shouldPlay();
        if (play && !ticking) {
            ticking = true;
            handler.postDelayed(tick, TICK_MS);
            if (!started) {
                started = true;
                emitPlay();
            } else {
                emitContinue();
            }
        } else if (!play && ticking) {
            stopTicking();
            emitPause();
        }
        bind();
    }

    private void onTick() {
        if (!ticking) {
            return;
        }
        positionMs = Math.min(durationMs(), positionMs + TICK_MS);
        emitDurationChange();
        if (positionMs >= durationMs()) {
            complete();
        } else {
            handler.postDelayed(tick, TICK_MS);
            bind();
        }
    }

    private void complete() {
        stopTicking();
        positionMs = durationMs();
        finished = true;
        emitCompletion();
        emitOver();
        bind();
        if (episode < lastPlayable()) {
            final int next = episode + 1;
            handler.post(() -> {
                if (finished && episode == next - 1) {
                    goToEpisode(next);
                }
            });
        }
    }

    private void stopTicking() {
        ticking = false;
        handler.removeCallbacks(tick);
    }

    private void leaveCurrent() {
        stopTicking();
        if (started && !finished) {
            emitOver();
        }
    }

    private void goToEpisode(int target) {
        if (setup == null || released || setup.feed.isEmpty()) {
            return;
        }
        int next = clampEpisode(target);
        if (next == episode && ticking) {
            return;
        }
        leaveCurrent();
        episode = next;
        positionMs = 0L;
        started = false;
        finished = false;
        userPaused = false;
        refresh();
    }

    private void togglePlayPause() {
        if (ticking) {
            userPaused = true;
        } else {
            userPaused = false;
            if (finished) {
                finished = false;
                started = false;
                positionMs = 0L;
            }
        }
        refresh();
    }

    private void completeNow() {
        if (isLocked(episode) || finished) {
            return;
        }
        if (!started) {
            started = true;
            emitPlay();
        }
        emitSeekTo(durationMs());
        complete();
    }

    private void nextDrama() {
        if (setup.feed.size() < 2) {
            return;
        }
        leaveCurrent();
        feedPosition = (feedPosition + 1) % setup.feed.size();
        episode = 1;
        positionMs = 0L;
        started = false;
        finished = false;
        userPaused = false;
        emitPageChange();
        bindCustomView();
        refresh();
    }

    private void enterDrama() {
        if (setup.enterDelegate == null) {
            return;
        }
        DJXDrama drama = DramaCatalog.copy(current());
        drama.index = episode;
        setup.enterDelegate.onEnter(requireContext(), drama, episode);
    }

    private void close(View v) {
        if (setup.closeListener != null) {
            setup.closeListener.onClick(v);
        }
        if (setup.drawListener != null && !released) {
            setup.drawListener.onDJXClose();
        }
    }

    private void unlock() {
        final IDJXDramaUnlockListener listener = setup.unlockListener;
        if (listener == null || !isLocked(episode)) {
            return;
        }
        final DJXDrama drama = DramaCatalog.copy(current());
        drama.index = episode;
        final int from = episode;
        listener.unlockFlowStart(drama, new IDJXDramaUnlockListener.UnlockCallback() {
            private boolean answered;

            @Override
            public void onConfirm(DJXDramaUnlockInfo info) {
                handler.post(() -> {
                    if (answered) {
                        return;
                    }
                    answered = true;
                    int count = Math.max(1, info == null ? 1 : info.lockSet);
                    for (int i = from; i < from + count; i++) {
                        unlocked.add(key(drama.id, i));
                    }
                    listener.unlockFlowEnd(drama, null, map());
                    refresh();
                });
            }

            @Override
            public void onCancel() {
                handler.post(() -> {
                    if (answered) {
                        return;
                    }
                    answered = true;
                    listener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, map());
                });
            }
        }, map());
    }

    private boolean isLocked(int index) {
        return setup != null && !setup.draw && setup.unlockListener != null && !setup.feed.isEmpty()
                && index > setup.freeSet && !unlocked.contains(key(current().drama.id, index));
    }

    private int lastPlayable() {
        int total = current().drama.total;
        return setup.draw && setup.dramaFree > 0 ? Math.min(total, setup.dramaFree) : total;
    }

    private int clampEpisode(int index) {
        return Math.max(1, Math.min(index, lastPlayable()));
    }

    private DramaCatalog.Entry current() {
        return setup.feed.get(feedPosition);
    }

    private long durationMs() {
        return current().episodeSeconds * 1000L;
    }

    private static String key(long dramaId, int index) {
        return dramaId + ":" + index;
    }

    // ---- views ---------------------------------------------------------------------------------------------

    private void bind() {
        if (root == null || setup == null || setup.feed.isEmpty()) {
            return;
        }
        DramaCatalog.Entry e = current();
        boolean locked = isLocked(episode);
        root.setBackgroundColor(color(e.coverColor));
        String cover = DramaCatalog.coverUrl(e);
        if (!cover.equals(coverView.getTag())) {
            coverView.setTag(cover);
            Glide.with(this).load(cover).into(coverView);
        }
        titleView.setText(e.drama.title);
        episodeView.setText(String.format(Locale.ROOT, "Episode %d / %d%s", episode, e.drama.total,
                locked ? " (locked)" : ""));
        descView.setText(e.drama.desc);
        descView.setVisibility(setup.hideDramaInfo ? View.GONE : View.VISIBLE);
        progressBar.setMax(e.episodeSeconds);
        progressBar.setProgress((int) (positionMs / 1000L));
        timeView.setText(time(positionMs) + " / " + time(durationMs()));
        playPauseButton.setText(ticking ? "Pause" : "Play");
        playPauseButton.setEnabled(!locked);
        completeButton.setEnabled(!locked && !finished);
        nextEpisodeButton.setEnabled(episode < lastPlayable());
        if (setup.draw) {
            nextDramaButton.setEnabled(setup.feed.size() > 1);
            enterButton.setVisibility(!setup.hideDramaEnter && setup.enterDelegate != null
                    ? View.VISIBLE : View.GONE);
            closeButton.setVisibility(setup.hideClose ? View.GONE : View.VISIBLE);
        } else {
            previousEpisodeButton.setEnabled(episode > 1);
            unlockButton.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
    }

    private void bindCustomView() {
        if (customContainer == null || setup.drawListener == null || released) {
            return;
        }
        customContainer.removeAllViews();
        View custom = setup.drawListener.createCustomView(customContainer, map());
        if (custom != null && custom.getParent() == null) {
            customContainer.addView(custom);
        }
    }

    private TextView text(Context c, int sp, boolean bold) {
        TextView t = new TextView(c);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (bold) {
            t.setTypeface(t.getTypeface(), android.graphics.Typeface.BOLD);
        }
        return t;
    }

    private LinearLayout row(Context c) {
        LinearLayout r = new LinearLayout(c);
        r.setOrientation(LinearLayout.HORIZONTAL);
        return r;
    }

    private Button button(Context c, LinearLayout row, String label, View.OnClickListener click) {
        Button b = new Button(c);
        b.setText(label);
        b.setAllCaps(false);
        b.setOnClickListener(click);
        row.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return b;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int color(String value) {
        try {
            return value == null ? FALLBACK_COLOR : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return FALLBACK_COLOR;
        }
    }

    private static String time(long ms) {
        long s = ms / 1000L;
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }

    // ---- events --------------------------------------------------------------------------------------------

    private Map<String, Object> mapOf(DramaCatalog.Entry e, int index) {
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", e.drama.id);
        m.put("title", e.drama.title == null ? "" : e.drama.title);
        m.put("index", index);
        m.put("total", e.drama.total);
        m.put("desc", e.drama.desc == null ? "" : e.drama.desc);
        m.put("cover_image", DramaCatalog.coverUrl(e));
        m.put("category", e.drama.type == null ? "" : e.drama.type);
        m.put("duration", e.episodeSeconds * 1000L);
        return m;
    }

    private Map<String, Object> map() {
        Map<String, Object> m = mapOf(current(), episode);
        m.put("progress", positionMs);
        return m;
    }

    private void emitRequest() {
        IDJXDrawListener l = setup.drawListener;
        if (l == null) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("count", setup.feed.size());
        l.onDJXRequestStart(request);
        if (setup.feed.isEmpty()) {
            l.onDJXRequestFail(-1, "no dramas", request);
        } else {
            List<Map<String, Object>> list = new ArrayList<>();
            for (DramaCatalog.Entry e : setup.feed) {
                list.add(mapOf(e, 1));
            }
            l.onDJXRequestSuccess(list);
        }
        l.onDJXRefreshFinish();
    }

    private void emitPlay() {
        if (released) {
            return;
        }
        Map<String, Object> m = map();
        if (setup.drawListener != null) {
            setup.drawListener.onDJXVideoPlay(m);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXVideoPlay(m);
        }
    }

    private void emitPause() {
        if (released) {
            return;
        }
        Map<String, Object> m = map();
        if (setup.drawListener != null) {
            setup.drawListener.onDJXVideoPause(m);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXVideoPause(m);
        }
    }

    private void emitContinue() {
        if (released) {
            return;
        }
        Map<String, Object> m = map();
        if (setup.drawListener != null) {
            setup.drawListener.onDJXVideoContinue(m);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXVideoContinue(m);
        }
    }

    private void emitCompletion() {
        if (released) {
            return;
        }
        Map<String, Object> m = map();
        if (setup.drawListener != null) {
            setup.drawListener.onDJXVideoCompletion(m);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXVideoCompletion(m);
        }
    }

    private void emitOver() {
        if (released) {
            return;
        }
        Map<String, Object> m = map();
        if (setup.drawListener != null) {
            setup.drawListener.onDJXVideoOver(m);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXVideoOver(m);
        }
    }

    private void emitSeekTo(long progress) {
        if (released) {
            return;
        }
        if (setup.drawListener != null) {
            setup.drawListener.onDJXSeekTo(episode, progress);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXSeekTo(episode, progress);
        }
    }

    private void emitDurationChange() {
        if (released) {
            return;
        }
        if (setup.drawListener != null) {
            setup.drawListener.onDurationChange(positionMs);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDurationChange(positionMs);
        }
    }

    private void emitPageChange() {
        if (released) {
            return;
        }
        Map<String, Object> m = map();
        if (setup.drawListener != null) {
            setup.drawListener.onDJXPageChange(feedPosition, m);
        }
        if (setup.dramaListener != null) {
            setup.dramaListener.onDJXPageChange(feedPosition, m);
        }
    }
}
