package com.drarebex.senssuncloudv2.event;

/**
 * Sticky: the session ended (token refused), the home screen signs out.
 */
public class LogoutOutEvent {
}
