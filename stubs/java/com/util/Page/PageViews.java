// Stand-in for the maker's in-house utility library (com.util.Page.PageViews), which no registry serves: the open
// activities that are registered with it, all finished by exit().
package com.util.Page;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class PageViews {
    private static final PageViews INSTANCE = new PageViews();
    private final List<Activity> mActivities = new ArrayList<>();

    private PageViews() {
    }

    public static PageViews getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) mActivities.add(activity);
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        mActivities.clear();
    }
}
