/*
 * Holds the full certificate bytes directly; the base hashes only a copy of the first 25,
 * zero-padded if the array is shorter.
 */
package com.google.android.gms.common;

import java.util.Arrays;

final class ByteArrayCertificate extends GoogleCertificateBase {

  private final byte[] certificateBytes;

  ByteArrayCertificate(byte[] bytes) {
    super(Arrays.copyOfRange(bytes, 0, 25));
    certificateBytes = bytes;
  }

  @Override
  final byte[] getCertificateBytes() {
    return certificateBytes;
  }
}
