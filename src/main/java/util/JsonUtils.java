/*
 * Writes a string map as a JSON object whose values are strings or null.
 */
package util;

import java.util.HashMap;

public abstract class JsonUtils {
    public static void appendMap(StringBuilder sb, HashMap<String, String> map) {
        sb.append("{");
        boolean isFirst = true;
        // Entries follow HashMap iteration order, and an empty map gives "{}".
        for (String key : map.keySet()) {
            if (!isFirst) {
                sb.append(",");
            }

            String val = map.get(key);
            sb.append("\"");
            sb.append(escape(key));
            sb.append("\":");
            // A null value is written as the bare literal null. A null key comes back from escape
            // as null and is appended as the text "null".
            if (val == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(escape(val));
                sb.append("\"");
            }

            isFirst = false;
        }
        sb.append("}");
    }

    private static String escape(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, a"b becomes a\"b.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
