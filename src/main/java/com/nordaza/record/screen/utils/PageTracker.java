package com.nordaza.record.screen.utils;

import com.blankj.utilcode.util.LogUtils;

/**
 * Page-view tracking. No analytics service is connected, so the pages shown are only logged;
 * each screen calls onPageStart from onResume and onPageEnd from onPause with the same name.
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void onPageStart(String pageName) {
        LogUtils.dTag("PageTracker", "page start: " + pageName);
    }

    public static void onPageEnd(String pageName) {
        LogUtils.dTag("PageTracker", "page end: " + pageName);
    }
}
