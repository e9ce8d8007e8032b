package com.telravik.tool.videostream.bean;

import java.util.ArrayList;
import java.util.List;

/** One page of the video feed as the backend sends it. */
public class PageInfoBean {
    private List<VideoBean> records = new ArrayList<>();

    public List<VideoBean> getRecords() {
        return records;
    }

    public void setRecords(List<VideoBean> records) {
        this.records = records;
    }
}
