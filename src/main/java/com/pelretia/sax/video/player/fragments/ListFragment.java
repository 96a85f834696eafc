/*
 * Lists the videos of the folder chosen in FolderFragment, with a title and a search box that
 * filters the list. The folder index comes from Glob.pos and the data from FolderFragment's static
 * folder list, so nothing is listed unless that list was built first. The fragment also opens a
 * local SQLite database and table, which stay open for the life of its view. It consumes Back key
 * releases sent to its root view.
 */
package com.pelretia.sax.video.player.fragments;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelretia.sax.video.player.Glob;
import com.pelretia.sax.video.player.R;
import com.pelretia.sax.video.player.adapter.AdapterList;
import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class ListFragment extends Fragment {
    RecyclerView rList;
    private AdapterList adapter;
    /**
     * Points at the chosen folder's own video list, shared with FolderFragment.folderList.
     */
    public static ArrayList<Video> videoList;
     SQLiteDatabase sqLiteDatabase;
     TextView title;
     SearchView searchView;
     int currentIndex;
    View view;
    Context context;

    public ListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


         view=inflater. inflate(R.layout.activity_list, container, false);
        this.context=container.getContext();
        // Opens the database, creating it and then the table if absent; the handle stays open
        // until onDestroyView.
        sqLiteDatabase = context.openOrCreateDatabase("max player", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");

        rList = (RecyclerView) view.findViewById(R.id.rvList);
        title = (TextView)view. findViewById(R.id.title);
        searchView = (SearchView)view. findViewById(R.id.search);


        // A negative index or a null folder list leaves the layout with no adapter, no title text
        // and no search listeners.
        currentIndex =  Glob.pos;
        if (currentIndex >= 0) {
            if (FolderFragment.folderList != null) {
                // currentIndex must fall within folderList, or get throws.
                videoList = FolderFragment.folderList.get(currentIndex).videoList;
                adapter = new AdapterList(context, videoList, currentIndex);
                rList.setLayoutManager(new LinearLayoutManager(context));
                rList.addItemDecoration(new SpacesItemDecoration(0));
                rList.setAdapter(adapter);
                title.setText(FolderFragment.folderList.get(currentIndex).getName());


                // Opening the search box hides the title; closing it makes the title visible
                // again.
                searchView.setOnSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setVisibility(View.GONE);
                    }
                });
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        title.setVisibility(View.VISIBLE);
                        // Closing also calls filter with an empty string, the same value an
                        // emptied query sends.
                        adapter.filter("");
                        return false;
                    }
                });

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submission to the SearchView's default handling;
                        // filtering happens as the text changes.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Both branches pass the text on, and an empty query arrives as the empty
                        // string.
                        if (newText.length() != 0) {
                            adapter.filter(newText);
                        } else {
                            adapter.filter("");
                        }
                        return false;
                    }
                });


            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getView is non-null here because onCreateView returned a view; the listener only
        // receives keys while that root view has focus.
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of Back is consumed; its press and every other key pass
                // through.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {

                        return false;
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Closes the handle opened in onCreateView before the view is torn down.
        sqLiteDatabase.close();
        super.onDestroyView();
    }

}
