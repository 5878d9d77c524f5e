/*
 * Screen that applies the theme saved in preferences, then lists the FAQ entries from
 * AppComponents in a vertical RecyclerView. The toolbar's up arrow closes the screen.
 */
package com.nordaza.record.screen.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.lib.app.context.ContextHolder;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.adapter.FaqAdapter;
import com.nordaza.record.screen.utils.AppComponents;

public class FAQActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = preferences.getString(getString(2131820827), "light_theme");

        // The theme must be set before super.onCreate and setContentView so the views inflate with
        // it. "light_theme" and any unknown value keep the manifest theme.
        switch (theme) {
            case "dark_theme":
                setTheme(2131886095);
                break;
            case "black_theme":
                setTheme(2131886091);
                break;
            case "white_theme":
                setTheme(2131886109);
                break;
        }

        super.onCreate(savedInstanceState);
        setContentView(2131492898);

        //设置返回键
        ActionBar actionbar = getSupportActionBar();
        if(actionbar!=null){
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.rv_faq);

        // The layout manager is built on the application-wide ContextHolder context, not on this
        // activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHolder.getContext());
        recyclerView.setLayoutManager(layoutManager);

        FaqAdapter adapter = new FaqAdapter(AppComponents.from(this).getItems());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow just finishes, returning to whatever screen opened this one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
