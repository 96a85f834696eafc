/*
 * Shows videos as rows with a Glide thumbnail, a title and a duration, and starts PlayerActivity
 * when a row is tapped. filter rebuilds the shown rows from the untouched list. The tap handler
 * sends that same shown list along with the tapped position. So the position always indexes the
 * list the player receives, filtered or not.
 */
package com.pelretia.sax.video.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelretia.sax.video.player.PlayerActivity;
import com.pelretia.sax.video.player.R;
import com.pelretia.sax.video.player.utils.ItemClickListener;

import java.util.ArrayList;

/**
 * Adapter over a list of videos with a title filter; a tap plays the tapped row among the rows
 * shown.
 */
public class AdapterList extends RecyclerView.Adapter<AdapterList.ViewHolder> {
    Context context;
    // The given list is never changed, as it is the folder's own; the filter fills arrayList.
    ArrayList<Video> videoList;
    /**
     * The rows shown; onBindViewHolder, getItemCount and the tap handler all index into this list.
     */
    ArrayList<Video> arrayList;
    // Every row reports its tap here, with its position among the rows shown.
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            Intent videoplayerIntent = new Intent(context, PlayerActivity.class);
            videoplayerIntent.setAction("video_folder");
            videoplayerIntent.putExtra("position", position);

            Bundle args = new Bundle();
            // The shown list is sent, not the full one: with [Alpha, Gamma] filtered to "gAM",
            // only [Gamma] remains, and a tap on row 0 plays Gamma.
            args.putSerializable("ARRAYLIST", arrayList);
            videoplayerIntent.putExtra("BUNDLE", args);
            context.startActivity(videoplayerIntent);
        }
    };

    /**
     * The copy lets filter clear and refill arrayList without touching the caller's list.
     */
    public AdapterList(Context context, ArrayList<Video> videoList, int folderIndex) {
        this.context = context;
        this.videoList = videoList;
        this.arrayList = new ArrayList<>(videoList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recent_videolist_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide takes the thumbnail from the video file's own path and shows the placeholder
        // drawable until the frame arrives.
        Glide.with(context).load(arrayList.get(position).getPath()).placeholder(R.drawable.adele).into(holder.imageView_video_thumb);
        holder.txt_video_title.setText(arrayList.get(position).getTitle());
        // The duration is shown as the stored string, as is, such as "1000".
        holder.txt_video_duration.setText(arrayList.get(position).getDuration());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Keeps the videos whose title holds the text, case-blind; an empty text shows them all.
     */
    public void filter(String text) {
        // Clearing first and refilling from the full list makes each call start over, so widening
        // a query brings back rows that a narrower one removed.
        arrayList.clear();
        for (Video video : videoList) {
            // Both sides are lowercased: "gAM" becomes "gam", which is found in "gamma".
            if (video.getTitle().toLowerCase().contains(text.toLowerCase())) {
                arrayList.add(video);
            }
        }
        // The whole list is refreshed, because rows may have dropped out anywhere.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView_video_thumb;
        TextView txt_video_title, txt_video_duration;

        ViewHolder(View itemView) {
            super(itemView);
            imageView_video_thumb = (ImageView) itemView.findViewById(R.id.imageview_thumn);
            txt_video_title = (TextView) itemView.findViewById(R.id.txt_video_title);
            txt_video_duration = (TextView) itemView.findViewById(R.id.txt_video_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, so it matches the row's current place in
            // arrayList.
            itemClickListener.onClick(v, getAdapterPosition());
        }
    }
}
