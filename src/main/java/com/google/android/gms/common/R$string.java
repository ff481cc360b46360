/*
 * Holds one integer resource id constant; the private constructor prevents instances.
 */
package com.google.android.gms.common;

public final class R$string {
  public static final int common_google_play_services_unknown_issue = 2131886524;

  private R$string() {
  }
}
