/*
 * Shows the recent-videos table in a ListView, in reverse of the order DatabaseHelper returns, and
 * opens PlayerActivity on the tapped entry. The list is read once when the view is created, so
 * entries added later appear only after the view is rebuilt.
 */
package com.pelretia.sax.video.player.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelretia.sax.video.player.PlayerActivity;
import com.pelretia.sax.video.player.R;
import com.pelretia.sax.video.player.adapter.RecentAdapter;
import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

public class RecentFragments extends Fragment {
    private final String TAG = getTag();
    ListView listview_recent;
    View view;
    Context context;
    DatabaseHelper db;
    RecentAdapter recentAdapter;
    ArrayList<Video> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recent_fragment, container, false);
        initView(view);
        this.context=container.getContext();
        db=new DatabaseHelper( getActivity());
        arrayList=db.getAllRecent();
        // Reversing puts the last row getAllRecent returned at the top; the adapter and the click
        // handler share this same list.
        Collections.reverse(arrayList);
        recentAdapter=new RecentAdapter(getActivity(),arrayList);
        listview_recent.setAdapter(recentAdapter);


        listview_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent videoplayerIntent = new Intent(getActivity(), PlayerActivity.class);
                videoplayerIntent.setAction("video_folder");
                // position indexes the reversed list, which is the list sent in the bundle, so the
                // position and the list match what the user saw.
                videoplayerIntent.putExtra("position", position);

                Bundle args = new Bundle();
                // The whole list travels as a Serializable extra under ARRAYLIST, so each Video in
                // it must be serializable.
                args.putSerializable("ARRAYLIST", arrayList);
                videoplayerIntent.putExtra("BUNDLE", args);
                getActivity().startActivity(videoplayerIntent);
            }
        });

        return view;
    }
    protected void initView(View view) {
        listview_recent=(ListView)view. findViewById(R.id.listview_recent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
