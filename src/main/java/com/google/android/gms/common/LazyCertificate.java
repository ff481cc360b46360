/*
 * Certificate whose full bytes are computed on demand and recomputed once the cache has been
 * cleared.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

/**
 * Base implementation that caches the results of {@link #computeCertificateBytes} with a {@link
 * WeakReference}.
 */
abstract class LazyCertificate extends GoogleCertificateBase {
  /**
   * Shared placeholder with a null referent, so the first getCertificateBytes call always
   * computes.
   */
  private static final WeakReference EMPTY_REFERENCE = new WeakReference<byte[]>(null);
  private WeakReference cachedBytes = EMPTY_REFERENCE;

  LazyCertificate(final byte[] bytes) {
    super(bytes);
  }

  protected abstract byte[] computeCertificateBytes();

  @Override
  final byte[] getCertificateBytes() {
    // Locking on this keeps two threads from computing at once.
    synchronized (this) {
      byte[] bytes = (byte[]) cachedBytes.get();
      if (bytes == null) {
        bytes = computeCertificateBytes();
        cachedBytes = new WeakReference<byte[]>(bytes);
      }
      return bytes;
    }
  }
}
