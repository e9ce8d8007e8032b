package com.bellalix.template.pangrowth;

/** The user's state in one drama: the last episode watched and how many episodes are unlocked. */
public class UserDramaMsg {
    private final long dramaId;
    private final int total;
    private final int lastEpisode;
    private final int unlockedCount;

    public UserDramaMsg(long dramaId, int total, int lastEpisode, int unlockedCount) {
        this.dramaId = dramaId;
        this.total = total;
        this.lastEpisode = lastEpisode;
        this.unlockedCount = unlockedCount;
    }

    public long getDramaId() {
        return dramaId;
    }

    public int getTotal() {
        return total;
    }

    public int getLastEpisode() {
        return lastEpisode;
    }

    public int getUnlockedCount() {
        return unlockedCount;
    }
}
