package com.pelretia.sax.video.player.adapter;

import java.io.Serializable;

/**
 * One video from the MediaStore or the recent list; Serializable so a list of them can be handed
 * to the player.
 */
public class Video implements Serializable {
    /**
     * PlayerActivity gets its list through a Bundle, so every field must stay Serializable.
     * duration is shown exactly as stored, e.g. "1000".
     */
    private String id, title, path, parentPath, parentFolder, duration;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
