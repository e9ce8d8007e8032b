package com.bellalix.template.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.io.Serializable;

/** A drama in the watch history; stored as its JSON text ({@link #getDramaJson()}), the drama itself is not stored. */
public class DramaTabDramaBean implements Serializable {
    @Nullable
    private transient DJXDrama drama;
    private String dramaJson = "";

    public DramaTabDramaBean() {
    }

    public DramaTabDramaBean(@Nullable DJXDrama drama) {
        this.drama = drama;
    }

    @Nullable
    public DJXDrama getDrama() {
        return drama;
    }

    public void setDrama(@Nullable DJXDrama drama) {
        this.drama = drama;
    }

    @NonNull
    public String getDramaJson() {
        return dramaJson == null ? "" : dramaJson;
    }

    public void setDramaJson(@NonNull String dramaJson) {
        this.dramaJson = dramaJson;
    }
}
