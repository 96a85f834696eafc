/*
 * Runs the main screen, with one container whose fragment is swapped among the folder, video and
 * recent lists by three icons, and a popup menu for rating, more apps, sharing and the privacy
 * page. onCreate builds an interstitial ad and starts loading it, then checks the read-storage
 * permission. If the permission is granted later, onRequestPermissionsResult puts the folder list
 * in the container. The interstitial listener loads a new ad each time one is closed, and the
 * recent and folder tabs show an ad only when one has finished loading.
 */
package com.pelretia.sax.video.player;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelretia.sax.video.player.fragments.FolderFragment;
import com.pelretia.sax.video.player.fragments.RecentFragments;
import com.pelretia.sax.video.player.fragments.VideosFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    FragmentPagerAdapter adapterViewPager;
    FrameLayout flyt_show_frag;

    private InterstitialAd mInterstitialAdMob;

    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The ad object must exist before loadAdmobAd runs, since that method dereferences
        // mInterstitialAdMob without a null check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        // Both this commit and the one below go to the same container. They run in order, so the
        // videos list replaces the folder list once both have run.
        if (checkPermission()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flyt_show_frag, new FolderFragment());
            transaction.commit();
        }

        flyt_show_frag = (FrameLayout) findViewById(R.id.flyt_show_frag);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flyt_show_frag, new VideosFragment());
        transaction.commit();

        recentIv = (ImageView) findViewById(R.id.recentIv);
        recentIv.setOnClickListener(this);
        folderIv = (ImageView) findViewById(R.id.folderIv);
        folderIv.setOnClickListener(this);
        videoIv = (ImageView) findViewById(R.id.videoIv);
        videoIv.setOnClickListener(this);
        findViewById(R.id.menuIv).setOnClickListener(this);
    }

    /**
     * Returns true on API levels below 23 or when READ_EXTERNAL_STORAGE is already granted.
     * Otherwise it starts a request and returns false, and the outcome comes later to
     * onRequestPermissionsResult under REQ_CODE_READ_STORAGE.
     */
    public boolean checkPermission()
    {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // When the system says a rationale should be shown, the request goes out only from
                // the dialog's positive button. The dialog is cancelable, so dismissing it sends
                // no request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setTitle("Permission necessary");
                    alertDialogBuilder.setMessage("HD MX Player permission is necessary to Read ");
                    alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_CODE_READ_STORAGE);
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    ActivityCompat.requestPermissions(HomeActivity.this,
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_CODE_READ_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Must match the code tested in onRequestPermissionsResult, or a grant would not switch to the
     * folder list.
     */
    private static final int REQ_CODE_READ_STORAGE = 124;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_CODE_READ_STORAGE) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before reading index 0. A denial leaves the current fragment in place.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flyt_show_frag, new FolderFragment());
                transaction.commit();

            }
        }
    }

    ImageView videoIv, recentIv, folderIv;

    @Override
    public void onClick(View view) {
        // Every branch but the menu's sets fb_home_show and swaps the single container; only the
        // recent and folder tabs try to show an interstitial.
        switch (view.getId()) {
            case R.id.videoIv:
                fb_home_show = true;

                // Each click starts a new transaction, because a committed transaction cannot be
                // reused. The field only keeps the latest one.
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flyt_show_frag, new VideosFragment());
                transaction.commit();
                break;
            case R.id.recentIv:
                fb_home_show = true;

                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flyt_show_frag, new RecentFragments());
                transaction.commit();

                // The interstitial is shown after the fragment switch is committed. If no ad has
                // loaded yet, the tab changes with no ad.
                showAdmobInterstitial();

                break;
            case R.id.folderIv:
                fb_home_show = true;
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flyt_show_frag, new FolderFragment());
                transaction.commit();
                showAdmobInterstitial();
                break;
            case R.id.menuIv:
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
                popupMenu.show();
                break;
            // For any other clicked id, the folder list is shown.
            default:
                fb_home_show = true;
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flyt_show_frag, new FolderFragment());
                transaction.commit();
                break;
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active. A connection that is still
     * being set up counts as online.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the store page address from the package name. Unlike the more item, this one does not
     * check the connection first.
     */
    public void rateme() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(i);
    }

    public void more() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(i);
    }

    /**
     * Sends the store link for this package as plain text through a chooser, so the user picks the
     * target app.
     */
    public void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share the link of App"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns false for every item, including ids that no case matches.
     */
    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.rate:
                    rateme();
                    break;
                case R.id.more:
                    if (isOnline()) {
                        more();
                    } else {
                        Toast.makeText(HomeActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.share:
                    // Activity.checkSelfPermission and requestPermissions exist only from API 23,
                    // so older versions share right away.
                    if (Build.VERSION.SDK_INT < 23) {
                        share();


                    } else {

                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            share();
                        } else {
                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // Uses request code 100, which onRequestPermissionsResult does not
                                // test. A grant here neither shares nor changes the screen, so the
                                // user picks Share again.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                            }
                        }

                    }
                    break;
                case R.id.privacy_policy:
                    if (isOnline()) {
                        // Uses the application context for the intent. Like the more item, it
                        // first checks for a connection and shows a toast when offline.
                        startActivity(new Intent(getApplicationContext(), WebActivity.class));
                    } else {
                        Toast.makeText(HomeActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Static flag that every tab click in onClick sets to true. Nothing shown here sets it back to
     * false.
     */
    public static boolean fb_home_show = false;

    /**
     * Takes the ad unit id from a string resource. The listener's loaded and opened callbacks do
     * nothing, and only close triggers work.
     */
    private InterstitialAd createAdmobFullAd(){
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new load starts as soon as it
                // closes, ready for the next tab click.
                loadAdmobAd();
            }
            @Override
            public void onAdOpened() {
            }
        });
        return mInterstitialAd;
    }
    /**
     * Requires mInterstitialAdMob to be set already, since it is dereferenced with no null check.
     */
    public void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }
    public void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
