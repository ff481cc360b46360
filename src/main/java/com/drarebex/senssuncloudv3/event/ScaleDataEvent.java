package com.drarebex.senssuncloudv3.event;

/**
 * A reading from the scale: obj is the WeightBean, obj2 the raw frame text, which the device kind.
 */
public class ScaleDataEvent {
    public int which;
    public Object obj;
    public Object obj2;
}
