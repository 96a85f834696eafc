/*
 * Shows recently played videos in a ListView, one row per Video with a thumbnail, a title and a
 * duration. getView reuses recycled row views through a ViewHolder kept in each view's tag. It
 * then rebinds all three fields from the list entry at that position.
 */
package com.pelretia.sax.video.player.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelretia.sax.video.player.R;

import java.util.ArrayList;

public class RecentAdapter extends BaseAdapter {
    Context context;
   private int width, height;
    /**
     * The constructor replaces this with the caller's list, which the adapter then reads in place.
     */
    ArrayList<Video> arrayList = new ArrayList<>();


    public RecentAdapter(Activity context, ArrayList<Video> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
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
        ViewHolder viewHolder;
        View itemView=null;


        // A new row is inflated and its child views are looked up once; storing the holder as the
        // tag lets recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView= LayoutInflater.from(context).inflate(R.layout.recent_videolist_adapter_item, parent, false);
            viewHolder.imageView_video_thumb=(ImageView)itemView.findViewById(R.id.imageview_thumn);
            viewHolder.txt_video_title=(TextView)itemView.findViewById(R.id.txt_video_title);
            viewHolder.txt_video_duration=(TextView)itemView. findViewById(R.id.txt_video_duration);


            itemView.setTag(viewHolder);
        } else {
            // A recycled row brings its holder back from the tag, and its old contents are
            // overwritten below.
            viewHolder= (ViewHolder) convertView.getTag();
            itemView=convertView;
        }


        // Glide loads an image for the file at the stored path into the thumbnail and shows the
        // placeholder drawable until it arrives. Every field is set on each call, so a recycled
        // row never keeps a previous entry's data.
        Glide.with(context).load((arrayList.get(position).getPath())).placeholder(R.drawable.adele).into(viewHolder.imageView_video_thumb);
        viewHolder.txt_video_title.setText(arrayList.get(position).getTitle());
        // The duration string is shown exactly as stored, without formatting.
        viewHolder.txt_video_duration.setText(arrayList.get(position).getDuration());
        return itemView;
    }



    private class ViewHolder {
        private ImageView imageView_video_thumb;
        private TextView txt_video_size,txt_video_title,txt_video_duration;
        public ProgressBar progressBar;


    }


}
