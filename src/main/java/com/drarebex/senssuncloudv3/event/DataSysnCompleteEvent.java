package com.drarebex.senssuncloudv3.event;

/**
 * Posted when the records of the user shown were synced with the cloud.
 */
public class DataSysnCompleteEvent {
}
