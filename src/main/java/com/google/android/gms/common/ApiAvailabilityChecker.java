/*
 * Turns availability error codes into user-facing dialogs and notifications on top of the intent
 * building and status checks of AvailabilityBase. Dialog paths build an AlertDialog in
 * buildErrorDialog and hand it to showDialog, which hosts it in a support or framework fragment.
 * Notification paths end in postErrorNotification, which for code 18 does not post but schedules
 * DelayedCheckHandler to re-run getClientErrorCode two minutes later. Callers use the shared
 * INSTANCE from getInstance, and the notification channel id is read under a static lock.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.base.R$drawable;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.PackageAddedReceiver;

import app.lifecycle.LifecycleHost;
import app.lifecycle.PackageAddedCallback;

import app.client.GravidModeChangedEvent;
import app.client.DeviceUnbindEvent;
import com.google.android.gms.common.internal.Preconditions;

import support.ipc.MessageHandler;

import dialog.ErrorDialogFragment;

import util.DeviceType;
import util.SdkVersion;

public class ApiAvailabilityChecker extends AvailabilityBase {

  /**
   * Re-runs the availability check after a delay; it keeps only the application context, never the
   * Context it was given.
   */
  private final class DelayedCheckHandler extends MessageHandler  {
    private final Context appContext;

    public DelayedCheckHandler(Context context) {
      // Uses the calling thread's looper when it has one, else the main looper, so a thread
      // without a looper can still schedule.
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
      this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
      int i = message.what;
      // Only what 1, the value scheduleDelayedCheck sends, triggers the re-check; any other value
      // is logged and dropped.
      if (i != 1) {
        Log.w("GoogleApiAvailability", new StringBuilder(50).append(
            "Don't know how to handle this message: ").append(i).toString());
      } else {
        // A known code goes through showErrorNotificationForCode; if it is 18 again,
        // postErrorNotification schedules the next check instead of posting, so re-checks continue
        // while that code persists.
        int isGooglePlayServicesAvailable = getClientErrorCode(appContext);
        if (isKnownError(isGooglePlayServicesAvailable)) {
          showErrorNotificationForCode(appContext, isGooglePlayServicesAvailable);
        }
      }
    }
  }

  /**
   * A FragmentActivity gets the support-library fragment and any other activity the framework one;
   * both carry the dialog, the cancel listener and str as the fragment tag.
   */
  static void showDialog(Activity activity, Dialog dialog, String str,
      OnCancelListener onCancelListener) {
    if (activity instanceof FragmentActivity) {
      androidx.fragment.app.FragmentManager supportFragmentManager =
          ((FragmentActivity) activity).getSupportFragmentManager();
      SupportErrorDialogFragment
          .newInstance(dialog, onCancelListener)
          .show(supportFragmentManager, str);
    } else {
      android.app.FragmentManager fragmentManager = activity.getFragmentManager();
      ErrorDialogFragment
          .newInstance(dialog, onCancelListener)
          .show(fragmentManager, str);
    }
  }

  public static final int SUPPORTED_VERSION = CLIENT_VERSION;
  /**
   * Shared instance from getInstance; the static lock serializes channelId reads across all
   * instances.
   */
  private final static ApiAvailabilityChecker INSTANCE = new ApiAvailabilityChecker();
  private final static Object lock = new Object();
  private String channelId;

  public static ApiAvailabilityChecker getInstance() {
    return INSTANCE;
  }

  @Override
  public Intent createErrorResolutionIntent(Context context, int errorCode, String extra) {
    return super.createErrorResolutionIntent(context, errorCode, extra);
  }

  @Override
  public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode,
                                                       int requestCode) {
    return super.getErrorResolutionPendingIntent(context, errorCode, requestCode);
  }

  @Override
  public final String getErrorString(int errorCode) {
    return super.getErrorString(errorCode);
  }

  @Override
  public int getClientErrorCode(Context context) {
    return super.getClientErrorCode(context);
  }

  @Override
  public int getErrorCode(Context context, int errorCode) {
    return super.getErrorCode(context, errorCode);
  }

  @Override
  public final boolean isKnownError(int errorCode) {
    return super.isKnownError(errorCode);
  }

  /**
   * The resolution intent, built with an empty extra, is wrapped with requestCode as the
   * positive-button listener; null comes back only for code 0.
   */
  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
      OnCancelListener onCancelListener) {
    return buildErrorDialog(activity, errorCode,
        DeviceUnbindEvent.create(activity, createErrorResolutionIntent(activity, errorCode, ""), requestCode), onCancelListener);
  }

  /**
   * Null for code 0, otherwise always a dialog: the message is always set, and the positive button
   * and title only when GravidModeChangedEvent supplies text for the code.
   */
  static Dialog buildErrorDialog(Context context, int errorCode, DeviceUnbindEvent listener,
      OnCancelListener cancelListener) {
    if (errorCode == 0) {
      return null;
    }
    final TypedValue typedValue = new TypedValue();
    // Only when the theme's alertDialogTheme resolves to a resource named Theme.Dialog.Alert is
    // the builder created with explicit theme 5; otherwise the context's default dialog theme is
    // used.
    context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
    AlertDialog.Builder builder = null;
    if ("Theme.Dialog.Alert".equals(context.getResources().getResourceEntryName(typedValue.resourceId))) {
      builder = new AlertDialog.Builder(context, 5);
    }
    if (builder == null) {
      builder = new AlertDialog.Builder(context);
    }
    builder.setMessage(GravidModeChangedEvent.getErrorMessage(context, errorCode));
    if (cancelListener != null) {
      builder.setOnCancelListener(cancelListener);
    }
    String positiveButtonLabel = GravidModeChangedEvent.getPositiveButtonText(context, errorCode);
    if (positiveButtonLabel != null) {
      builder.setPositiveButton(positiveButtonLabel, listener);
    }
    String errorTitle = GravidModeChangedEvent.getErrorTitle(context, errorCode);
    if (errorTitle != null) {
      builder.setTitle(errorTitle);
    }
    return builder.create();
  }

  /**
   * Shows an indeterminate spinner with the message for code 18, the code getErrorCode reports
   * while the package is present but the check returns 1, and returns the dialog.
   */
  public static Dialog showUpdatingDialog(Activity activity, OnCancelListener onCancelListener) {
    ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
    progressBar.setIndeterminate(true);
    progressBar.setVisibility(View.VISIBLE);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(progressBar);
    builder.setMessage(GravidModeChangedEvent.getErrorMessage(activity, 18));
    builder.setPositiveButton("", null);
    AlertDialog dialog = builder.create();
    showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", onCancelListener);
    return dialog;
  }

  /**
   * Prefers the resolution the ConnectionResult already carries; otherwise builds one from its
   * error code with request code 0, which is null for any code but 1, 2 or 3.
   */
  public PendingIntent getResultPendingIntent(Context context, ConnectionResult connectionResult) {
    if (connectionResult.hasResolution()) {
      return connectionResult.getResolution();
    } else {
      return getErrorResolutionPendingIntent(
          context, connectionResult.getErrorCode(), 0);
    }
  }

  public boolean showErrorDialog(Activity activity, int errorCode, int requestCode,
      OnCancelListener onCancelListener) {
    Dialog errorDialog = getErrorDialog(activity, errorCode, requestCode, onCancelListener);
    if (errorDialog == null) {
      return false;
    }
    showDialog(activity, errorDialog, "GooglePlayServicesErrorDialog", onCancelListener);
    return true;
  }

  public void showErrorNotificationForCode(Context context, int errorCode) {
    postErrorNotification(context, errorCode,
        null, createErrorPendingIntent(context, errorCode, 0, ""));
  }

  /**
   * Code 18 becomes a delayed re-check, a null pending intent posts nothing, and every other case
   * builds and posts one notification whose id depends on the code.
   */
  private final void postErrorNotification(Context context,
                                            int errorCode, String extra, PendingIntent pendingIntent) {
    if (errorCode == 18) {
      scheduleDelayedCheck(context);
      return;
    }

    if (pendingIntent == null) {
      // Code 6 gets a log hint, since the ConnectionResult overload can use the resolution that
      // the result carries.
      if (errorCode == 6) {
        Log.w("GoogleApiAvailability",
            "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. "
                + "Call GoogleApiAvailability#showErrorNotification(Context, "
                + "ConnectionResult) instead.");
      }
      return;
    }
    String notificationTitle = GravidModeChangedEvent.getNotificationTitle(context, errorCode);
    String notificationText = GravidModeChangedEvent.getNotificationText(context, errorCode);
    Resources resources = context.getResources();
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder priority = new NotificationCompat.Builder(context)
        .setLocalOnly(true).setAutoCancel(true).setContentTitle(notificationTitle)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));
    // Where isTvDevice holds, the app icon and maximum priority are used and checkState throws
    // unless the platform check passes; the branch below then picks an open-on-phone action or a
    // plain content intent.
    if (DeviceType.isTvDevice(context)) {
      Preconditions.checkState(SdkVersion.isPlatformVersionSupported());
      priority
          .setSmallIcon(context.getApplicationInfo().icon)
          .setPriority(Notification.PRIORITY_MAX);

      if (DeviceType.isWearDevice(context)) {
        priority.addAction(R$drawable.common_full_open_on_phone,
            resources.getString(com.google.android.gms.base.R$string.common_open_on_phone),
            pendingIntent);
      } else {
        priority.setContentIntent(pendingIntent);
      }
    } else {
      priority
          .setSmallIcon(android.R.drawable.stat_sys_warning)
          .setTicker(resources.getString(
              com.google.android.gms.base.R$string.common_google_play_services_notification_ticker))
          .setWhen(System.currentTimeMillis())
          .setContentIntent(pendingIntent)
          .setContentText(notificationText);
    }
    // From Oreo on, a notification without a channel is not shown, so a channel id is always set
    // here.
    if (SdkVersion.isAtLeastOreo()) {
      Preconditions.checkState(SdkVersion.isAtLeastOreo());
      String channelId = getChannelId();
      // With no stored id the fixed availability channel is used: it is created at high importance
      // when absent, or re-submitted with the new name when the name differs, which updates the
      // existing channel's name.
      if (channelId == null) {
        channelId = "com.google.android.gms.availability";
        NotificationChannel notificationChannel =
            notificationManager.getNotificationChannel(channelId);
        String channelName = GravidModeChangedEvent.getChannelName(context);
        if (notificationChannel == null) {
          // Channel doesn't exist, create it.
          notificationManager.createNotificationChannel(
              new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        } else if (!channelName.contentEquals(notificationChannel.getName())) {
          // Channel already exists, but name needs updating.
          notificationChannel.setName(channelName);
          notificationManager.createNotificationChannel(notificationChannel);
        }
      }
      priority.setChannelId(channelId);
    }
    Notification build = priority.build();
    // Codes 1, 2 and 3 share one notification id and reset AvailabilityUtil.notificationShown; all
    // others share a second id, so a newer notice in the same group replaces the older one.
    switch (errorCode) {
      case 1:
      case 2:
      case 3:
        AvailabilityUtil.notificationShown.set(false);
        errorCode = 10436;
        break;
      default:
        errorCode = 39789;
        break;
    }
    notificationManager.notify(errorCode, build);
  }

  private final String getChannelId() {
    synchronized (lock) {
      return channelId;
    }
  }

  /**
   * Returns the registered receiver, or, when isPackageInstalled reports the package absent, calls
   * listener.execute() at once, unregisters the receiver and returns null.
   */
  public final PackageAddedReceiver registerPackageListener(Context context, PackageAddedCallback listener) {
    IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    intentFilter.addDataScheme("package");
    PackageAddedReceiver receiver = new PackageAddedReceiver(listener);
    context.registerReceiver(receiver, intentFilter);
    receiver.register(context);
    if (!isPackageInstalled(context, "com.google.android.gms")) {
      listener.execute();
      receiver.unregister();
      return null;
    }
    return receiver;
  }

  /**
   * Wraps the result's pending intent so it launches GoogleApiActivity with requestCode, then
   * posts it; true whenever a pending intent existed, including code 18, where only a re-check is
   * scheduled.
   */
  public final boolean resolveConnectionError(Context context, ConnectionResult connectionResult,
      int requestCode) {
    PendingIntent resultPendingIntent = getResultPendingIntent(context, connectionResult);
    if (resultPendingIntent != null) {
      postErrorNotification(context, connectionResult.getErrorCode(), null,
          GoogleApiActivity.createPendingIntent(context, resultPendingIntent,
              requestCode));
      return true;
    }
    return false;
  }

  final void scheduleDelayedCheck(Context context) {
    new DelayedCheckHandler(context).sendEmptyMessageDelayed(1, 120000);
  }

  /**
   * Like showErrorDialog, but the resolution intent is bound to lifecycleHost with request code 2;
   * false only for code 0.
   */
  public final boolean showErrorDialogFragment(
      Activity activity, LifecycleHost lifecycleHost, int errorCode,
      int requestCode, OnCancelListener onCancelListener) {
    DeviceUnbindEvent create = DeviceUnbindEvent.createForHost(lifecycleHost, createErrorResolutionIntent(activity, errorCode, ""), 2);
    Dialog buildErrorDialog = buildErrorDialog(activity, errorCode, create, onCancelListener);
    if (buildErrorDialog == null) {
      return false;
    }
    showDialog(activity, buildErrorDialog, "GooglePlayServicesErrorDialog", onCancelListener);
    return true;
  }
}
