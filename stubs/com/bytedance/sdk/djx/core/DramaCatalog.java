// Part of the drama content SDK stand-in (the SDK is not served here): the dramas it serves, read from
// stubs/data/dramas.json in the working directory when the SDK starts. A cover is served by the backend stand-in: its
// URL is the data file's path under the backend setting (system property app.backend.url).
package com.bytedance.sdk.djx.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DramaCatalog {
    public static final String DATA_FILE = "stubs/data/dramas.json";

    private static List<Entry> entries = Collections.emptyList();
    private static List<String> categories = Collections.emptyList();

    private DramaCatalog() {
    }

    /** Reads the data file; returns the number of dramas read. */
    public static synchronized int load() throws IOException {
        File file = new File(System.getProperty("user.dir"), DATA_FILE);
        JSONObject root = JSON.parseObject(readText(file));
        JSONArray list = root == null ? null : root.getJSONArray("dramas");
        if (list == null) {
            throw new IOException("no \"dramas\" list in " + file);
        }
        List<Entry> read = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            String category = o.getString("category") == null ? "" : o.getString("category");
            if (!names.contains(category)) {
                names.add(category);
            }
            DJXDrama drama = new DJXDrama();
            drama.id = o.getLongValue("id");
            drama.title = o.getString("title");
            drama.coverImage = o.getString("coverImage") == null ? "" : o.getString("coverImage");
            drama.total = Math.max(1, o.getIntValue("total"));
            drama.index = 1;
            drama.type = category;
            drama.typeId = names.indexOf(category) + 1;
            drama.desc = o.getString("desc");
            int seconds = o.getIntValue("episodeSeconds");
            read.add(new Entry(drama, o.getString("coverColor"), seconds > 0 ? seconds : 30));
        }
        entries = Collections.unmodifiableList(read);
        categories = Collections.unmodifiableList(names);
        return read.size();
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static synchronized List<Entry> entries() {
        return entries;
    }

    public static synchronized List<String> categories() {
        return categories;
    }

    public static synchronized Entry find(long dramaId) {
        for (Entry e : entries) {
            if (e.drama.id == dramaId) {
                return e;
            }
        }
        return null;
    }

    /** A copy the caller may change. */
    public static DJXDrama copy(Entry entry) {
        DJXDrama d = new DJXDrama();
        d.id = entry.drama.id;
        d.title = entry.drama.title;
        d.coverImage = coverUrl(entry);
        d.total = entry.drama.total;
        d.index = entry.drama.index;
        d.type = entry.drama.type;
        d.typeId = entry.drama.typeId;
        d.desc = entry.drama.desc;
        return d;
    }

    /** The cover's URL: its path in the data file under the backend address. */
    public static String coverUrl(Entry entry) {
        String path = entry.drama.coverImage;
        return path.isEmpty() ? "" : System.getProperty("app.backend.url", "") + path;
    }

    public static final class Entry {
        final DJXDrama drama;
        final String coverColor;
        final int episodeSeconds;

        Entry(DJXDrama drama, String coverColor, int episodeSeconds) {
            this.drama = drama;
            this.coverColor = coverColor;
            this.episodeSeconds = episodeSeconds;
        }
    }
}
