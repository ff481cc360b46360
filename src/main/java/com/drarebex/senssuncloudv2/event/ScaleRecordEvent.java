package com.drarebex.senssuncloudv2.event;

/**
 * Sticky: a record to show; which tells the screen, obj is the ScaleRecord.
 */
public class ScaleRecordEvent {
    public int which;
    public Object obj;
}
