/*
 * Checks and stores a log tag of at most 23 characters, with an optional suffix.
 */
package app.client;

import com.google.android.gms.common.internal.Preconditions;

public final class LogTag
{
    private final String tag;
    private final String suffix;

    public LogTag(String s)
    {
        this(s, null);
    }

    public LogTag(String tag, String suffix)
    {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        this.tag = tag;
        // An empty suffix is stored as null, so an empty string and null both mean no suffix.
        if(suffix == null || suffix.length() <= 0)
            suffix = null;
        this.suffix = suffix;
    }
}
