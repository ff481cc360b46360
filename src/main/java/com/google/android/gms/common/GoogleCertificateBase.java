/*
 * Gives certificates an identity made of a hash over exactly 25 bytes plus the full bytes the
 * subclass supplies through getCertificateBytes. That hash is returned both as hashCode and as the
 * remote result code, and equals compares it before fetching and comparing the full bytes.
 */
package com.google.android.gms.common;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.client.CertDataStub;
import com.google.android.gms.common.internal.Preconditions;
import app.client.SignInResultService;

import dynamic.wrapper.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Base implementation for Google Play Services certificate hashes. */
abstract class GoogleCertificateBase extends CertDataStub {

  private final int certificateHash;

  protected GoogleCertificateBase(final byte[] bytes) {
    Preconditions.checkArgument(bytes.length == 25);
    certificateHash = Arrays.hashCode(bytes);
  }

  /**
   * ISO-8859-1 maps each char from 0 to 255 to one byte, so a string of such chars converts byte
   * for byte.
   */
  protected static byte[] stringToBytes(String value) {
    try {
      return value.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      // Cannot happen.
      throw new AssertionError(e);
    }
  }

  abstract byte[] getCertificateBytes();

  @Override
  public final IObjectWrapper getResult() {
    return ObjectWrapper.wrap(getCertificateBytes());
  }

  @Override
  public final int getResultCode() {
    return certificateHash;
  }

  @Override
  public final boolean equals(Object obj) {
    // Only SignInResultService peers can match; the cheap result-code check runs before the remote
    // byte fetch, and a RemoteException or null wrapper counts as unequal.
    if (obj != null && obj instanceof SignInResultService) {
      try {
        SignInResultService iGoogleCertificatesImpl = (SignInResultService) obj;
        if (iGoogleCertificatesImpl.getResultCode() != certificateHash) {
          return false;
        }
        IObjectWrapper bytes = iGoogleCertificatesImpl.getResult();
        if (bytes == null) {
          return false;
        }
        return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapper.unwrap(bytes));
      } catch (final RemoteException e) {
        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
        return false;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return certificateHash;
  }
}
