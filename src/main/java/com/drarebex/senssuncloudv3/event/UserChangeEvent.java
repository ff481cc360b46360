package com.drarebex.senssuncloudv3.event;

/**
 * Posted when another user is chosen to be shown.
 */
public class UserChangeEvent {
}
