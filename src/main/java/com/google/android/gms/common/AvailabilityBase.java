/*
 * Maps availability error codes to the intents and pending intents that let a user resolve them,
 * and forwards status checks, error strings and notification cancelling to AvailabilityUtil.
 * createErrorResolutionIntent is the one place an intent is chosen; the pending-intent methods
 * wrap its result and yield null whenever it does. getErrorCode adjusts the raw check so that code
 * 1 with the package present becomes 18.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.packages.PackageHelperProvider;

import stub.PendingIntentFlags;

import util.DeviceType;

public class AvailabilityBase {

  public static final int CLIENT_VERSION = AvailabilityUtil.CLIENT_VERSION;

  private static final AvailabilityBase BASE_INSTANCE = new AvailabilityBase();

  AvailabilityBase() {
  }

  public boolean isUserRecoverable(Context context, int errorCode) {
    return AvailabilityUtil.isUserRecoverable(context, errorCode);
  }

  public void cancelNotifications(Context context) {
    AvailabilityUtil.cancelNotifications(context);
  }

  public Intent getErrorResolutionIntent(int errorCode) {
    // A null context skips the wear branch and leaves the package name and version segments of the
    // campaign id empty.
    return createErrorResolutionIntent(null, errorCode, null);
  }

  public Intent createErrorResolutionIntent(Context context, int errorCode, String extra) {
    String str;
    // Codes 1 and 2 open the store listing, or the wear app's update action on a wear device; code
    // 3 opens the package's app-details settings; every other code yields null.
    switch (errorCode) {
      case 1:
      case 2:
        if (context != null && DeviceType.isWearDevice(context)) {
          Intent intent = new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION");
          intent.setPackage("com.google.android.wearable.app");
          return intent;
        }
        // Builds the campaign id gcore_<CLIENT_VERSION>-<extra>-<package>-<versionCode> with
        // unknown segments left empty; extra abc, package p and version code 7 give
        // gcore_<CLIENT_VERSION>-abc-p-7, and a null context with no extra gives
        // gcore_<CLIENT_VERSION>---.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("gcore_");
        stringBuilder.append(CLIENT_VERSION);
        stringBuilder.append("-");
        if (!TextUtils.isEmpty(extra)) {
          stringBuilder.append(extra);
        }
        stringBuilder.append("-");
        if (context != null) {
          stringBuilder.append(context.getPackageName());
        }
        stringBuilder.append("-");
        if (context != null) {
          try {
            // A package that cannot be found leaves the version segment empty instead of failing
            // the call.
            stringBuilder.append(PackageHelperProvider
                .get(context).getPackageInfo(context.getPackageName(), 0).versionCode);
          } catch (PackageManager.NameNotFoundException e) {
          }
        }

        str = stringBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder appendQueryParameter = Uri.parse("market://details").buildUpon().appendQueryParameter("id", "com.google.android.gms");
        if (!TextUtils.isEmpty(str)) {
          appendQueryParameter.appendQueryParameter("pcampaignid", str);
        }
        intent.setData(appendQueryParameter.build());
        intent.setPackage("com.android.vending");
        intent.addFlags(524288);
        return intent;
      case 3:
        return new Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(
                    Uri.fromParts("package", "com.google.android.gms", null));
      default:
        return null;
    }
  }

  public PendingIntent getErrorResolutionPendingIntent(
      Context context, int errorCode, int requestCode) {
    return createErrorPendingIntent(context, errorCode, requestCode, null);
  }

  public String getErrorString(int errorCode) {
    return AvailabilityUtil.getErrorString(errorCode);
  }

  public PendingIntent createErrorPendingIntent(Context context, int errorCode, int i,
                                                String extra) {
    Intent errorResolutionIntent = createErrorResolutionIntent(context, errorCode, extra);
    if (errorResolutionIntent == null) {
      return null;
    }
    // FLAG_UPDATE_CURRENT makes a matching existing pending intent take this intent's extras, with
    // i as the request code.
    return PendingIntent.getActivity(context, i, errorResolutionIntent,
        PendingIntentFlags.baseFlags | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public int getClientErrorCode(Context context) {
    return getErrorCode(context, CLIENT_VERSION);
  }

  public int getErrorCode(Context context, int i) {
    i = AvailabilityUtil.checkErrorCode(context, i);
    // Example: a check result of 1 with the package installed returns 18, which
    // ApiAvailabilityChecker turns into a delayed re-check rather than a notification.
    if (i == 1 && isPackageInstalled(context, "com.google.android.gms")) {
      return 18;
    }
    return i;
  }

  public boolean isPackageInstalled(Context context, String packageName) {
    return AvailabilityUtil.isPackageInstalled(context, packageName);
  }

  public boolean isKnownError(int errorCode) {
    return AvailabilityUtil.isKnownError(errorCode);
  }
}
