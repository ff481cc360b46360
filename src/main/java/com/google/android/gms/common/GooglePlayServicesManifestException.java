package com.google.android.gms.common;

import com.google.android.gms.common.annotation.KeepName;

/**
 * This exception is thrown when a client has improperly declared some necessary information in its
 * Android manifest.
 */
@KeepName
public abstract class GooglePlayServicesManifestException extends IllegalStateException {

  private final int errorCode;

  public GooglePlayServicesManifestException(int errorCode,
      String msg) {
    super(msg);
    this.errorCode = errorCode;
  }
}
