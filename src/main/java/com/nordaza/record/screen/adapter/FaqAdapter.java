package com.nordaza.record.screen.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.record.screen.R;

import java.util.ArrayList;

/**
 * Adapter for a list of FAQ rows. Each header tap toggles its answer open or closed, and the arrow
 * animates to match.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    /**
     * The caller's list is kept by reference. Changes to it show up only after a notify call.
     */
    private ArrayList<FaqItem> items;
    private RecyclerView recyclerView;

    static class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView arrowView;
        RelativeLayout headerLayout;
        LinearLayout contentLayout;
        FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.faq_title);
            contentView = itemView.findViewById(R.id.faq_content);
            arrowView = itemView.findViewById(R.id.faq_arrow);
            headerLayout = itemView.findViewById(R.id.faq_header);
            contentLayout = itemView.findViewById(R.id.faq_layout_content);
        }
    }

    public FaqAdapter(ArrayList<FaqItem> items) {
        this.items = items;
    }

    /**
     * On N and above, FROM_HTML_MODE_LEGACY gives the same parsing as the one-argument overload
     * used on older versions.
     */
    private static Spanned fromHtmlCompat(String html) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept so that a click can animate the layout change of the whole
        // list, not just the tapped row.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        FaqItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(fromHtmlCompat(item.getAnswer()));
        // A recycled row may have been left open by another item, so every row starts closed.
        holder.contentLayout.setVisibility(View.GONE);
        holder.arrowView.setRotation(0);

        // Toggle the answer and rotate the arrow accordingly
        holder.headerLayout.setOnClickListener(view -> {
            // "expanded" is true when the answer is currently shown, so a tap collapses it. The
            // arrow goes to 90 degrees when opening and back to 0 when closing.
            boolean expanded = holder.contentLayout.getVisibility() == View.VISIBLE;
            // This is called before the visibility change, so the change is animated instead of
            // jumping.
            TransitionManager.beginDelayedTransition(recyclerView);
            holder.contentLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
            final int angle = expanded ? 0 : 90;
            holder.arrowView.animate()
                    .rotation(angle)
                    .setDuration(200);
        });
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faq_item_layout, parent, false);
        return new FaqViewHolder(view);
    }

}
