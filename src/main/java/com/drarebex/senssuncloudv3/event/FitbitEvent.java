package com.drarebex.senssuncloudv3.event;

/**
 * Posted when the Fitbit link changed.
 */
public class FitbitEvent {
}
