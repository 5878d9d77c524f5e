/*
 * Shows membership meal plans as a single-choice list in a RecyclerView. Tapping a row clears the
 * selected flag on every meal, sets it on the tapped one and redraws the list. The listener is
 * then notified from onBindViewHolder when the selected row is rebound, not from the click itself.
 * Selection lives in the MemberMeals objects, so after setMeals a meal is selected only if the new
 * list already carries the flag.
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
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;

import java.util.List;

/**
 * 套餐列表适配器
 */
public class MealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnMealSelectedListener listener;
    private List<MemberMeals> meals;

    public MealAdapter(Context context, List<MemberMeals> meals) {
        this.context = context;
        this.meals = meals;
    }

    @Override
    public int getItemCount() {
        return meals != null ? meals.size() : 0;
    }

    public void setListener(OnMealSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current one stays. A non-null list is used as given and every
     * row is redrawn.
     */
    public void setMeals(List<MemberMeals> meals) {
        if (meals != null) {
            this.meals = meals;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal, parent, false);
        return new MealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberMeals meal = meals.get(position);
        MealViewHolder mealViewHolder = (MealViewHolder) holder;
        mealViewHolder.nameText.setText(meal.getName());
        mealViewHolder.priceText.setText("¥ " + meal.getPrice());
        // Notification happens during binding. It repeats each time the selected row scrolls into
        // view or the list is redrawn, and it also fires for a meal already marked selected before
        // the adapter was shown.
        if (meal.isSelected()) {
            mealViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_meal_selected));
            if (listener != null) {
                listener.onMealSelected(meal);
            }
        } else {
            mealViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_sub));
        }
        // Clears every flag before setting this one, leaving exactly this meal selected.
        // notifyDataSetChanged then triggers the rebind that reports the choice.
        mealViewHolder.container.setOnClickListener(v -> {
            for (MemberMeals tmp : meals) {
                tmp.setSelected(false);
            }
            meal.setSelected(true);
            notifyDataSetChanged();
        });
    }

    /**
     * 套餐选择事件监听
     */
    public interface OnMealSelectedListener {
        void onMealSelected(MemberMeals meal);
    }

    /**
     * 套餐列表项视图
     */
    private final class MealViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView nameText;
        private TextView priceText;

        MealViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            nameText = (TextView) view.findViewById(R.id.text_name);
            priceText = (TextView) view.findViewById(R.id.text_price);
        }
    }
}
