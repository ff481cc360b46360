/*
 * Asks for an in-app review through the Play review API, and opens the app's store page when that
 * API fails. initialize must be called before requestReview, because it creates the ReviewManager
 * the request uses. The request step and the launch step run as chained task callbacks, and a
 * failure at either step calls openMarket.
 */
package com.cynorel.movinglife.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class AppStoreHelper {

    private ReviewManager reviewManager;
    private Context context;

    /**
     * Maps a device brand string to a store app package for the fallback intent. The lookup by
     * Build.BRAND is exact and case-sensitive, so "Huawei" would not match "HUAWEI".
     */
    private Map storePackages = new HashMap();

    public AppStoreHelper() {
        // 注册各平台的应用商店包名
        storePackages.put("Xiaomi", "com.xiaomi.market");
        storePackages.put("HUAWEI", "com.huawei.appmarket");
        storePackages.put("HONOR", "com.huawei.appmarket");
    }

    public void initialize(Context context) {
        this.context = context;
        this.reviewManager = ReviewManagerFactory.create(context);
    }

    public void requestReview(Activity activity) {
        Task request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> handleReviewInfo(activity, task));
    }

    private void handleReviewInfo(Activity activity, Task task) {
        // Only a successful request yields the ReviewInfo needed to launch the flow.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(result -> handleReviewResult(activity, result));
        } else {
            Log.e("AppStore", "startAppStore error: " + task.getException());
            openMarket(activity);
        }
    }

    private void handleReviewResult(Activity activity, Task task) {
        // Logged on every completion. After a success, getException returns null.
        Log.e("AppStore", "launchReviewFlow: " + task.getException());
        if (!task.isSuccessful()) {
            Log.e("AppStore", "launchReviewFlow error: " + task.getException());
            openMarket(activity);
        }
    }

    private void openMarket(Activity activity) {
        try {
            // A market URI with this app's package name, which any store that handles it may open
            // unless a package is set below.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 智能选择应用商店（国内厂商适配）
            String brand = Build.BRAND;

            String packageName = (String) storePackages.get(brand);
            // A brand with no entry leaves the package unset, and the system picks the handler.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
