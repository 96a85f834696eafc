/*
 * Robolectric tests of the folders tab. The setup installs three videos, two under Movies and one
 * under Clips, starts HomeActivity and opens the tab. The tests check the folder rows and their
 * counts, and that a tap opens ListActivity with the tapped position. They check that search
 * filters titles without shrinking the shared folder list, and that back closes the search before
 * finishing. They also check that ListFragment shows the tapped folder. Each test relies on the
 * state a folder tap leaves behind, such as Glob.pos.
 */
package com.pelretia.sax.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pelretia.sax.video.player.fragments.FolderFragment;
import com.pelretia.sax.video.player.fragments.ListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest {
    HomeActivity home;
    ListView folders;

    @Before
    public void openFoldersTab() {
        // Movies holds Alpha and Gamma and Clips holds Beta, so Movies is expected first with 2
        // videos and Clips second with 1.
        TestMediaProvider.install(
                new String[]{"external", "/sdcard/Movies/Alpha.mp4", "Alpha", "1000"},
                new String[]{"external", "/sdcard/Clips/Beta.mp4", "Beta", "2000"},
                new String[]{"external", "/sdcard/Movies/Gamma.mp4", "Gamma", "3000"});
        home = HomeActivityTest.start();
        home.findViewById(R.id.folderIv).performClick();
        // Runs work posted to the main looper, such as the scan's result, before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        folders = (ListView) home.findViewById(R.id.listview_folders);
    }

    /** Taps the folder at that position and gives the intent that the tap started. */
    Intent tapFolder(int position) {
        // Clicks through the ListView's item listener, as a user tap would.
        shadowOf(folders).performItemClick(position);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void foldersTabShowsEveryFolderAndATapOpensIt() {
        // Two folders give two rows; the first row also carries the ad banner beside the folder's
        // name and count.
        assertEquals(2, folders.getChildCount());
        View banner = folders.getChildAt(0);
        assertTrue(banner.findViewById(R.id.admob_banner) instanceof AdView);
        assertEquals("Movies", HomeActivityTest.text(banner, R.id.txt_folder_name));
        assertEquals("2  Videos", HomeActivityTest.text(banner, R.id.txt_videos_count));
        assertEquals("Clips", HomeActivityTest.text(folders.getChildAt(1), R.id.txt_folder_name));
        assertEquals("1  Videos", HomeActivityTest.text(folders.getChildAt(1), R.id.txt_videos_count));

        Intent intent = tapFolder(1);
        // The tap stores its position in Glob.pos as well as in the intent.
        assertEquals(1, Glob.pos);
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void searchFiltersByTitleAndBackCollapsesItBeforeFinishing() {
        // Builds ListActivity from the intent that tapping Movies started.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, tapFolder(0)).setup().get();
        TextView title = (TextView) list.findViewById(R.id.title);
        SearchView search = (SearchView) list.findViewById(R.id.search);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvList);
        assertEquals("Movies", title.getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());

        // Opening the search is expected to hide the title.
        search.setIconified(false);
        assertEquals(View.GONE, title.getVisibility());
        // Mixed case checks that the filter ignores case: "gAM" keeps only Gamma.
        search.setQuery("gAM", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getChildCount());
        assertEquals("Gamma", HomeActivityTest.text(rows.getChildAt(0), R.id.txt_video_title));
        // The folder's own list still holds both videos, because filtering works on a copy.
        assertEquals(2, FolderFragment.folderList.get(0).videoList.size());

        // After two presses the activity is still open, the search is closed, the title is back
        // and both rows are shown again.
        list.onBackPressed();
        list.onBackPressed();
        assertTrue(search.isIconified());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse(list.isFinishing());

        // Only with the search closed does back finish the activity, with RESULT_OK.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void listFragmentShowsTheTappedFolderInHomesContainer() {
        // Tapping Clips sets the folder the fragment is expected to show; the intent the tap
        // started is ignored.
        tapFolder(1);
        ListFragment fragment = new ListFragment();
        // commitNow attaches the fragment at once, so its view exists for the checks below.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment).commitNow();

        assertEquals("Clips", HomeActivityTest.text(fragment.getView(), R.id.title));
        RecyclerView rows = (RecyclerView) fragment.getView().findViewById(R.id.rvList);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
