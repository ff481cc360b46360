/*
 * Encodes bytes like Base64, but maps each 6-bit value through a permuted 64-character table and
 * inserts a space after every fifteen four-character groups.
 */
package app.util3;

import java.util.HashMap;
import java.util.Map;

/**
 * 该算法是Base64算法的改造算法，增加了一层混淆
 */
public abstract class Base64Encoder {

  public final static char[] ALPHABET =
          "ghijk67stuJ12KLM89rvwxyzAlfPQRSTopqCDEFG0345BH+/abcdeINWXYmnOUVZ".toCharArray();

  private static Map<String,String> map=new HashMap<>();

  public static String encode(byte[] data) {
    int start = 0;
    int len = data.length;
    StringBuffer buf = new StringBuffer(data.length * 3 / 2);

    int end = len - 3;
    int i = start;
    int n = 0;

    while (i <= end) {
      int d = ((((int) data[i]) & 0x0ff) << 16) | ((((int) data[i + 1]) & 0x0ff) << 8) |
              (((int) data[i + 2]) & 0x0ff);

      buf.append(ALPHABET[(d >> 18) & 63]);
      buf.append(ALPHABET[(d >> 12) & 63]);
      buf.append(ALPHABET[(d >> 6) & 63]);
      buf.append(ALPHABET[d & 63]);

      i += 3;

      // The check reads n before incrementing, so a space follows the fifteenth group (every 60
      // characters), even when that group ends the input.
      if (n++ >= 14) {
        n = 0;
        buf.append(" ");
      }
    }

    // Two leftover bytes give 16 bits, three characters and one =; one leftover byte gives two
    // characters and ==.
    if (i == start + len - 2) {
      int d =
              ((((int) data[i]) & 0x0ff) << 16) | ((((int) data[i + 1]) & 255) << 8);

      buf.append(ALPHABET[(d >> 18) & 63]);
      buf.append(ALPHABET[(d >> 12) & 63]);
      buf.append(ALPHABET[(d >> 6) & 63]);
      buf.append("=");
    } else if (i == start + len - 1) {
      int d = (((int) data[i]) & 0x0ff) << 16;

      buf.append(ALPHABET[(d >> 18) & 63]);
      buf.append(ALPHABET[(d >> 12) & 63]);
      buf.append("==");
    }
    return buf.toString();
  }

}
