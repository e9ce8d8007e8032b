package com.bellalix.template.bean;

import com.bellalix.template.pangrowth.DramaApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemberRepository;

/** One cell of the episode grid: its number, whether it is locked, whether it is the one playing. */
public class DramaEpisode {
    private final int episodeNumber;
    private final boolean locked;
    private final boolean playing;

    public DramaEpisode(int episodeNumber, boolean locked, boolean playing) {
        this.episodeNumber = episodeNumber;
        this.locked = locked;
        this.playing = playing;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Episodes 1..total of the drama; those past the unlocked count are locked unless the user is a member. */
    public static List<DramaEpisode> createList(int dramaId, int seriesType, int current) {
        int total = DramaApiHelper.INSTANCE.totalOf(dramaId);
        int unlocked = MemberRepository.INSTANCE.isMember() ? total : DramaApiHelper.INSTANCE.unlockedCountOf(dramaId);
        List<DramaEpisode> list = new ArrayList<>(total);
        for (int i = 1; i <= total; i++) {
            list.add(new DramaEpisode(i, i > unlocked, i == current));
        }
        return list;
    }
}
