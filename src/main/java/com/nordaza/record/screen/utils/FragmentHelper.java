package com.nordaza.record.screen.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions shared by the screens.
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * Adds the fragment to the container under the tag and commits at once; showing or hiding it
     * is left to the caller.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }
}
