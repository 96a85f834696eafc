/*
 * Shows device videos grouped by parent folder and opens the chosen folder's video list.
 * onCreateView prepares an interstitial ad, then starts LoadVideoAsync. LoadVideoAsync queries
 * MediaStore in the background and passes the result to getFolders on the main thread, which
 * builds the folder list and sets the ListView adapter. The grouped list lives in static fields so
 * ListFragment can read the folder at Glob.pos, which the click handler sets before starting
 * ListActivity. After each click the interstitial is shown if it has loaded, and closing it loads
 * the next one.
 */
package com.pelretia.sax.video.player.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelretia.sax.video.player.Glob;
import com.pelretia.sax.video.player.ListActivity;
import com.pelretia.sax.video.player.R;
import com.pelretia.sax.video.player.adapter.AdapterFolder;
import com.pelretia.sax.video.player.adapter.FolderItem;
import com.pelretia.sax.video.player.adapter.FolderListViewAdapter;
import com.pelretia.sax.video.player.adapter.SystemMediaQuery;
import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.utils.SpacesItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FolderFragment extends Fragment {
    private final String TAG = getTag();
    RecyclerView rList;
    private AdapterFolder adapter;
    /**
     * Static so ListFragment can read the folders built here; both fields stay null until the
     * first load finishes.
     */
    public static ArrayList<Video> videoList;
    public static ArrayList<FolderItem> folderList;
    ListView listview_folders;
    View view;
    Context context;
    FolderListViewAdapter folderListViewAdapter;
    private InterstitialAd mInterstitialAdMob;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context=container.getContext();
       view = inflater.inflate(R.layout.folders_fragment, container, false);
        // The ad must be created before loadAdmobAd runs, since that method uses it without a null
        // check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

       initView(view);
       // Folder rows appear only once the background query completes; until then the ListView has
       // no adapter.
       new LoadVideoAsync().execute();

        listview_folders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ListFragment reads the folder index from Glob.pos, so this must be set before
                // the activity starts.
                Glob.pos=position;

                Intent i = new Intent(getActivity(), ListActivity.class);
                i.putExtra("position", position);
                startActivity(i);
                // The interstitial is shown only if it has finished loading, so a click before
                // that just opens the list.
                showAdmobInterstitial();
            }
        });

        return view;

    }

    protected void initView(View view) {
        rList = (RecyclerView)view. findViewById(R.id.rvList);
        listview_folders=(ListView)view. findViewById(R.id.listview_folders);
    }


    /**
     * Groups videos by parent path, in order of first appearance. A probe item carrying only the
     * path is looked up with contains and indexOf, so grouping depends on FolderItem's equality.
     * Example: a.mp4 and b.mp4 under /x and c.mp4 under /y give two folders: /x with two videos
     * and /y with one.
     */
    protected void getFolders(ArrayList<Video> arrayList) {
        videoList=arrayList;
        folderList = new ArrayList<>();

        for (Video mFile : videoList) {

            FolderItem folder = new FolderItem();
            folder.setPath(mFile.getParentPath());

            if (folderList.contains(folder)) {
                FolderItem fl = folderList.get(folderList.indexOf(folder));
                // Guards a matched folder whose list was never created; folders added in the else
                // branch always get one.
                if (fl.videoList == null) {
                    fl.videoList = new ArrayList<>();
                }
                fl.videoList.add(mFile);
            } else {
                FolderItem folder1 = new FolderItem();
                folder1.setName(mFile.getParentFolder());
                folder1.setPath(mFile.getParentPath());
                folder1.videoList = new ArrayList<>();
                folder1.videoList.add(mFile);
                folderList.add(folder1);
            }
        }


        // Each rebuild creates a new adapter and replaces any earlier one on the ListView.
        folderListViewAdapter=new FolderListViewAdapter(getActivity(),folderList);
        listview_folders.setAdapter(folderListViewAdapter);
    }

    /**
     * Builds the same grouping as getFolders but binds it to the RecyclerView through
     * AdapterFolder, as a one-column grid with 5-unit spacing.
     */
    private void updateUI(ArrayList<Video> arrayList) {
        videoList=arrayList;
        folderList = new ArrayList<>();

        for (Video mFile : videoList) {

            FolderItem folder = new FolderItem();
            folder.setPath(mFile.getParentPath());

            if (folderList.contains(folder)) {
                FolderItem fl = folderList.get(folderList.indexOf(folder));
                if (fl.videoList == null) {
                    fl.videoList = new ArrayList<>();
                }
                fl.videoList.add(mFile);
            } else {
                FolderItem folder1 = new FolderItem();
                folder1.setName(mFile.getParentFolder());
                folder1.setPath(mFile.getParentPath());
                folder1.videoList = new ArrayList<>();
                folder1.videoList.add(mFile);
                folderList.add(folder1);
            }
        }
        adapter = new AdapterFolder(getActivity(), folderList);
        rList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rList.addItemDecoration(new SpacesItemDecoration(5));
        rList.setAdapter(adapter);

    }

    private class LoadVideoAsync extends AsyncTask<Void, Void, ArrayList<Video>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the MediaStore query off the main thread.
         */
        @Override
        protected ArrayList<Video> doInBackground(Void... flag) {
            return SystemMediaQuery.getTrackList(getActivity());
        }

        /**
         * Runs on the main thread, where the ListView may be updated.
         */
        @Override
        protected void onPostExecute(ArrayList<Video> result) {
            getFolders(result);
            super.onPostExecute(result);
        }
    }

    /**
     * The listener reloads after each close, so a fresh ad can be ready for the next click.
     */
    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.interstitial));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitial;
    }


    /**
     * Each call starts a new ad request on the shared interstitial.
     */
    public void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
    public void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

}
