/*
 * Turns a flat list of Image entries into a RecyclerView where entries flagged isSection become
 * date header rows and the rest become screenshot rows. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read that same flag, so a header always gets the section layout and its
 * holder. A tap on a row's more button goes to ImageAdapterListener with the Image bound there,
 * and the owner swaps the whole list through setImages.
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
import com.nordaza.record.screen.entity.Image;

import java.util.ArrayList;

/**
 * 截图列表适配器: day header rows (Image.isSection()) and screenshot rows with a thumbnail, size
 * and a more button.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types only need to differ, because onCreateViewHolder compares against
     * VIEW_TYPE_SECTION and treats anything else as a screenshot row.
     */
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private Context context;
    /**
     * May be null before a list is set, and getItemCount then reports zero rows.
     */
    private ArrayList<Image> images;
    private ImageAdapterListener listener;
    /**
     * Thumbnails load through Glide bound to this fragment's lifecycle.
     */
    private Fragment fragment;

    public ImageAdapter(Context context, ArrayList<Image> images, ImageAdapterListener listener, Fragment fragment) {
        this.context = context;
        this.images = images;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Replaces the rows. An empty list tells the listener, which shows the empty text.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
        // Every row is rebound, since no per-item changes are worked out between the old and new
        // list.
        notifyDataSetChanged();
        if (images.isEmpty()) {
            listener.showEmptyState();
        }
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [header, shot, shot, header, shot], positions 0 and 3 give
        // VIEW_TYPE_SECTION and positions 1, 2 and 4 give VIEW_TYPE_ITEM.
        return images.get(position).isSection() ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_SECTION) {
            return new SectionViewHolder(inflater.inflate(R.layout.item_date_section, parent, false));
        }
        return new ImageViewHolder(inflater.inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Image image = images.get(position);
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).dateText.setText(TimeUtils.date2String(image.getLastModified(), "yyyy-MM-dd"));
            return;
        }
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // Loading into a recycled ImageView replaces Glide's earlier request for that view, so a
        // reused row does not keep another screenshot's thumbnail.
        Glide.with(fragment).load(image.getFile()).into(imageHolder.thumbnail);
        imageHolder.nameText.setText(image.getFileName());
        imageHolder.sizeText.setText(image.getFileSize());
        // The listener is set again on each bind, so a recycled row reports the Image now at its
        // position and not the one it showed before.
        imageHolder.moreButton.setOnClickListener(v -> listener.onItemMenuClick(imageHolder.moreButton, image));
    }

    /**
     * 截图列表事件监听
     */
    public interface ImageAdapterListener {
        void onItemMenuClick(LinearLayout anchor, Image image);

        void showEmptyState();
    }

    /**
     * Each holder keeps its view lookups, so findViewById runs once per inflated row and not on
     * every bind.
     */
    private static final class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        SectionViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.section_date);
        }
    }

    private static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView nameText;
        private TextView sizeText;
        private LinearLayout moreButton;

        ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_thumbnail);
            nameText = view.findViewById(R.id.image_name);
            sizeText = view.findViewById(R.id.image_size);
            moreButton = view.findViewById(R.id.image_more);
        }
    }
}
