/*
 * Closes a Closeable that may be null, after work that may have failed, and keeps that earlier
 * failure as the one the caller sees.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public abstract class CloseUtils {
    public static final void closeSuppressed(Closeable $this$closeSuppressed, Throwable cause) throws IOException {
        if ($this$closeSuppressed != null) {
            // With no earlier failure, an IOException from close reaches the caller.
            if (cause == null) {
                $this$closeSuppressed.close();
                return;
            }
            try {
                $this$closeSuppressed.close();
            } catch (Throwable closeException) {
                // With an earlier failure, any throwable from close is attached to it as
                // suppressed and swallowed.
                ExceptionsKt.addSuppressed(cause, closeException);
            }
        }
    }
}
