package com.google.android.gms.common;

public abstract class ResultCodeMapper {
  /** Maps a zero-based ordinal to its one-based value, or 1 if none matches. */
  static int mapToSupportedCode(int code) {
    int[] values = {1, 2, 3};
    for (int index = 0; index < 3; index++) {
      int value = values[index];
      int ordinal = value - 1;
      if (value == 0) {
        throw null;
      }
      if (ordinal == code) {
        return value;
      }
    }
    return 1;
  }
}
