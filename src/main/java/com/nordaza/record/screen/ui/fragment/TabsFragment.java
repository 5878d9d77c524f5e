package com.nordaza.record.screen.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordaza.record.screen.R;

/**
 * The history tab of MainActivity: the recorded videos and the screenshots, one page each. The
 * pages live in the child fragment manager, so they keep their state while MainActivity hides and
 * shows this fragment.
 */
public class TabsFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static TabsFragment newInstance() {

        Bundle args = new Bundle();

        TabsFragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        tabLayout = view.findViewById(R.id.history_tabs);
        viewPager = view.findViewById(R.id.history_pager);
        viewPager.setAdapter(new HistoryPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * Only the page on screen is resumed, so each list starts and ends its page tracking as the
     * user pages between them.
     */
    private class HistoryPagerAdapter extends FragmentPagerAdapter {
        HistoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? VideoListFragment.newInstance() : ImageHistoryFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.history_page_videos : R.string.history_page_images);
        }
    }
}
