/*
 * Binds each FolderItem to a folder_listview_adapter_items row, showing the folder's name and how
 * many videos its list holds. The list is kept as given, not copied, so a change to it shows only
 * after a notify call.
 */
package com.pelretia.sax.video.player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelretia.sax.video.player.R;

import java.util.ArrayList;

/**
 * RecyclerView form of FolderListViewAdapter's folder row: the folder's name and video count.
 */
public class AdapterFolder extends RecyclerView.Adapter<AdapterFolder.ViewHolder> {
    Context context;
    ArrayList<FolderItem> arrayList;

    /**
     * Keeps the caller's list itself; the row count always equals its size.
     */
    public AdapterFolder(Context context, ArrayList<FolderItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.folder_listview_adapter_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FolderItem item = arrayList.get(position);
        holder.txt_folder_name.setText(item.getName());
        // The count is the video list's size, then two spaces and "Videos"; a folder of 2 shows "2
        // Videos". videoList must be set before binding.
        holder.txt_video_count.setText(item.videoList.size() + "  Videos");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up both text views once per inflated row, so rebinding a recycled row reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_folder_name, txt_video_count;

        ViewHolder(View itemView) {
            super(itemView);
            txt_folder_name = (TextView) itemView.findViewById(R.id.txt_folder_name);
            txt_video_count = (TextView) itemView.findViewById(R.id.txt_videos_count);
        }
    }
}
