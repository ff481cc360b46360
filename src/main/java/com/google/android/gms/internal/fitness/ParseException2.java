/*
 * IOException subclass whose only constructor takes a message string.
 */
package com.google.android.gms.internal.fitness;

import java.io.IOException;

public class ParseException2 extends IOException {
    public ParseException2(String string) {
        super(string);
    }
}
