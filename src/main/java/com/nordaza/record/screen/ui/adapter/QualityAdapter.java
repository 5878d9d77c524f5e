/*
 * Shows video quality choices as a single-choice list whose label and styling depend on both the
 * resolution value and the session. Each row's label comes from its resolution tier. Highlighting
 * follows the selected flag for logged-in members and the under-720 rule for everyone else, so a
 * non-member's selection does not change the look. Tapping a row moves the selected flag to it,
 * redraws the list and notifies the listener directly, while selectDefault selects every entry
 * whose resolution is 0. Selection is stored in the QualityEntity objects themselves.
 */
package com.nordaza.record.screen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.model.entity.QualityEntity;

import java.util.List;

/**
 * 画质列表适配器
 */
public class QualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnQualitySelectedListener listener;
    private List<QualityEntity> qualities;

    public QualityAdapter(Context context, List<QualityEntity> qualities) {
        this.context = context;
        this.qualities = qualities;
    }

    @Override
    public int getItemCount() {
        return qualities != null ? qualities.size() : 0;
    }

    public void setListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Null is ignored; otherwise the given list replaces the current one and all rows are redrawn.
     */
    public void setQualities(List<QualityEntity> qualities) {
        if (qualities != null) {
            this.qualities = qualities;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quality, parent, false);
        return new QualityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityEntity quality = qualities.get(position);
        QualityViewHolder qualityViewHolder = (QualityViewHolder) holder;
        qualityViewHolder.labelText.setText(quality.getName());
        // 设置画质标签
        if (quality.getResolution() >= 480 && quality.getResolution() < 720) {
            qualityViewHolder.labelText.setText(context.getString(R.string.fluency) + "F");
        } else if (quality.getResolution() >= 720 && quality.getResolution() < 1080) {
            qualityViewHolder.labelText.setText(context.getString(R.string.definition) + "V");
        } else if (quality.getResolution() >= 1080 && quality.getResolution() < 1440) {
            qualityViewHolder.labelText.setText(context.getString(R.string.high_definition) + "V");
        } else if (quality.getResolution() >= 1440 && quality.getResolution() < 2160) {
            qualityViewHolder.labelText.setText(context.getString(R.string.super_definition) + "V");
        } else if (quality.getResolution() >= 2160 && quality.getResolution() < 4320) {
            qualityViewHolder.labelText.setText(context.getString(R.string.ultra_high_definition) + "V");
        } else {
            qualityViewHolder.labelText.setText("NV");
        }
        // Membership is read from SessionManager on every bind, so a login change shows up only
        // after the list is redrawn.
        if (SessionManager.getInstance().isLoggedIn() && SessionManager.getInstance().isMember()) {
            // 已登录会员：按选中状态高亮
            if (quality.isSelected()) {
                qualityViewHolder.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                qualityViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_quality_eligible));
            } else {
                qualityViewHolder.labelText.setTextColor(ContextCompat.getColor(context, R.color.infoText));
                qualityViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_quality_disable));
            }
        } else {
            // 未登录或非会员：仅720以下分辨率高亮
            if (quality.getResolution() < 720) {
                qualityViewHolder.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                qualityViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_quality_eligible));
            } else {
                qualityViewHolder.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                qualityViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_quality_disable));
            }
        }
        // Unlike the highlight, selection is not limited by membership: any row can be tapped and
        // reported to the listener.
        qualityViewHolder.container.setOnClickListener(v -> {
            for (QualityEntity qualityEntity : qualities) {
                qualityEntity.setSelected(false);
            }
            quality.setSelected(true);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onQualitySelected(quality);
            }
        });
    }

    /**
     * Marks exactly the entries with resolution 0 as selected and clears the rest, so if none has
     * 0 nothing ends up selected. A null list is skipped.
     */
    public void selectDefault() {
        if (qualities != null) {
            for (QualityEntity qualityEntity : qualities) {
                qualityEntity.setSelected(qualityEntity.getResolution() == 0);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 画质选择事件监听
     */
    public interface OnQualitySelectedListener {
        void onQualitySelected(QualityEntity quality);
    }

    /**
     * 画质选择列表项视图
     */
    private final class QualityViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView labelText;

        QualityViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            labelText = (TextView) view.findViewById(R.id.text_label);
        }
    }

}
