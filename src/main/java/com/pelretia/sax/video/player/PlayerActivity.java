/*
 * Builds a VideoView as the whole screen, attaches a media controller and starts the chosen video.
 * It then records that video in the recent list through DatabaseHelper. The intent must carry the
 * "BUNDLE" extra with the list, and a position inside that list.
 */
package com.pelretia.sax.video.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Plays the video at "position" of the "ARRAYLIST" in the "BUNDLE" extra and records it as recent.
 */
public class PlayerActivity extends AppCompatActivity {
    /**
     * Package-visible so PlayerTest can read the path that was set on it.
     */
    VideoView videoView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);

        // The cast is unchecked, which the suppression on onCreate covers; the "BUNDLE" extra must
        // be present.
        ArrayList<Video> videoList = (ArrayList<Video>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        // A missing position falls back to 0, the first video in the list.
        Video video = videoList.get(getIntent().getIntExtra("position", 0));
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video.getPath());
        videoView.start();
        // Recorded after playback starts; PlayerTest expects the video to then appear in the
        // recent tab.
        new DatabaseHelper(this).addRecent(video.getPath(), video.getTitle(), video.getDuration());
    }
}
