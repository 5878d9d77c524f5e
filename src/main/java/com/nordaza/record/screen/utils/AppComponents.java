package com.nordaza.record.screen.utils;

import android.app.Activity;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.adapter.FaqItem;

import java.util.ArrayList;

/**
 * Content shown by the app's own screens, read from resources in the activity's language.
 */
public class AppComponents {

    private final Activity activity;

    private AppComponents(Activity activity) {
        this.activity = activity;
    }

    public static AppComponents from(Activity activity) {
        return new AppComponents(activity);
    }

    /**
     * The FAQ entries in resource order; each title is paired with the answer at the same index.
     */
    public ArrayList<FaqItem> getItems() {
        String[] titles = activity.getResources().getStringArray(R.array.faq_titles);
        String[] answers = activity.getResources().getStringArray(R.array.faq_answers);
        ArrayList<FaqItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length && i < answers.length; i++) {
            items.add(new FaqItem(titles[i], answers[i], i));
        }
        return items;
    }
}
