/*
 * Turns a flat list of Video entries into a RecyclerView where entries flagged isSection become
 * date header rows and the rest become recording rows. The view type, the inflated layout and the
 * holder are all chosen from that one flag, so they always agree. A row tap and a more-button tap
 * each go to VideoActionListener with the bound Video, and setVideos swaps the whole list and
 * reports an empty one.
 */
package com.nordaza.record.screen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.Video;

import java.util.ArrayList;

/**
 * 视频列表适配器: day header rows (Video.isSection()) and recording rows with a thumbnail,
 * duration, size and a more button.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private Context context;
    /**
     * May be null before a list is set, and getItemCount then reports zero rows.
     */
    private ArrayList<Video> videos;
    private VideoActionListener listener;
    /**
     * Thumbnails load through Glide bound to this fragment's lifecycle.
     */
    private Fragment fragment;

    public VideoAdapter(Context context, ArrayList<Video> videos, VideoActionListener listener, Fragment fragment) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Replaces the rows. An empty list tells the listener, which shows the empty text.
     */
    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
        // Every row is rebound, since no per-item changes are worked out between the old and new
        // list.
        notifyDataSetChanged();
        if (videos.isEmpty()) {
            listener.onListEmpty();
        }
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [header, video, header, video, video], positions 0 and 2 give
        // VIEW_TYPE_SECTION and the rest VIEW_TYPE_ITEM.
        return videos.get(position).isSection() ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_SECTION) {
            return new SectionViewHolder(inflater.inflate(R.layout.item_date_section, parent, false));
        }
        return new VideoViewHolder(inflater.inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Video video = videos.get(position);
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).dateText.setText(TimeUtils.date2String(video.getLastModified(), "yyyy-MM-dd"));
            return;
        }
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        // The thumbnail comes from getThumbnail and not the file itself, and Glide drops the
        // view's earlier request, so recycled rows show the right picture.
        Glide.with(fragment).load(video.getThumbnail()).into(videoHolder.thumbnail);
        videoHolder.nameText.setText(video.getFileName());
        videoHolder.durationText.setText(video.getDuration());
        videoHolder.sizeText.setText(video.getFileSize());
        // Both listeners are replaced on each bind, so a recycled row reports the Video now at its
        // position; the more button handles its own taps, and the rest of the row reports
        // onVideoClick.
        videoHolder.itemView.setOnClickListener(v -> listener.onVideoClick(video));
        videoHolder.moreButton.setOnClickListener(v -> listener.onMoreClick(videoHolder.moreButton, video));
    }

    /**
     * 视频列表事件监听
     */
    public interface VideoActionListener {
        void onMoreClick(LinearLayout anchorView, Video video);

        void onVideoClick(Video video);

        void onListEmpty();
    }

    private static final class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        SectionViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.section_date);
        }
    }

    /**
     * Views are found once per inflated row and reused on every later bind.
     */
    private static final class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView nameText;
        private TextView durationText;
        private TextView sizeText;
        private LinearLayout moreButton;

        VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            nameText = view.findViewById(R.id.video_name);
            durationText = view.findViewById(R.id.video_duration);
            sizeText = view.findViewById(R.id.video_size);
            moreButton = view.findViewById(R.id.video_more);
        }
    }
}
