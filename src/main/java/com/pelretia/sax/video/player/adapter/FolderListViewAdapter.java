/*
 * Feeds a ListView with one row per folder item, using the caller's list as is. getView builds
 * each row fresh. For every eighth position it picks the banner layout and loads a new ad into it.
 * It then fills in the folder's name and the size of that folder's video list.
 */
package com.pelretia.sax.video.player.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelretia.sax.video.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Adapter over folder rows; each row shows a folder name and its video count, and some positions
 * show a banner ad above them.
 */
public class FolderListViewAdapter extends BaseAdapter {
    /**
     * The values getItemViewType returns for plain positions and ad positions.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    Context context;

    /**
     * The constructor replaces this with the caller's list, so changes the caller makes to that
     * list show on the next getView.
     */
    ArrayList<FolderItem> arrayList = new ArrayList<>();
    /**
     * Holds only the banner from the most recently built ad row; earlier banners stay inside their
     * own row views.
     */
    private AdView adView;


    public FolderListViewAdapter(Activity context, ArrayList<FolderItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;


    }

    @Override
    public int getItemViewType(int position)
    {
        int result;


        // Positions 0, 3, 6 and so on report AD_TYPE; all others report CONTENT_TYPE.
        if(position % 3 == 0) {
            result = AD_TYPE;
        } else {
            result = CONTENT_TYPE;
        }

        return result;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {

        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a new row view.
        View itemView=null;
        ViewHolder viewHolder;

        // Positions 0, 8, 16 and so on get the banner layout and start a fresh ad request each
        // time they are drawn.
        if (position % 8 == 0) {

            itemView = LayoutInflater.from(context).inflate(R.layout.facebookbanner, parent, false);
            viewHolder = new ViewHolder();
            adView = (AdView)itemView.findViewById(R.id.admob_banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } else {
            viewHolder = new ViewHolder();
            itemView=LayoutInflater.from(context).inflate(R.layout.folder_listview_adapter_items, parent, false);
        }
        // The banner row holds the same two text views, so every folder shows.
        viewHolder.txt_folder_name=(TextView)itemView. findViewById(R.id.txt_folder_name);
        viewHolder.txt_video_count=(TextView)itemView.findViewById(R.id.txt_videos_count);
        // position indexes arrayList directly, with no offset for banner rows.
        FolderItem item = arrayList.get(position);
        viewHolder.txt_folder_name.setText(item.getName());
        // Shows the size of the folder's video list, e.g. four files give "4  Videos"; videoList
        // must not be null here.
        viewHolder.txt_video_count.setText(item.videoList.size()+"  Videos");



        return itemView;
    }

    private class ViewHolder {
        TextView txt_folder_name,txt_video_count;
    }
}
