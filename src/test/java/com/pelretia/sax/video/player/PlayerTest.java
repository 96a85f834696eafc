/*
 * Tests playback and the recent list. A tap in the videos tab must play that video and add it to
 * the recent tab. The recent table must keep only the ten newest of eleven entries, and a tap in
 * the recent tab must play the entry that was tapped. playedPath builds PlayerActivity from a
 * started intent and returns the path given to its VideoView. openRecentTab switches HomeActivity
 * to the recent list.
 */
package com.pelretia.sax.video.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    static String playedPath(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Reads videoView directly, which its package-visible field allows.
        return shadowOf(player.videoView).getVideoPath();
    }

    static ListView openRecentTab(HomeActivity home) {
        home.findViewById(R.id.recentIv).performClick();
        // Runs posted work so the tab's list is filled before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) home.findViewById(R.id.listview_recent);
    }

    @Test
    public void aTapPlaysTheVideoAndRecentShowsItFirst() {
        TestMediaProvider.install(
                new String[]{"external", "/sdcard/Movies/Alpha.mp4", "Alpha", "1000"},
                new String[]{"external", "/sdcard/Clips/Beta.mp4", "Beta", "2000"});
        HomeActivity home = HomeActivityTest.start();
        RecyclerView videos = (RecyclerView) home.findViewById(R.id.rvList);
        // Row 1 is Beta, so Beta is played and recorded.
        videos.getChildAt(1).performClick();
        assertEquals("/sdcard/Clips/Beta.mp4", playedPath(shadowOf(home).getNextStartedActivity()));

        ListView recent = openRecentTab(home);
        // Only the video just played is in the recent list.
        assertEquals(1, recent.getChildCount());
        assertEquals("Beta", HomeActivityTest.text(recent.getChildAt(0), R.id.txt_video_title));
        assertEquals("2000", HomeActivityTest.text(recent.getChildAt(0), R.id.txt_video_duration));
    }

    @Test
    public void elevenRecordingsKeepTheTenNewest() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Eleven inserts, v0 to v10: one more than the table keeps.
        for (int i = 0; i < 11; i++) {
            db.addRecent("/v/" + i + ".mp4", "v" + i, "1000");
        }
        ArrayList<Video> recent = db.getAllRecent();
        // The oldest, v0, is dropped, and the rest come back oldest first: v1 at index 0, v10 at
        // index 9.
        assertEquals(10, recent.size());
        assertEquals("/v/1.mp4", recent.get(0).getPath());
        assertEquals("/v/10.mp4", recent.get(9).getPath());
    }

    @Test
    public void aTapInRecentPlaysTheTappedVideo() {
        TestMediaProvider.install();
        // Recorded before start, so the recent tab finds both entries.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addRecent("/sdcard/old.mp4", "old", "1000");
        db.addRecent("/sdcard/new.mp4", "new", "2000");
        HomeActivity home = HomeActivityTest.start();

        ListView recent = openRecentTab(home);
        shadowOf(recent).performItemClick(1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Position 1 holds "old", the first one recorded, so the tab lists the newest entry first.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("/sdcard/old.mp4", playedPath(intent));
    }
}
