/*
 * Lists the videos of one folder. Glob.pos selects an entry of FolderFragment.folderList, whose
 * videoList goes into the public static videoList and is shown through AdapterList under the
 * folder's name. A SearchView passes each change of its text to the adapter's filter, and closing
 * it passes an empty query. The screen also places a banner ad and opens a SQLite database that
 * stays open until onDestroy.
 */
package com.pelretia.sax.video.player;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretia.sax.video.player.adapter.AdapterList;
import com.pelretia.sax.video.player.adapter.Video;
import com.pelretia.sax.video.player.fragments.FolderFragment;
import com.pelretia.sax.video.player.utils.BaseAppCompatActivity;
import com.pelretia.sax.video.player.utils.SpacesItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListActivity extends BaseAppCompatActivity {

    RecyclerView rList;
    SQLiteDatabase sqLiteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner));
        ((RelativeLayout) findViewById(R.id.adView)).addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        sqLiteDatabase = ListActivity.this.openOrCreateDatabase("max player", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        // Creates the table only if it does not exist, so reopening the screen keeps any rows
        // already stored.
        sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");

        rList = (RecyclerView) findViewById(R.id.rvList);
        title = (TextView) findViewById(R.id.title);
        searchView = (SearchView) findViewById(R.id.search);

        currentIndex = Glob.pos;
        // The list and search listeners are set up only for a non-negative index and a non-null
        // folderList. In any other case the screen stays empty.
        if (currentIndex >= 0) {
            if (FolderFragment.folderList != null) {
                // currentIndex must be below folderList's size, or get throws
                // IndexOutOfBoundsException.
                videoList = FolderFragment.folderList.get(currentIndex).videoList;
                adapter = new AdapterList(ListActivity.this, videoList, currentIndex);
                rList.setLayoutManager(new LinearLayoutManager(ListActivity.this));
                rList.addItemDecoration(new SpacesItemDecoration(0));
                rList.setAdapter(adapter);
                title.setText(FolderFragment.folderList.get(currentIndex).getName());

                searchView.setOnSearchClickListener(new SearchClickListener());
                searchView.setOnCloseListener(new CloseListener());
                searchView.setOnQueryTextListener(new QueryTextListener());
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Public and static, so it still points to the last opened folder's list after this screen
     * closes.
     */
    public static ArrayList<Video> videoList;
    private AdapterList adapter;
    int currentIndex;
    TextView title;

    @Override
    protected int getLayoutResource() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.activity_list;
    }

    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Hides the title so the expanded search field has the room.
            title.setVisibility(View.GONE);
        }
    }

    class CloseListener implements SearchView.OnCloseListener {
        @Override
        public boolean onClose() {
            title.setVisibility(View.VISIBLE);
            // Passes an empty query to the adapter. Returning false lets the SearchView go on and
            // collapse itself.
            adapter.filter("");
            return false;
        }
    }

    class QueryTextListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returns false and does nothing on submit, because onQueryTextChange already filters
            // on each change of text.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Both branches filter. When the text is empty, the empty string is passed, the same
            // as newText.
            if (newText.length() != 0) {
                adapter.filter(newText);
            } else {
                adapter.filter("");
            }
            return false;
        }
    }

    SearchView searchView;

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed, so the up arrow also collapses an open search before it
        // closes the screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search box; only a collapsed one closes the screen.
        if (searchView.isIconified()) {
            // The caller gets RESULT_OK whenever this screen is closed with back or up.
            setResult(RESULT_OK);
            finish();
        } else {
            searchView.setIconified(true);
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity is torn down.
        sqLiteDatabase.close();
        super.onDestroy();
    }

}
