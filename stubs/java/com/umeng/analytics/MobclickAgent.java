// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), a service that is not on Maven Central and
// is not rebuilt here: page and event calls are written to the log instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode sPageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onPageStart(String page) {
        if (UMConfigure.isDebugLog()) Log.d("MobclickAgent", "page start " + page + " (" + sPageMode + ")");
    }

    public static void onPageEnd(String page) {
        if (UMConfigure.isDebugLog()) Log.d("MobclickAgent", "page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.isDebugLog()) Log.d("MobclickAgent", "event " + eventId);
    }
}
