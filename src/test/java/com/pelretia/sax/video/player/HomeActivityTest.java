/*
 * Robolectric tests of HomeActivity's start, its permission handling and its menu, plus helpers
 * other tests share. start builds the activity, text reads a row's TextView, shown gives the
 * fragment in the main container, and chooseMenuItem taps a menu item. Each test installs its
 * videos through TestMediaProvider before starting, because the scan begins at start. The menu
 * test runs its steps in an order where sharing first lacks and then gets the storage grant, and
 * "more" runs with no network.
 */
package com.pelretia.sax.video.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelretia.sax.video.player.fragments.FolderFragment;
import com.pelretia.sax.video.player.fragments.VideosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The permission that both the launch request and the share step are expected to ask for.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static HomeActivity start() {
        // setup runs create, start and resume, so the video scan has begun when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startAsksForStorageAndListsEveryVideo() {
        // The expected order Alpha, Beta, Tone places the internal volume's video after the
        // external ones.
        TestMediaProvider.install(
                new String[]{"internal", "/system/media/Tone.mp4", "Tone", "3000"},
                new String[]{"external", "/sdcard/Movies/Alpha.mp4", "Alpha", "1000"},
                new String[]{"external", "/sdcard/Clips/Beta.mp4", "Beta", "2000"});
        HomeActivity activity = start();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 124 is the launch request's code; the grant test below answers that same code.
        assertEquals(124, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvList);
        // Three rows: the videos from both volumes.
        assertEquals(3, list.getChildCount());
        assertEquals("Alpha", text(list.getChildAt(0), R.id.txt_video_title));
        // The duration is shown as the raw stored string.
        assertEquals("1000", text(list.getChildAt(0), R.id.txt_video_duration));
        assertEquals("Beta", text(list.getChildAt(1), R.id.txt_video_title));
        assertEquals("Tone", text(list.getChildAt(2), R.id.txt_video_title));
    }

    @Test
    public void onlyAGrantForRequest124ShowsTheFolders() {
        TestMediaProvider.install();
        HomeActivity activity = start();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // A denial, an empty result and a grant under another code must each leave the videos list
        // in place.
        activity.onRequestPermissionsResult(124, STORAGE, denied);
        activity.onRequestPermissionsResult(124, STORAGE, new int[0]);
        activity.onRequestPermissionsResult(100, STORAGE, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof VideosFragment);

        // Only a grant that answers request 124 swaps in the folders.
        activity.onRequestPermissionsResult(124, STORAGE, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FolderFragment);
    }

    static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }

    /** Opens the menu control's popup and taps its item at that position. */
    static void chooseMenuItem(HomeActivity activity, int position) {
        activity.findViewById(R.id.menuIv).performClick();
        // The latest popup's content is used as a ListView, and its item is clicked by position
        // with no row view.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, 0);
    }

    @Test
    public void menuRatesMoresSharesAndShowsThePrivacyPolicy() {
        TestMediaProvider.install();
        HomeActivity activity = start();

        // Item 0 rates the app: a view intent to its store page.
        chooseMenuItem(activity, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelretia.sax.video.player", rate.getDataString());

        // Without the storage grant, item 2 asks for it under code 100 instead of sharing.
        chooseMenuItem(activity, 2);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Once storage is granted, the same item shares the store link through a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        chooseMenuItem(activity, 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(rate.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Item 3 opens WebActivity, which is built here to check which page it loads.
        chooseMenuItem(activity, 3);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        // WebActivity's only content is its WebView, the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Glob.privacy_link, shadowOf(page).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, item 1 starts nothing and shows a toast instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        chooseMenuItem(activity, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
