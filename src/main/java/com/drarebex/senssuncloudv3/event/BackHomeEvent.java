package com.drarebex.senssuncloudv3.event;

/**
 * Asks the measuring screens to go back to the home screen.
 */
public class BackHomeEvent {
}
