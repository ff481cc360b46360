package com.ss.bluetooth.data;

/**
 * Base of the measurement results handed to weight callbacks; state is the measuring state the
 * scale reported with the frame.
 */
public abstract class IData {
    public int state;
}
