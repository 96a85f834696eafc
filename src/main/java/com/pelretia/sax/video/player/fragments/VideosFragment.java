/*
 * Inflates the videos screen and sets up a vertical RecyclerView. It then scans the device's
 * videos on an AsyncTask and sets an AdapterList over the result when the scan finishes. Until
 * then the list has no adapter and shows no rows. HomeActivityTest expects this to be the first
 * content HomeActivity shows.
 */
package com.pelretia.sax.video.player.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelretia.sax.video.player.R;
import com.pelretia.sax.video.player.adapter.AdapterList;
import com.pelretia.sax.video.player.adapter.SystemMediaQuery;
import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.utils.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * Lists every device video; a tap plays it.
 */
public class VideosFragment extends Fragment {
    RecyclerView rList;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.videos_fragment, container, false);
        rList = (RecyclerView) view.findViewById(R.id.rvList);
        rList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A spacing of 0 adds no gap between rows.
        rList.addItemDecoration(new SpacesItemDecoration(0));
        // The MediaStore scan runs off the main thread, as in FolderFragment.
        new LoadVideoAsync().execute();
        return view;
    }

    private class LoadVideoAsync extends AsyncTask<Void, Void, ArrayList<Video>> {

        @Override
        protected ArrayList<Video> doInBackground(Void... flag) {
            // Runs on a worker thread and returns the full list of videos.
            return SystemMediaQuery.getTrackList(getActivity());
        }

        @Override
        protected void onPostExecute(ArrayList<Video> result) {
            // Runs on the main thread, where the adapter may be set; -1 is passed as the folder
            // index.
            rList.setAdapter(new AdapterList(getActivity(), result, -1));
        }
    }
}
