/*
 * Re-exposes AvailabilityUtil's client version and resource lookup under this abstract subclass,
 * adding no behaviour of its own.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.res.Resources;

public abstract class AvailabilityResources extends AvailabilityUtil {

  public static final int CLIENT_VERSION = AvailabilityUtil.CLIENT_VERSION;

  public static Resources getResources(Context context) {
    return AvailabilityUtil.getResources(context);
  }
}
