package com.pelretia.sax.video.player.adapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A folder of videos. Two items are equal when their paths are, which FolderFragment's grouping
 * relies on.
 */
public class FolderItem {
    private String name, path;
    public ArrayList<Video> videoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // Only the path decides equality; name and videoList play no part. Two null paths are
        // equal.
        return o instanceof FolderItem && Objects.equals(path, ((FolderItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
